/*
 * Shows YinYongBean items as rows with an icon drawable, a name and a check mark, and tracks which
 * of them are picked. The adapter keeps its own list of the caller's YinYongBean objects, and the
 * check state is read and written through isCheck and setCheck on those objects. A row click
 * toggles one item, and selectAll and deselectAll set them all; each is followed by a
 * notifyDataSetChanged redraw of every row. Only the row click calls the selection callback.
 * getCheckedItems returns the checked items in display order.
 */
package com.jalvinia.filecopy.app.adapter;

import android.annotation.SuppressLint;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvinia.filecopy.MyApp;
import com.jalvinia.filecopy.R;
import com.jalvinia.filecopy.callback.WenJianSelectCallBack;
import com.jalvinia.filecopy.model.YinYongBean;

import java.util.ArrayList;
import java.util.List;

public class YingyongListAdapter extends RecyclerView.Adapter<YingyongListAdapter.ImageListViewHolder> {

    /**
     * The order here is the row order and the source of the index each click handler uses.
     */
    private List<YinYongBean> mDatas = new ArrayList<>();
    private WenJianSelectCallBack fileSelectCallBack;
    private PackageManager packageManager;

    /**
     * Checks every item and redraws all rows; the selection callback is not called.
     */
    public void selectAll() {
        for (YinYongBean file : mDatas) {
            file.setCheck(true);
        }
        notifyDataSetChanged();
    }

    public void deselectAll() {
        for (YinYongBean file : mDatas) {
            file.setCheck(false);
        }
        notifyDataSetChanged();
    }

    /**
     * Builds a fresh list each call, empty when nothing is checked; with apps A, B, C and only C
     * checked the result is [C].
     */
    public List getCheckedItems() {
        List<YinYongBean> checkedItems = new ArrayList<>();
        for (YinYongBean file : mDatas) {
            if (file.isCheck()) {
                checkedItems.add(file);
            }
        }
        return checkedItems;
    }

    /**
     * MyApp.getContext() has to return a context by the time this adapter is constructed, since
     * its getPackageManager call runs here.
     */
    public YingyongListAdapter() {
        packageManager = MyApp.getContext().getPackageManager();
    }

    @Override
    public void onBindViewHolder(@NonNull ImageListViewHolder holder, @SuppressLint("RecyclerView") int position) {
        holder.bind(mDatas.get(position), position);
    }

    @NonNull
    @Override
    public ImageListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ImageListViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_yingyong, parent, false));
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * Copies the elements, so the caller's list object is not kept; null throws from addAll, and
     * elements that are not YinYongBean fail with ClassCastException when read.
     */
    public void setDatas(List datas) {
        mDatas.clear();
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    public void setFileSelectCallBack(WenJianSelectCallBack fileSelectCallBack) {
        this.fileSelectCallBack = fileSelectCallBack;
    }

    public class ImageListViewHolder extends RecyclerView.ViewHolder {

        /**
         * Holds the same view as the base ViewHolder field of the same name, which it hides.
         */
        private View itemView;
        private ImageView iv_image;
        private ImageView iv_check;
        private TextView tv_name;

        public ImageListViewHolder(@NonNull View itemView) {
            super(itemView);
            this.itemView = itemView;
            iv_image = itemView.findViewById(R.id.iv_image);
            iv_check = itemView.findViewById(R.id.iv_check);
            tv_name = itemView.findViewById(R.id.tv_name);
        }

        public void bind(YinYongBean yinYongBean, int position) {
            // Icon and name are read from mDatas by position rather than from the yinYongBean
            // argument; both refer to the same item only while the position matches the current
            // list, which the full notifies keep true.
            iv_image.setImageDrawable(mDatas.get(position).getIcon());
            tv_name.setText(mDatas.get(position).getName());
            if (yinYongBean.isCheck()) {
                iv_check.setImageResource(R.drawable.checked);
            } else {
                // Unchecked rows use app_oval, a different drawable from the other lists.
                iv_check.setImageResource(R.drawable.app_oval);
            }
            // The whole row takes clicks, toggling by the bind-time position that each full redraw
            // refreshes.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDatas.get(position).setCheck(!mDatas.get(position).isCheck());
                    notifyDataSetChanged();
                    // Runs only when a callback was set and passes nothing, so the listener reads
                    // the selection through getCheckedItems.
                    if (fileSelectCallBack != null) {
                        fileSelectCallBack.onSelected();
                    }
                }
            });

        }

    }
}
