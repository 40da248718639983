/*
 * A compound input view that inflates a layout holding an EditText and a three-column RecyclerView
 * of picked photo paths, backed by InPhotoRecyclerAdapter. Callers add paths with setPath, read
 * the text with getTextData and read the paths with getPhotoList. onLayout places the second child
 * below the edit text and the photo grid below both. setMode can hide the grid for text-only use.
 */
package com.zaltetor.topmaster.ui.base;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.zaltetor.topmaster.R;

import java.util.ArrayList;
import java.util.List;

public class ImageTextView extends LinearLayout {

    public static final int TEXT_ONLY = 1;
    public static final int TEXT_IMAGE = 2;
    public static final int IT_REQUEST_CODE = 1000;

    private EditText inText;

    private RecyclerView inPhoto;

    /**
     * Defaults to TEXT_IMAGE, so the photo grid shows unless setMode(TEXT_ONLY) is called.
     */
    private int mode = TEXT_IMAGE;

    /**
     * The view's own list of paths; the adapter keeps a separate copy that only setPath refreshes.
     */
    private ArrayList<String> path = new ArrayList<>();

    private InPhotoRecyclerAdapter photoAdapter;
    /**
     * Creates the view in code; initView sets up the edit text and the photo grid.
     */
    public ImageTextView(Context context) {
        super(context);
        initView(context);
    }

    public ImageTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ImageTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public EditText getEditView() {
        return inText;
    }

    public RecyclerView getInPhoto() {
        return inPhoto;
    }

    /**
     * Stacks children by hand after the normal layout pass: the second child starts at inText's
     * height plus its top margin, and the grid sits directly under it. For example, with a 200 px
     * edit text, a 50 px second child and zero margins, the child spans 200 to 250 and the grid
     * starts at 250.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        View view = getChildAt(1);
        if (view != null) {
            LayoutParams params = (LayoutParams) view.getLayoutParams();
            view.layout(params.leftMargin, inText.getHeight() + params.topMargin, r - params.leftMargin,
                    inText.getHeight() + view.getHeight() + params.bottomMargin);

            if (inPhoto != null) {
                params = (LayoutParams) inPhoto.getLayoutParams();
                inPhoto.layout(params.leftMargin, inText.getHeight() + view.getHeight() + params.topMargin, r - params.rightMargin,
                        inText.getHeight() + view.getHeight() + inPhoto.getHeight() + params.bottomMargin);
            }
        }
    }

    /**
     * Inflation must come first because both findViewById calls need the inflated children; the
     * adapter is then built over the still-empty path list.
     */
    private void initView(Context c) {
        LayoutInflater.from(c).inflate(R.layout.image_text_lly, this,true);
        inText = (EditText) findViewById(R.id.edit_text);
        inPhoto = (RecyclerView) findViewById(R.id.image_text_photo);
        inPhoto.addItemDecoration(new SpaceItemDecoration(8));
        GridLayoutManager layoutManager = new GridLayoutManager(c,3);
        inPhoto.setLayoutManager(layoutManager);
        photoAdapter = new InPhotoRecyclerAdapter(c,path);
        inPhoto.setAdapter(photoAdapter);

    }
    /**
     * TEXT_ONLY hides the grid. TEXT_IMAGE and any other value only store the mode and leave the
     * grid's visibility as it is.
     */
    public void setMode(int mode) {
        this.mode = mode;
        switch (mode) {
            case TEXT_IMAGE:
                break;
            case TEXT_ONLY:
                inPhoto.setVisibility(GONE);
                break;
        }
    }

    public int getMode() {
        return mode;
    }

    public void setHint(String hint) {
        inText.setHint(hint);
    }
    public String getTextData() {
        return inText.getText().toString();
    }

    /**
     * Returns the live list, not a copy; edits to it do not reach the grid until setPath pushes
     * the list to the adapter again.
     */
    public ArrayList<String> getPhotoList() {
        return path;
    }

    /**
     * Appends rather than replaces, and ignores null or empty input. The whole accumulated list is
     * then copied into the adapter.
     */
    public void setPath(List<String> list) {
        if (list == null || list.size() == 0) return;
        this.path.addAll(list);
        photoAdapter.setData(path);
    }

    /**
     * Adds the same pixel gap above and below each cell and none on the sides; initView passes 8.
     */
    public class SpaceItemDecoration extends RecyclerView.ItemDecoration{
        private int space;
        public SpaceItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.bottom = space;
            outRect.top = space;
        }
    }
}
