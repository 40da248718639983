package com.zaltetor.topmaster.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltetor.topmaster.R;

/**
 * Binds the views of CenterReplyActivity by id and clears them on unbind; each lookup fails if the view is
 * missing from the activity's own layout or has another type. Written by hand, in the style of the generated bindings.
 */
public class CenterReplyActivity_ViewBinding implements Unbinder {
  private CenterReplyActivity target;

  @UiThread
  public CenterReplyActivity_ViewBinding(CenterReplyActivity target) {
    // Searches the whole window, so the activity's layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CenterReplyActivity_ViewBinding(CenterReplyActivity target, View source) {
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CenterReplyActivity target = this.target;
    // target is cleared below, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the view, so the activity holds none after unbind.
    target.back = null;
  }
}
