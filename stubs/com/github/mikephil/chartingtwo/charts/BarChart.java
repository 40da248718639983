// Stand-in for MPAndroidChart 2.x (renamed fork com.github.mikephil.chartingtwo): charts.BarChart.
package com.github.mikephil.chartingtwo.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.github.mikephil.chartingtwo.data.BarData;

/**
 * Draws bars straight onto the canvas, whereas the library's chart goes through a bar renderer.
 */
public class BarChart extends BarLineChartBase<BarData> {

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public BarData getBarData() {
        return mData;
    }

    @Override
    protected boolean hasSlotData() {
        return true;
    }

    @Override
    protected void drawData(Canvas canvas) {
        drawBarData(canvas, mData);
    }
}
