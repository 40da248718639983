/*
 * Assigns seven view fields of NewsReaderActivity from the layout by id and sets them back to null
 * in unbind. The one-argument constructor searches the activity's window decor view, and the
 * two-argument one searches the root it is given. unbind may run only once, because it clears
 * target before the fields.
 */
package com.zaltetor.topmaster.ui.ViewPoint;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltetor.topmaster.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds the views of NewsReaderActivity by id and clears them on unbind.
 * Written by hand, in the style of the generated bindings.
 */
public class NewsReaderActivity_ViewBinding implements Unbinder {
  private NewsReaderActivity target;

  @UiThread
  public NewsReaderActivity_ViewBinding(NewsReaderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewsReaderActivity_ViewBinding(NewsReaderActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing or the view has another type; the
    // quoted string is used only in that message.
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_stock_pool, "field 'webView'", WebView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.stock_pool_back, "field 'back'", ImageView.class);
    target.rl_back = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rl_back'", RelativeLayout.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.image_share, "field 'imageView'", ImageView.class);
    target.tv_collect = Utils.findRequiredViewAsType(source, R.id.tv_collect, "field 'tv_collect'", TextView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsReaderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the fields, so the guard above catches a repeated unbind.
    this.target = null;

    target.webView = null;
    target.refreshLayout = null;
    target.back = null;
    target.rl_back = null;
    target.imageView = null;
    target.tv_collect = null;
    target.titleText = null;
  }
}
