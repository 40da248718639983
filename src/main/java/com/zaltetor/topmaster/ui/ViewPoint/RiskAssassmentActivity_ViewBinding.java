/*
 * Fills RiskAssassmentActivity's web view, back arrow and title fields with views looked up by ID,
 * and clears them again on unbind. The one-argument constructor uses the activity window's decor
 * view as the search root, so it can only find the views once the activity's layout has been set.
 */
package com.zaltetor.topmaster.ui.ViewPoint;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltetor.topmaster.R;

public class RiskAssassmentActivity_ViewBinding implements Unbinder {
  private RiskAssassmentActivity target;

  @UiThread
  public RiskAssassmentActivity_ViewBinding(RiskAssassmentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RiskAssassmentActivity_ViewBinding(RiskAssassmentActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if the ID is absent or the view found has a
    // different type.
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_stock_pool, "field 'webView'", WebView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.stock_pool_back, "field 'back'", ImageView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RiskAssassmentActivity target = this.target;
    // The target is nulled on the first call, so calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.back = null;
    target.titleText = null;
  }
}
