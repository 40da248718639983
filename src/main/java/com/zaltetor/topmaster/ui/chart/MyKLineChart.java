package com.zaltetor.topmaster.ui.chart;

import android.content.Context;
import android.util.AttributeSet;

/**
 * KDJ and RSI indicator line chart of the K-line page.
 */
public class MyKLineChart extends MyLineChart {

    /**
     * Adds nothing of its own; axes and crosshair labels come from MyLineChart.
     */
    public MyKLineChart(Context context) {
        super(context);
    }

    public MyKLineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyKLineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
