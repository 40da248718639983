/*
 * A RecyclerView that shows image thumbnails in two or three columns and opens a preview of the
 * full-size images when one is tapped. showPicture picks the column count, stores it in the shared
 * grid field, and installs a new layout manager and InnerAdapter. The adapter then reads grid to
 * size each square cell from the display width. The map-based overload builds the two URL lists by
 * joining a fixed base URL with each entry's thumb and imageUrl values.
 */
package com.zaltetor.topmaster.ui.base;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zaltetor.topmaster.utils.GlideUtils;
import com.zaltetor.topmaster.utils.PhotoSelectAndPreview;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class NinePictureView extends RecyclerView {

    private Context mContext;
    /**
     * The column count, shared with InnerAdapter. It stays -1 until showPicture sets it, so cells
     * must not be created before that.
     */
    private int grid = -1;
    private int size = 0;

    public NinePictureView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public NinePictureView(Context context) {
        this(context,null);
    }

    /**
     * One or two images get two columns; zero, or three and more, get three. The count is stored
     * in size, and the column count is both returned and stored in grid.
     */
    private int setGrid(List<String> thumb) {
        size = thumb.size();
        grid = 0;
        if (size == 1 || size == 2) {
            grid = 2;
        } else {
            grid = 3;
        }
        return grid;
    }

    /**
     * Builds a fresh layout manager and adapter on every call, so repeated calls fully replace the
     * previous images. imageUrl must be an ArrayList, because the click handler casts it to one.
     */
    public void showPicture(List<String> thumb, List<String> imageUrl) {
        grid = setGrid(thumb);
        GridLayoutManager layout = new GridLayoutManager(getContext(),grid);
        layout.setAutoMeasureEnabled(true);
        setLayoutManager(layout);
        InnerAdapter adapter = new InnerAdapter(getContext(),thumb,imageUrl);
        setAdapter(adapter);
    }

    /**
     * Index x in both lists comes from the same map, so each thumbnail lines up with its full-size
     * URL.
     */
    public void showPicture(List<Map<String,String>> images) {
        List<String> thumb = new ArrayList<String>();
        List<String> imageUrl = new ArrayList<String>();
        for (int x=0;x<images.size();x++) {
            String url = "http://images.example/";
            thumb.add(url + images.get(x).get("thumb"));
            imageUrl.add(url + images.get(x).get("imageUrl"));
        }
        showPicture(thumb,imageUrl);
    }

    /**
     * Returning false means the list does not handle touches itself, so it does not consume the
     * gesture; taps still reach each image's own click listener.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }

    class InnerHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public InnerHolder(View itemView) {
            super(itemView);
            imageView = (ImageView)itemView;
        }
    }

    class InnerAdapter extends RecyclerView.Adapter<InnerHolder> {

        private List<String> thumb;
        private List<String> imageUrl;
        private Context context;

        public InnerAdapter(Context context,List<String> thumb, List<String> imageUrl) {
            this.context = context;
            this.thumb = thumb;
            this.imageUrl = imageUrl;
        }

        /**
         * Each cell is square: the display width divided by grid, minus 30 px, with 15 px margins
         * on every side. On a 1080 px display with three columns, that is 1080 / 3 = 360, so the
         * image is 330 px plus 30 px of margin.
         */
        @Override
        public InnerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ImageView view = new ImageView(context);
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            int width = wm.getDefaultDisplay().getWidth()/grid;
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width - 30,width -30);
            params.setMargins(15,15,15,15);
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            view.setLayoutParams(params);
            InnerHolder innerHolder = new InnerHolder(view);
            return innerHolder;
        }

        @Override
        public int getItemCount() {
            return thumb.size();
        }

        /**
         * The listener captures position, which indexes both lists, so tapping a thumbnail opens
         * the preview at its matching full-size URL.
         */
        @Override
        public void onBindViewHolder(InnerHolder holder, final int position) {

            holder.imageView.setOnClickListener(view -> {
                PhotoSelectAndPreview.previewImage(context, (ArrayList<String>) imageUrl, position);
            });

            GlideUtils.loadImageThumbWithUrl(mContext,thumb.get(position),holder.imageView);
        }
    }
}
