/*
 * Shows Video items as image tiles loaded from each item's path by Glide, with a check icon, and
 * records which ones the user picks. setDatas copies the caller's Video objects into the adapter's
 * own list, and selection lives only in their isCheck fields. Tapping a tile toggles one item, and
 * selectAll and deselectAll set all of them; every such change is followed by a full
 * notifyDataSetChanged redraw. The selection callback runs only after a tap. getCheckedItems
 * gathers the checked videos in display order.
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
import com.jalvinia.filecopy.model.Video;

import java.util.ArrayList;
import java.util.List;

public class ShipinListAdapter extends RecyclerView.Adapter<ShipinListAdapter.ImageListViewHolder> {

    /**
     * Sets both the order of the tiles and the index each tap handler reads.
     */
    private List<Video> mDatas = new ArrayList<>();
    private WenJianSelectCallBack fileSelectCallBack;

    /**
     * Checks all videos and redraws, without calling the selection callback.
     */
    public void selectAll() {
        for (Video file : mDatas) {
            file.isCheck = true;
        }
        notifyDataSetChanged();
    }

    public void deselectAll() {
        for (Video file : mDatas) {
            file.isCheck = false;
        }
        notifyDataSetChanged();
    }

    /**
     * A new list is built on each call and is empty if nothing is checked; for videos V1, V2, V3
     * with V2 checked it returns [V2].
     */
    public List getCheckedItems() {
        List<Video> checkedItems = new ArrayList<>();
        for (Video file : mDatas) {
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
        return new ImageListViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shipin, parent, false));
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * Copies the elements and keeps no reference to the caller's list; null throws from addAll,
     * and non-Video elements cause ClassCastException when read.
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

        public void bind(Video video, int position) {
            // Loads an image from video.path, with holder_color shown until it loads.
            Glide.with(iv_image)
                    .load(video.path)
                    .placeholder(R.color.holder_color)
                    .into(iv_image);
            if (video.isCheck) {
                iv_check.setImageResource(R.drawable.checked);
            } else {
                // Same unchecked drawable as the picture tiles.
                iv_check.setImageResource(R.drawable.detail_little_off);
            }
            // The listener sits on the image only and uses the position captured at bind; the full
            // redraw after each toggle rebinds tiles with current indexes.
            iv_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDatas.get(position).isCheck = !mDatas.get(position).isCheck;
                    notifyDataSetChanged();
                    // Null-checked because setFileSelectCallBack may never be called; the callback
                    // has no arguments, so the listener reads the selection from getCheckedItems.
                    if (fileSelectCallBack != null) {
                        fileSelectCallBack.onSelected();
                    }
                }
            });

        }

    }
}
