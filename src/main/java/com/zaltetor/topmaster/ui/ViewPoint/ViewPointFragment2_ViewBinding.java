package com.zaltetor.topmaster.ui.ViewPoint;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltetor.topmaster.R;
import com.zaltetor.topmaster.utils.MyWebView;

/**
 * Binds the views of ViewPointFragment2 by id and clears them on unbind.
 * Written by hand, in the style of the generated bindings.
 */
public class ViewPointFragment2_ViewBinding implements Unbinder {
  private ViewPointFragment2 target;

  /**
   * The only constructor takes the fragment's view from the caller, since a fragment has no window
   * to search.
   */
  @UiThread
  public ViewPointFragment2_ViewBinding(ViewPointFragment2 target, View source) {
    this.target = target;

    // The view must be a MyWebView. A plain WebView with this id fails the type check.
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view_point, "field 'webView'", MyWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewPointFragment2 target = this.target;
    // Unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
  }
}
