/*
 * Binds the stock chart screen's views into the fields of a StockChartActivity and later releases
 * them. A constructor looks up each required view under a root view by its resource id, casts it
 * to the expected type and stores it in the matching activity field. Calling unbind once nulls
 * every one of those fields. The target reference is the only state, and it records whether the
 * bindings are still live.
 */
package com.zaltetor.topmaster.ui.chart;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltetor.topmaster.R;
import com.zaltetor.topmaster.ui.base.ToolBarView;

public class StockChartActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while the bindings are live; unbind sets it to null, which is how a second unbind is
   * detected.
   */
  private StockChartActivity target;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set or the required lookups below fail.
   */
  @UiThread
  public StockChartActivity_ViewBinding(StockChartActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds against any root view, so a caller can pass a subtree instead of the whole window.
   */
  @UiThread
  public StockChartActivity_ViewBinding(StockChartActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the quoted field if the id is absent under source
    // or the view has another type, so no field is ever left half-bound.
    target.tv_full = Utils.findRequiredViewAsType(source, R.id.tv_full, "field 'tv_full'", TextView.class);
    target.tv_cur_price = Utils.findRequiredViewAsType(source, R.id.tv_cur_price, "field 'tv_cur_price'", TextView.class);
    target.tv_up_down_price = Utils.findRequiredViewAsType(source, R.id.tv_up_down_price, "field 'tv_up_down_price'", TextView.class);
    target.tv_up_down_ratio = Utils.findRequiredViewAsType(source, R.id.tv_up_down_ratio, "field 'tv_up_down_ratio'", TextView.class);
    target.tv_high_price = Utils.findRequiredViewAsType(source, R.id.tv_high_price, "field 'tv_high_price'", TextView.class);
    target.tv_today_open = Utils.findRequiredViewAsType(source, R.id.tv_today_open, "field 'tv_today_open'", TextView.class);
    target.tv_trading = Utils.findRequiredViewAsType(source, R.id.tv_trading, "field 'tv_trading'", TextView.class);
    target.tv_low_price = Utils.findRequiredViewAsType(source, R.id.tv_low_price, "field 'tv_low_price'", TextView.class);
    target.tv_today_change = Utils.findRequiredViewAsType(source, R.id.tv_today_change, "field 'tv_today_change'", TextView.class);
    target.tv_today_num = Utils.findRequiredViewAsType(source, R.id.tv_today_num, "field 'tv_today_num'", TextView.class);
    // Field names need not match ids: toolBarView comes from toolbar_topic_details and back from
    // stock_back.
    target.toolBarView = Utils.findRequiredViewAsType(source, R.id.toolbar_topic_details, "field 'toolBarView'", ToolBarView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.stock_back, "field 'back'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'title'", TextView.class);
    target.titleLabel = Utils.findRequiredViewAsType(source, R.id.title_label, "field 'titleLabel'", TextView.class);
    target.tv_sh_price = Utils.findRequiredViewAsType(source, R.id.sh_price, "field 'tv_sh_price'", TextView.class);
    target.tv_sh_percent = Utils.findRequiredViewAsType(source, R.id.sh_percent, "field 'tv_sh_percent'", TextView.class);
    target.iv_full = Utils.findRequiredViewAsType(source, R.id.iv_full, "field 'iv_full'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StockChartActivity target = this.target;
    // unbind may run only once per binding; a second call throws here before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so the binding stays marked as cleared even if a
    // later step fails.
    this.target = null;

    // Nulling each field drops the activity's references to the views after unbinding.
    target.tv_full = null;
    target.tv_cur_price = null;
    target.tv_up_down_price = null;
    target.tv_up_down_ratio = null;
    target.tv_high_price = null;
    target.tv_today_open = null;
    target.tv_trading = null;
    target.tv_low_price = null;
    target.tv_today_change = null;
    target.tv_today_num = null;
    target.toolBarView = null;
    target.back = null;
    target.title = null;
    target.titleLabel = null;
    target.tv_sh_price = null;
    target.tv_sh_percent = null;
    target.iv_full = null;
  }
}
