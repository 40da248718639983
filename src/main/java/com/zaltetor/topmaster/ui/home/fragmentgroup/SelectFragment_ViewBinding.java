/*
 * Connects a SelectFragment's image and marquee text fields to the views with those ids in the
 * given root, and sets them back to null on unbind.
 */
package com.zaltetor.topmaster.ui.home.fragmentgroup;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltetor.topmaster.R;
import com.zaltetor.topmaster.ui.home.View.MarqueeText;

public class SelectFragment_ViewBinding implements Unbinder {
  private SelectFragment target;

  @UiThread
  public SelectFragment_ViewBinding(SelectFragment target, View source) {
    this.target = target;

    // Each lookup throws, with the quoted field name in its message, if the id is absent or the
    // view has another type.
    target.img_title = Utils.findRequiredViewAsType(source, R.id.img_zhanji, "field 'img_title'", ImageView.class);
    target.tv_select = Utils.findRequiredViewAsType(source, R.id.tv_select, "field 'tv_select'", MarqueeText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectFragment target = this.target;
    // target is cleared before the fields, so a second unbind call ends here with the exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_title = null;
    target.tv_select = null;
  }
}
