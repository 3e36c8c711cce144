/*
 * Shows LxrBean items as rows with a name, a phone number and a check mark, and tracks which of
 * them the user has picked. setDatas fills the adapter's own list with the caller's LxrBean
 * objects, so the check state set here through setCheck is held on those shared objects. A row
 * click flips one item, while selectAll and deselectAll set them all; each of these redraws every
 * row. Only the row click then calls the selection callback. getCheckedItems returns the picked
 * items in display order.
 */
package com.jalvinia.filecopy.app.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvinia.filecopy.R;
import com.jalvinia.filecopy.callback.WenJianSelectCallBack;
import com.jalvinia.filecopy.model.LxrBean;

import java.util.ArrayList;
import java.util.List;

public class LxrListAdapter extends RecyclerView.Adapter<LxrListAdapter.FileListViewHolder> {

    /**
     * Display order and click indexes both come from this list.
     */
    private List<LxrBean> mDatas = new ArrayList<>();
    private WenJianSelectCallBack fileSelectCallBack;

    /**
     * Sets every flag and redraws everything; no callback is fired here.
     */
    public void selectAll() {
        for (LxrBean file : mDatas) {
            file.setCheck(true);
        }
        notifyDataSetChanged();
    }

    public void deselectAll() {
        for (LxrBean file : mDatas) {
            file.setCheck(false);
        }
        notifyDataSetChanged();
    }

    /**
     * Returns a fresh list each time and an empty one when no item is checked; of three contacts
     * with only the second checked, it returns a list holding just that one.
     */
    public List getCheckedItems() {
        List<LxrBean> checkedItems = new ArrayList<>();
        for (LxrBean file : mDatas) {
            if (file.isCheck()) {
                checkedItems.add(file);
            }
        }
        return checkedItems;
    }

    @Override
    public void onBindViewHolder(@NonNull FileListViewHolder holder, @SuppressLint("RecyclerView") int position) {
        holder.bind(mDatas.get(position), position);
    }

    @NonNull
    @Override
    public FileListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new FileListViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_lxr, parent, false));
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * Clears and then copies, so the caller's list object is not kept. Passing null throws from
     * addAll, and non-LxrBean elements fail with ClassCastException when they are read.
     */
    public void setDatas(List datas) {
        mDatas.clear();
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    public void setFileSelectCallBack(WenJianSelectCallBack fileSelectCallBack) {
        this.fileSelectCallBack = fileSelectCallBack;
    }

    public class FileListViewHolder extends RecyclerView.ViewHolder {

        private View view;
        private TextView tv_name, tv_date;
        private ImageView iv_check;

        public FileListViewHolder(@NonNull View itemView) {
            super(itemView);
            view = itemView;
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_date = itemView.findViewById(R.id.tv_date);
            iv_check = itemView.findViewById(R.id.iv_check);
        }

        public void bind(LxrBean lxrBean, int position) {
            tv_name.setText(lxrBean.getName());
            // The tv_date view is reused here for the phone number.
            tv_date.setText(lxrBean.getTelPhone());
            if (lxrBean.isCheck()) {
                iv_check.setImageResource(R.drawable.checked);
            } else {
                iv_check.setImageResource(R.drawable.oval);
            }
            // Toggles by the position captured at bind time; the full redraw after each change
            // rebinds rows so that index stays current.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDatas.get(position).setCheck(!mDatas.get(position).isCheck());
                    notifyDataSetChanged();
                    // Fires only if a callback was set; it carries no data, so the listener calls
                    // getCheckedItems.
                    if (fileSelectCallBack != null) {
                        fileSelectCallBack.onSelected();
                    }
                }
            });
        }

    }
}
