/*
 * Shows DocBean items in the item_yinpin layout as rows with a name, a date and size line and a
 * check mark, and tracks the user's picks. setDatas fills the adapter's own list with the caller's
 * DocBean objects, so the isCheck flags changed here belong to those shared objects. A row click
 * flips one flag, and selectAll and deselectAll set every flag; each then redraws every row. Only
 * row clicks invoke the selection callback afterwards. getCheckedItems returns the flagged items
 * in display order.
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
import com.jalvinia.filecopy.model.DocBean;
import com.jalvinia.filecopy.utils.DataCleanManager;
import com.jalvinia.filecopy.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class YinpinListAdapter extends RecyclerView.Adapter<YinpinListAdapter.FileListViewHolder> {

    /**
     * This list fixes the display order and the index each row's click handler reads.
     */
    private List<DocBean> mDatas = new ArrayList<>();
    private WenJianSelectCallBack fileSelectCallBack;

    /**
     * Marks every item and redraws all rows, leaving the callback uncalled.
     */
    public void selectAll() {
        for (DocBean file : mDatas) {
            file.isCheck = true;
        }
        notifyDataSetChanged();
    }

    public void deselectAll() {
        for (DocBean file : mDatas) {
            file.isCheck = false;
        }
        notifyDataSetChanged();
    }

    /**
     * Each call returns a new list, or an empty one when nothing is flagged; with tracks T1, T2,
     * T3 where T1 and T2 are flagged it returns [T1, T2].
     */
    public List getCheckedItems() {
        List<DocBean> checkedItems = new ArrayList<>();
        for (DocBean file : mDatas) {
            if (file.isCheck) {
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
        return new FileListViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_yinpin, parent, false));
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * Copies the elements in, so later changes to the caller's list have no effect until the next
     * call; null throws from addAll, and elements that are not DocBean fail with
     * ClassCastException when read.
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

        public void bind(DocBean docBean, int position) {
            tv_name.setText(docBean.name);
            // The line is the formatted date and the formatted size joined by " - ".
            tv_date.setText(Utils.formatDate(docBean.date) + " - " + DataCleanManager.getFormatSize(docBean.size));
            if (docBean.isCheck) {
                iv_check.setImageResource(R.drawable.checked);
            } else {
                iv_check.setImageResource(R.drawable.oval);
            }
            // The handler keeps the position from bind time; the notifyDataSetChanged that follows
            // every change rebinds rows so that index matches the list.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Toggles the list element at that index, which is the docBean object bound
                    // above as long as the position is current.
                    mDatas.get(position).isCheck = !mDatas.get(position).isCheck;
                    notifyDataSetChanged();
                    // The callback may be null and gets no arguments, so listeners call
                    // getCheckedItems to see the new picks.
                    if (fileSelectCallBack != null) {
                        fileSelectCallBack.onSelected();
                    }
                }
            });
        }

    }
}
