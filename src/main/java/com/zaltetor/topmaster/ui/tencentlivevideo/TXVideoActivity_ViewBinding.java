/*
 * Fills seven view fields of TXVideoActivity by id and nulls them on unbind. Each lookup throws if
 * the id is absent from the root view or the view has another type. The layout must therefore hold
 * a TXCloudVideoView, a RelativeLayout, three TextViews, a ProgressBar and a LinearLayout under
 * these ids.
 */
package com.zaltetor.topmaster.ui.tencentlivevideo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltetor.topmaster.R;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXVideoActivity_ViewBinding implements Unbinder {
  private TXVideoActivity target;

  @UiThread
  public TXVideoActivity_ViewBinding(TXVideoActivity target) {
    // Without an explicit root, the whole window's decor view is searched, so the activity's
    // content must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TXVideoActivity_ViewBinding(TXVideoActivity target, View source) {
    this.target = target;

    target.videoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'videoView'", TXCloudVideoView.class);
    target.relative = Utils.findRequiredViewAsType(source, R.id.relative, "field 'relative'", RelativeLayout.class);
    target.tv_play = Utils.findRequiredViewAsType(source, R.id.tv_play, "field 'tv_play'", TextView.class);
    target.tv_Orientation = Utils.findRequiredViewAsType(source, R.id.tv_Orientation, "field 'tv_Orientation'", TextView.class);
    target.tv_RenderMode = Utils.findRequiredViewAsType(source, R.id.tv_RenderMode, "field 'tv_RenderMode'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    // The view with id relative_play must be a LinearLayout.
    target.relative_play = Utils.findRequiredViewAsType(source, R.id.relative_play, "field 'relative_play'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TXVideoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw.
    this.target = null;

    target.videoView = null;
    target.relative = null;
    target.tv_play = null;
    target.tv_Orientation = null;
    target.tv_RenderMode = null;
    target.progressBar = null;
    target.relative_play = null;
  }
}
