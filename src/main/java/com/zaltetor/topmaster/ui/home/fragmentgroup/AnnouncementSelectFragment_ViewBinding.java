package com.zaltetor.topmaster.ui.home.fragmentgroup;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltetor.topmaster.ui.home.View.MarqueeText;
import com.zaltetor.topmaster.R;

/**
 * Binds the views of AnnouncementSelectFragment by id and clears them on unbind; each lookup fails if the view is
 * missing from the fragment's view or has another type. Written by hand, in the style of the generated bindings.
 */
public class AnnouncementSelectFragment_ViewBinding implements Unbinder {
  private AnnouncementSelectFragment target;

  @UiThread
  public AnnouncementSelectFragment_ViewBinding(AnnouncementSelectFragment target, View source) {
    // There is no one-argument constructor: a fragment has no window, so its inflated view must be
    // passed as source.
    this.target = target;

    // tv_select must be a MarqueeText in the layout; a plain TextView fails the type check.
    target.tv_select = Utils.findRequiredViewAsType(source, R.id.tv_select, "field 'tv_select'", MarqueeText.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnnouncementSelectFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a second unbind throws.
    this.target = null;

    target.tv_select = null;
    target.tv_time = null;
  }
}
