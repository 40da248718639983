/*
 * Fills seven view fields of VideoActivity from the root view and nulls them on unbind; the
 * one-argument constructor uses the window's decor view as that root. A missing id or a wrong view
 * type throws at bind time rather than later.
 */
package com.zaltetor.topmaster.ui.tencentlivevideo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltetor.topmaster.R;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class VideoActivity_ViewBinding implements Unbinder {
  private VideoActivity target;

  @UiThread
  public VideoActivity_ViewBinding(VideoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoActivity_ViewBinding(VideoActivity target, View source) {
    this.target = target;

    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    // The field and the id differ: imag_play is bound to play_btn and must be a TextView.
    target.imag_play = Utils.findRequiredViewAsType(source, R.id.play_btn, "field 'imag_play'", TextView.class);
    target.tv_full = Utils.findRequiredViewAsType(source, R.id.tv_full, "field 'tv_full'", TextView.class);
    target.videoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'videoView'", TXCloudVideoView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.seekbar = Utils.findRequiredViewAsType(source, R.id.seekbar, "field 'seekbar'", SeekBar.class);
    // linearprogressbar must be a LinearLayout in the layout.
    target.linearprogressbar = Utils.findRequiredViewAsType(source, R.id.linearprogressbar, "field 'linearprogressbar'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the fields, so a repeated unbind fails at once.
    this.target = null;

    target.tv_time = null;
    target.imag_play = null;
    target.tv_full = null;
    target.videoView = null;
    target.progressBar = null;
    target.seekbar = null;
    target.linearprogressbar = null;
  }
}
