/*
 * Wires the five views of a StockPoolActivity, among them its WebView and swipe refresh layout, to
 * the activity's fields, searching the window decor view. On unbind it nulls those fields and
 * drops the activity, and a repeated unbind fails.
 */
package com.zaltetor.topmaster.ui.stockPool;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltetor.topmaster.R;
import com.zaltetor.topmaster.ui.base.SwipeRefreshLayout;

public class StockPoolActivity_ViewBinding implements Unbinder {
  private StockPoolActivity target;

  @UiThread
  public StockPoolActivity_ViewBinding(StockPoolActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StockPoolActivity_ViewBinding(StockPoolActivity target, View source) {
    this.target = target;

    // An id missing from the layout, or bound to a view of another class, raises an exception
    // naming the field. The activity's initWeb and initRefresh use all five fields, so each must
    // be found.
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_stock_pool, "field 'webView'", WebView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.image_share, "field 'imageView'", ImageView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.stock_pool_back, "field 'back'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'tvTitle'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StockPoolActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.imageView = null;
    target.back = null;
    target.tvTitle = null;
    target.refreshLayout = null;
  }
}
