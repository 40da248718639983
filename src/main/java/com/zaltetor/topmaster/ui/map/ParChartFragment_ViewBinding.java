/*
 * ButterKnife binder that finds the bar chart view by id and assigns it to the fragment's mChart.
 * unbind sets the field back to null.
 */
package com.zaltetor.topmaster.ui.map;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;
import com.zaltetor.topmaster.R;

public class ParChartFragment_ViewBinding implements Unbinder {
    private ParChartFragment target;

    @UiThread
    public ParChartFragment_ViewBinding(ParChartFragment target, View source) {
        this.target = target;

        // Throws if the layout has no BarChart with that id.
        target.mChart = Utils.findRequiredViewAsType(source, R.id.bar_chart1, "field 'mChart'", BarChart.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ParChartFragment target = this.target;
        // A second unbind throws, because the first one cleared the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mChart = null;
    }
}
