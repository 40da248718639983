/*
 * Connects MinuteFragment's nine view fields to views found by id in an inflated layout: two
 * charts, a trading list, four text views, a progress bar and a LinearLayout. unbind clears them
 * again. Each lookup uses Utils.findRequiredViewAsType, which throws with the quoted field name if
 * a view is missing or has the wrong type.
 */
package com.zaltetor.topmaster.ui.chart.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltetor.topmaster.R;
import com.zaltetor.topmaster.ui.chart.MyBarChart;
import com.zaltetor.topmaster.ui.chart.MyLineChart;
import com.zaltetor.topmaster.ui.view.ScrollListView;

public class MinuteFragment_ViewBinding implements Unbinder {
  private MinuteFragment target;

  /**
   * Runs on the UI thread; one missing or mistyped id stops the whole binding at that lookup.
   */
  @UiThread
  public MinuteFragment_ViewBinding(MinuteFragment target, View source) {
    this.target = target;

    target.mLineChart = Utils.findRequiredViewAsType(source, R.id.line_chart, "field 'mLineChart'", MyLineChart.class);
    target.mBarChart = Utils.findRequiredViewAsType(source, R.id.bar_chart, "field 'mBarChart'", MyBarChart.class);
    target.mLvTrading = Utils.findRequiredViewAsType(source, R.id.lv_trading, "field 'mLvTrading'", ScrollListView.class);
    target.tv_minute_five = Utils.findRequiredViewAsType(source, R.id.tv_minute_five, "field 'tv_minute_five'", TextView.class);
    target.tv_minute_details = Utils.findRequiredViewAsType(source, R.id.tv_minute_details, "field 'tv_minute_details'", TextView.class);
    target.tvMinuteFiveLine = Utils.findRequiredViewAsType(source, R.id.tv_minute_five_line, "field 'tvMinuteFiveLine'", TextView.class);
    target.tvMinuteDetailsLine = Utils.findRequiredViewAsType(source, R.id.tv_minute_details_line, "field 'tvMinuteDetailsLine'", TextView.class);
    target.mPbLoad = Utils.findRequiredViewAsType(source, R.id.pb_load, "field 'mPbLoad'", ProgressBar.class);
    target.mChart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'mChart'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads and clears target before nulling the fields, so calling unbind twice throws
    // IllegalStateException instead of succeeding quietly; @CallSuper makes overriding subclasses
    // call this.
    MinuteFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLineChart = null;
    target.mBarChart = null;
    target.mLvTrading = null;
    target.tv_minute_five = null;
    target.tv_minute_details = null;
    target.tvMinuteFiveLine = null;
    target.tvMinuteDetailsLine = null;
    target.mPbLoad = null;
    target.mChart = null;
  }
}
