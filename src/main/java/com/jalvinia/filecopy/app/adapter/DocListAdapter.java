/*
 * Shows DocBean items as rows with a name, a date and size line and a check mark, and lets the
 * user pick items from them. The adapter keeps its own list, filled by setDatas, but the DocBean
 * objects in it are the caller's, so every change to isCheck made here is seen on those same
 * objects. Row clicks, selectAll and deselectAll each change isCheck and then redraw every row
 * with notifyDataSetChanged. Only row clicks call the selection callback. getCheckedItems reads
 * the flags back in list order.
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

public class DocListAdapter extends RecyclerView.Adapter<DocListAdapter.FileListViewHolder> {

    /**
     * The order of this list is both the display order and the index each row's click handler
     * uses.
     */
    private List<DocBean> mDatas = new ArrayList<>();
    private WenJianSelectCallBack fileSelectCallBack;

    /**
     * Marks every item and redraws all rows, but does not call the selection callback the way a
     * row click does.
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
     * Builds a new list on each call, in display order, and returns an empty list when nothing is
     * checked; with items A, B, C where A and C are checked it returns [A, C].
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
        return new FileListViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_doc, parent, false));
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * Copies the elements into the internal list instead of keeping the given list, so later edits
     * to the caller's list show only after another setDatas call. A null argument throws from
     * addAll, and elements that are not DocBean fail with ClassCastException once they are read.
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
            tv_date.setText(Utils.formatDate(docBean.date) + " - " + DataCleanManager.getFormatSize(docBean.size));
            if (docBean.isCheck) {
                iv_check.setImageResource(R.drawable.checked);
            } else {
                iv_check.setImageResource(R.drawable.oval);
            }
            // The listener keeps the position it was bound with; every change in this adapter goes
            // through notifyDataSetChanged, which rebinds the visible rows and so refreshes that
            // captured index.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDatas.get(position).isCheck = !mDatas.get(position).isCheck;
                    notifyDataSetChanged();
                    // The callback may be unset and gets no arguments, so a listener learns the
                    // new selection through getCheckedItems.
                    if (fileSelectCallBack != null) {
                        fileSelectCallBack.onSelected();
                    }
                }
            });
        }

    }
}
