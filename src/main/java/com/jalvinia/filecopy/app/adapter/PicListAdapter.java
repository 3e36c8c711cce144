/*
 * Shows Pic items as image tiles, each loaded from its path by Glide and marked with a check icon,
 * and lets the user pick them. The adapter keeps its own list of the caller's Pic objects, and the
 * isCheck flag on those objects is the only selection state. A tap on the image flips one flag,
 * and selectAll or deselectAll set every flag; each of these redraws every tile. Only the tap then
 * calls the selection callback. getCheckedItems collects the flagged items in display order.
 */
package com.jalvinia.filecopy.app.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.jalvinia.filecopy.R;
import com.jalvinia.filecopy.callback.WenJianSelectCallBack;
import com.jalvinia.filecopy.model.Pic;

import java.util.ArrayList;
import java.util.List;

public class PicListAdapter extends RecyclerView.Adapter<PicListAdapter.ImageListViewHolder> {

    /**
     * Tile order and the indexes the tap handlers use both come from this list.
     */
    private List<Pic> mDatas = new ArrayList<>();
    private WenJianSelectCallBack fileSelectCallBack;

    /**
     * Checks every item and redraws all tiles without calling the callback.
     */
    public void selectAll() {
        for (Pic file : mDatas) {
            file.isCheck = true;
        }
        notifyDataSetChanged();
    }

    public void deselectAll() {
        for (Pic file : mDatas) {
            file.isCheck = false;
        }
        notifyDataSetChanged();
    }

    /**
     * Returns a new list per call, empty when nothing is flagged; with four pictures and the first
     * and last checked it holds those two in that order.
     */
    public List getCheckedItems() {
        List<Pic> checkedItems = new ArrayList<>();
        for (Pic file : mDatas) {
            if (file.isCheck) {
                checkedItems.add(file);
            }
        }
        return checkedItems;
    }

    @Override
    public void onBindViewHolder(@NonNull ImageListViewHolder holder, @SuppressLint("RecyclerView") int position) {
        holder.bind(mDatas.get(position), position);
    }

    @NonNull
    @Override
    public ImageListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ImageListViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pic, parent, false));
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * The given list is copied, not kept; null throws from addAll, and elements that are not Pic
     * fail with ClassCastException when read.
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

        private ImageView iv_image;
        private ImageView iv_check;

        public ImageListViewHolder(@NonNull View itemView) {
            super(itemView);
            iv_image = itemView.findViewById(R.id.iv_image);
            iv_check = itemView.findViewById(R.id.iv_check);
        }

        public void bind(Pic pic, int position) {
            // Shows holder_color until Glide has loaded the picture from pic.path.
            Glide.with(iv_image)
                    .load(pic.path).placeholder(R.color.holder_color)
                    .into(iv_image);
            if (pic.isCheck) {
                iv_check.setImageResource(R.drawable.checked);
            } else {
                // Unchecked tiles use detail_little_off rather than the oval used by the list
                // rows.
                iv_check.setImageResource(R.drawable.detail_little_off);
            }
            // Only the image takes taps, not the whole item view; the handler uses the bind-time
            // position, which each full redraw refreshes.
            iv_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDatas.get(position).isCheck = !mDatas.get(position).isCheck;
                    notifyDataSetChanged();
                    if (fileSelectCallBack != null) {
                        fileSelectCallBack.onSelected();
                    }
                }
            });
        }

    }
}
