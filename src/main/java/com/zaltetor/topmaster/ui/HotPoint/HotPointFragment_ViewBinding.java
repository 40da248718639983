/*
 * Looks up four views of HotPointFragment in the given root view and stores them in the fragment's
 * fields. unbind() later sets those fields back to null. It is built on the UI thread, and
 * unbind() may run only once per binding.
 */
package com.zaltetor.topmaster.ui.HotPoint;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltetor.topmaster.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds the views of HotPointFragment by id and clears them on unbind.
 * Written by hand, in the style of the generated bindings.
 */
public class HotPointFragment_ViewBinding implements Unbinder {
  private HotPointFragment target;

  @UiThread
  public HotPointFragment_ViewBinding(HotPointFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or the view has another type, naming the
    // field in the message.
    target.tv_hot_time = Utils.findRequiredViewAsType(source, R.id.tv_hot_time, "field 'tv_hot_time'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view_point, "field 'webView'", WebView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rl_hot = Utils.findRequiredViewAsType(source, R.id.rl_hot, "field 'rl_hot'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotPointFragment target = this.target;
    // A second unbind() finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_hot_time = null;
    target.webView = null;
    target.refreshLayout = null;
    target.rl_hot = null;
  }
}
