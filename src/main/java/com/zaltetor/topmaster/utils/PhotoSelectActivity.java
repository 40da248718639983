/*
 * Builds a multi-select image grid over media-store file paths. loadImages fills images once in
 * onCreate, before the adapter is attached. Each grid tap edits selected, then redraws the grid
 * and the done label. The order of selected is the tap order: each cell's badge shows its 1-based
 * place in that list, and the same list, in that order, is sent back on done. Cancel returns
 * RESULT_CANCELED with no data.
 */
package com.zaltetor.topmaster.utils;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zaltetor.topmaster.R;

import java.io.File;
import java.util.ArrayList;

/**
 * The photo picker PhotoSelectAndPreview opens: a grid of the device's pictures; tapping one
 * selects or clears it (up to the count asked for), "完成" returns the chosen paths under
 * EXTRA_RESULT, the key every screen's onActivityResult reads.
 */
public class PhotoSelectActivity extends Activity {
    public static final String EXTRA_SELECT_COUNT = "max_select_count";
    public static final String EXTRA_RESULT = "select_result";

    /**
     * Paths shown in the grid, filled only by loadImages; a grid position is an index into this
     * list.
     */
    private final ArrayList<String> images = new ArrayList<>();
    /**
     * Paths picked so far, in tap order and without duplicates, because tapping a path already
     * here removes it instead of adding it.
     */
    private final ArrayList<String> selected = new ArrayList<>();
    private int maxCount;
    private TextView tv_photo_done;
    private PhotoAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_select);
        // With no extra the limit is 9; a count of 0 or less lets nothing be picked, since adding
        // needs the size to be below maxCount.
        maxCount = getIntent().getIntExtra(EXTRA_SELECT_COUNT, 9);
        tv_photo_done = (TextView) findViewById(R.id.tv_photo_done);
        GridView grid = (GridView) findViewById(R.id.gv_photo_select);
        findViewById(R.id.tv_photo_cancel).setOnClickListener(v -> {
            setResult(RESULT_CANCELED);
            finish();
        });
        tv_photo_done.setOnClickListener(v -> {
            Intent data = new Intent();
            // The result carries selected in tap order; with nothing picked the list is empty but
            // RESULT_OK is still sent.
            data.putStringArrayListExtra(EXTRA_RESULT, selected);
            setResult(RESULT_OK, data);
            finish();
        });
        // Loading must come before the adapter is set: getCount reads images.size() and nothing
        // notifies the adapter after the load.
        loadImages();
        adapter = new PhotoAdapter();
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String path = images.get(position);
                // Clearing works even at the limit. For example, with maxCount 2 and two picked,
                // tapping a third cell only toasts, while tapping the first picked cell drops it
                // and the other cell's badge goes from 2 to 1.
                if (selected.contains(path)) {
                    selected.remove(path);
                } else if (selected.size() < maxCount) {
                    selected.add(path);
                } else {
                    UIHelper.ToastUtil1("最多选择" + maxCount + "张图片");
                }
                // The whole grid is redrawn because removing a path shifts the badge numbers of
                // every path picked after it.
                adapter.notifyDataSetChanged();
                updateDone();
            }
        });
        // Shows 完成(0/maxCount) before any tap.
        updateDone();
    }

    private void updateDone() {
        tv_photo_done.setText("完成(" + selected.size() + "/" + maxCount + ")");
    }

    /**
     * Newest first, from the media store; files that are gone are left out.
     */
    private void loadImages() {
        Cursor cursor = null;
        try {
            // Only the DATA column is read, newest added first; on a device with no images the
            // grid stays empty.
            cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Images.Media.DATA}, null, null,
                    MediaStore.Images.Media.DATE_ADDED + " DESC");
            if (cursor == null) {
                return;
            }
            while (cursor.moveToNext()) {
                String path = cursor.getString(0);
                // Rows with a null path or a file that no longer exists are skipped, so each cell
                // points at an existing file.
                if (path != null && new File(path).exists()) {
                    images.add(path);
                }
            }
        } catch (RuntimeException e) {
            // A failed query is only logged, and the grid keeps whatever paths were added before
            // the failure.
            LogUtil.i("PhotoSelectActivity", "media query failed: " + e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    private class PhotoAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public Object getItem(int position) {
            return images.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled cells are reused; the image, badge text and badge background are all set
            // below, so nothing from the cell's old position remains.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.item_photo_select, parent, false);
            }
            ImageView iv = (ImageView) convertView.findViewById(R.id.iv_photo);
            TextView check = (TextView) convertView.findViewById(R.id.tv_photo_check);
            String path = images.get(position);
            Glide.with(PhotoSelectActivity.this).load(new File(path)).centerCrop().into(iv);
            // The indexOf result gives the tap-order place. For example, the second path picked
            // has index 1 and shows "2"; an unpicked cell gets an empty badge and the normal
            // background.
            int index = selected.indexOf(path);
            check.setText(index >= 0 ? String.valueOf(index + 1) : "");
            check.setBackgroundResource(index >= 0 ? R.drawable.photo_check_selected : R.drawable.photo_check_normal);
            return convertView;
        }
    }
}
