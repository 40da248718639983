/*
 * Binds LineChartFragment's ll_line_chart to the LinearLayout with id ll_line_chart and nulls it
 * on unbind; a second unbind throws IllegalStateException because the first one clears the target.
 */
package com.zaltetor.topmaster.ui.map;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltetor.topmaster.R;

public class LineChartFragment_ViewBinding implements Unbinder {
  private LineChartFragment target;

  @UiThread
  public LineChartFragment_ViewBinding(LineChartFragment target, View source) {
    this.target = target;

    target.ll_line_chart = Utils.findRequiredViewAsType(source, R.id.ll_line_chart, "field 'll_line_chart'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LineChartFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_line_chart = null;
  }
}
