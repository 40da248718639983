/*
 * A bar chart from the charting library whose three axes are replaced with MyXAxis and MyYAxis
 * objects, so callers get those types straight from the getters without casting.
 */
package com.zaltetor.topmaster.ui.chart;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.chartingtwo.charts.BarChart;
import com.github.mikephil.chartingtwo.components.YAxis;

/**
 * Volume bar chart, with the axes replaced by MyXAxis / MyYAxis.
 */
public class MyBarChart extends BarChart {

    public MyBarChart(Context context) {
        super(context);
    }

    public MyBarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyBarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init() {
        super.init();
        // These are assigned after super.init(), so they replace whatever axes the base class set
        // up there.
        mXAxis = new MyXAxis();
        mAxisLeft = new MyYAxis(YAxis.AxisDependency.LEFT);
        mAxisRight = new MyYAxis(YAxis.AxisDependency.RIGHT);
    }

    @Override
    public MyXAxis getXAxis() {
        // The cast holds because init() installs a MyXAxis; assigning another axis type to mXAxis
        // would make this throw ClassCastException.
        return (MyXAxis) mXAxis;
    }

    @Override
    public MyYAxis getAxisLeft() {
        return (MyYAxis) mAxisLeft;
    }

    @Override
    public MyYAxis getAxisRight() {
        return (MyYAxis) mAxisRight;
    }
}
