/*
 * Connects KlineFragment's eight view fields to views in an inflated layout and later clears them.
 * The constructor looks up each view by resource id with Utils.findRequiredViewAsType, which
 * throws an exception naming the field if the id is absent or the view has another type. unbind
 * drops the fragment reference and nulls every field.
 */
package com.zaltetor.topmaster.ui.chart.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.chartingtwo.charts.BarChart;
import com.zaltetor.topmaster.R;
import com.zaltetor.topmaster.ui.chart.MyCombinedChart;
import com.zaltetor.topmaster.ui.chart.MyKLineChart;

public class KlineFragment_ViewBinding implements Unbinder {
  private KlineFragment target;

  /**
   * Must run on the UI thread; source is the root view that is searched for each id.
   */
  @UiThread
  public KlineFragment_ViewBinding(KlineFragment target, View source) {
    this.target = target;

    target.combinedChart = Utils.findRequiredViewAsType(source, R.id.combinedchart, "field 'combinedChart'", MyCombinedChart.class);
    target.macdChart = Utils.findRequiredViewAsType(source, R.id.macd_chart, "field 'macdChart'", MyCombinedChart.class);
    target.kdjChart = Utils.findRequiredViewAsType(source, R.id.kdj_chart, "field 'kdjChart'", MyKLineChart.class);
    target.rsiChart = Utils.findRequiredViewAsType(source, R.id.rsi_chart, "field 'rsiChart'", MyKLineChart.class);
    target.barChart = Utils.findRequiredViewAsType(source, R.id.barchart, "field 'barChart'", BarChart.class);
    target.mButtomChartType = Utils.findRequiredViewAsType(source, R.id.rg_chart_type, "field 'mButtomChartType'", RadioGroup.class);
    target.mChart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'mChart'", LinearLayout.class);
    target.mPbLoad = Utils.findRequiredViewAsType(source, R.id.pb_load, "field 'mPbLoad'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KlineFragment target = this.target;
    // target is cleared first, so a second unbind reaches this check and throws instead of nulling
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.combinedChart = null;
    target.macdChart = null;
    target.kdjChart = null;
    target.rsiChart = null;
    target.barChart = null;
    target.mButtomChartType = null;
    target.mChart = null;
    target.mPbLoad = null;
  }
}
