/*
 * Assigns the WebView, refresh layout and full-screen video container of ViewPointFragment3 by id
 * from a given root view, and unbind sets them back to null. Only the two-argument constructor
 * exists, so the caller must supply the root view.
 */
package com.zaltetor.topmaster.ui.ViewPoint;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltetor.topmaster.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds the views of ViewPointFragment3 by id and clears them on unbind.
 * Written by hand, in the style of the generated bindings.
 */
public class ViewPointFragment3_ViewBinding implements Unbinder {
  private ViewPointFragment3 target;

  @UiThread
  public ViewPointFragment3_ViewBinding(ViewPointFragment3 target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view_point, "field 'webView'", WebView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // Like the lookups above, this one throws, naming the field, if the id is missing or the view
    // is not a FrameLayout.
    target.video_fullView = Utils.findRequiredViewAsType(source, R.id.video_fullView, "field 'video_fullView'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewPointFragment3 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the fields, so a second unbind throws instead of clearing again.
    this.target = null;

    target.webView = null;
    target.refreshLayout = null;
    target.video_fullView = null;
  }
}
