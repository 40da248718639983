/*
 * Assigns each view field of TXVideoFragment from a source view and clears them again on unbind.
 * The constructor looks up 15 ids in source and casts each view to its field's type; unbind sets
 * the same 15 fields to null. ButterKnife.bind in the fragment reaches this class, so its
 * assignments replace the ones made by hand in initview.
 */
package com.zaltetor.topmaster.ui.tencentlivevideo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.rtmp.ui.TXCloudVideoView;
import com.zaltetor.topmaster.R;

/**
 * Holds the fragment until unbind, which also marks the binding as used.
 */
public class TXVideoFragment_ViewBinding implements Unbinder {
    private TXVideoFragment target;

    @UiThread
    public TXVideoFragment_ViewBinding(TXVideoFragment target, View source) {
        this.target = target;

        // The quoted field description appears in the exception message when a lookup fails.
        target.videoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'videoView'", TXCloudVideoView.class);
        target.tv_play = Utils.findRequiredViewAsType(source, R.id.tv_play, "field 'tv_play'", TextView.class);
        target.tv_Orientation = Utils.findRequiredViewAsType(source, R.id.tv_Orientation, "field 'tv_Orientation'", TextView.class);
        target.tv_RenderMode = Utils.findRequiredViewAsType(source, R.id.tv_RenderMode, "field 'tv_RenderMode'", TextView.class);
        target.relative = Utils.findRequiredViewAsType(source, R.id.relative, "field 'relative'", RelativeLayout.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        target.relative_play = Utils.findRequiredViewAsType(source, R.id.relative_play, "field 'relative_play'", LinearLayout.class);
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
        target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
        target.ll_ketang = Utils.findRequiredViewAsType(source, R.id.ll_ketang, "field 'll_ketang'", LinearLayout.class);
        target.ll_out = Utils.findRequiredViewAsType(source, R.id.ll_out, "field 'll_out'", LinearLayout.class);
        target.ll_msg = Utils.findRequiredViewAsType(source, R.id.ll_msg, "field 'll_msg'", LinearLayout.class);
        target.tv_ketang = Utils.findRequiredViewAsType(source, R.id.tv_ketang, "field 'tv_ketang'", TextView.class);
        target.tv_out = Utils.findRequiredViewAsType(source, R.id.tv_out, "field 'tv_out'", TextView.class);
        target.tv_msg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tv_msg'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        TXVideoFragment target = this.target;
        // A second unbind, or one after the target is cleared, fails here instead of touching a
        // stale fragment.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, so the binding is marked used before any field
        // is nulled.
        this.target = null;

        // After this, the fragment's view fields are null until they are bound again.
        target.videoView = null;
        target.tv_play = null;
        target.tv_Orientation = null;
        target.tv_RenderMode = null;
        target.relative = null;
        target.progressBar = null;
        target.relative_play = null;
        target.recyclerview = null;
        target.listview = null;
        target.ll_ketang = null;
        target.ll_out = null;
        target.ll_msg = null;
        target.tv_ketang = null;
        target.tv_out = null;
        target.tv_msg = null;

    }
}
