package com.zaltetor.topmaster.share.themes.classic;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.GridView;

import com.zaltetor.topmaster.R;
import com.zaltetor.topmaster.share.OnekeyShareThemeImpl;

import java.util.ArrayList;

import cn.sharesdk.framework.Platform;

/**
 * Platform list: the page of the one-key share that lists the platforms; a tap on one shares to it.
 * Subclasses choose the orientation and the adapter that lays out the cells.
 */
public abstract class PlatformPage {
    private final OnekeyShareThemeImpl impl;
    private Context context;
    private Dialog dialog;
    /**
     * False until a subclass calls requestLandscapeOrientation(), so the page defaults to the
     * portrait layout.
     */
    private boolean landscape;

    public PlatformPage(OnekeyShareThemeImpl impl) {
        this.impl = impl;
    }

    public Context getContext() {
        return context;
    }

    /**
     * Shows the page over the given screen.
     */
    public void show(Context context) {
        // Kept for getContext() and onCreate(); each show() builds a new dialog.
        this.context = context;
        onCreate();
    }

    public void onCreate() {
        View view = LayoutInflater.from(context).inflate(R.layout.share_platform_page, null);
        GridView gridView = (GridView) view.findViewById(R.id.gv_platform);
        // The grid's column count comes from the adapter: 4 in portrait, 6 in landscape.
        PlatformPageAdapter adapter = newAdapter(impl.getPlatformCells());
        gridView.setNumColumns(adapter.getLineSize());
        gridView.setAdapter(adapter);
        view.findViewById(R.id.tv_platform_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Replaces any earlier dialog reference, so finish() only closes the latest one.
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        if (window != null) {
            // Portrait: a sheet across the bottom; landscape: a narrower panel in the middle.
            window.setGravity(landscape ? Gravity.CENTER : Gravity.BOTTOM);
            WindowManager.LayoutParams lp = window.getAttributes();
            int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
            // Landscape panel is 70% of the screen width, e.g. 1920 px wide gives 1344 px.
            lp.width = landscape ? (int) (screenWidth * 0.7f) : ViewGroup.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
        }
        dialog.show();
    }

    /** The page is laid out for a landscape screen. */
    protected void requestLandscapeOrientation() {
        landscape = true;
    }

    /** The page is laid out for a portrait screen. */
    protected void requestPortraitOrientation() {
        landscape = false;
    }

    protected abstract PlatformPageAdapter newAdapter(ArrayList<Object> cells);

    /**
     * A cell was tapped: close the page and share to its platform.
     */
    public void performCellClick(Object cell) {
        // The page is closed before the share starts, and a cell that isn't a Platform only closes
        // it.
        finish();
        if (cell instanceof Platform) {
            impl.share((Platform) cell);
        }
    }

    public void finish() {
        // Does nothing if the page was never shown or is already closed, so calling it twice is
        // harmless.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
