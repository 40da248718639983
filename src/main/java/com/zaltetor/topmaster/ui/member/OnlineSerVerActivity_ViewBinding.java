/*
 * Connects OnlineSerVerActivity to its layout: the constructor finds the web view and the two text
 * views by id under a source view and writes them into the activity's fields, and unbind writes
 * null back into those same fields.
 */
package com.zaltetor.topmaster.ui.member;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltetor.topmaster.R;

public class OnlineSerVerActivity_ViewBinding implements Unbinder {
  private OnlineSerVerActivity target;

  @UiThread
  public OnlineSerVerActivity_ViewBinding(OnlineSerVerActivity target) {
    // Searches from the window's decor view, so setContentView must already have run, or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OnlineSerVerActivity_ViewBinding(OnlineSerVerActivity target, View source) {
    this.target = target;

    target.webview = Utils.findRequiredViewAsType(source, R.id.wb_online_service, "field 'webview'", WebView.class);
    target.tv_copy = Utils.findRequiredViewAsType(source, R.id.tv_copy, "field 'tv_copy'", TextView.class);
    target.tv_wx = Utils.findRequiredViewAsType(source, R.id.tv_wx, "field 'tv_wx'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OnlineSerVerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webview = null;
    target.tv_copy = null;
    target.tv_wx = null;
  }
}
