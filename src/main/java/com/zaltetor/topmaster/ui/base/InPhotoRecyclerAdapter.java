/*
 * Feeds a photo grid of up to nine picked images plus a trailing add tile. The adapter keeps its
 * own copy of the paths, which setData replaces wholesale. Tapping a photo previews the list at
 * that index; tapping the add tile calls PhotoSelectAndPreview.selectPhoto with the number of
 * remaining slots.
 */
package com.zaltetor.topmaster.ui.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zaltetor.topmaster.R;
import com.zaltetor.topmaster.utils.PhotoSelectAndPreview;

import java.util.ArrayList;

public class InPhotoRecyclerAdapter extends RecyclerView.Adapter<InPhotoRecyclerAdapter.MyViewHolder> {

    private Context ctx;
    private final PhotoSelectAndPreview up;
    /**
     * Filled by copying, so later changes to the caller's list do not appear until setData is
     * called.
     */
    private ArrayList<String> data = new ArrayList<>();

    public InPhotoRecyclerAdapter(Context context, ArrayList<String> data) {
        this.ctx = context;
        this.data.addAll(data);
        up = new PhotoSelectAndPreview();
    }

    public void setData(ArrayList<String> data) {
        this.data.clear();
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public InPhotoRecyclerAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(ctx, R.layout.comment_image_item, null);
        InPhotoRecyclerAdapter.MyViewHolder holder = new InPhotoRecyclerAdapter.MyViewHolder(view);
        return holder;
    }

    /**
     * The last position is the add tile only while there are fewer than nine photos. With 4
     * photos, getItemCount is 5, position 4 shows select_photo, and a tap passes 9 - 4 = 5 as the
     * remaining count.
     */
    @Override
    public void onBindViewHolder(InPhotoRecyclerAdapter.MyViewHolder holder, final int position) {

        if (data.size() == position && data.size() != 9) {
            Glide.with(ctx).load(R.mipmap.select_photo).into(holder.iv);
            holder.iv.setOnClickListener(view -> {
                up.selectPhoto(ctx, 9 - data.size());
            });
        } else {
            Glide.with(ctx).load(data.get(position)).centerCrop().into(holder.iv);
            holder.iv.setOnClickListener(view -> {
                PhotoSelectAndPreview.previewImage(ctx, data, position);
            });

        }
    }

    /**
     * Adds one extra item for the add tile while there are fewer than nine photos; at nine or
     * more, only photos are counted.
     */
    @Override
    public int getItemCount() {
        return data.size() < 9 ? data.size() + 1 : data.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        private ImageView iv;
        public MyViewHolder(View view) {
            super(view);
            iv = (ImageView) view.findViewById(R.id.imageView);
        }
    }


}
