// Stand-in for MPAndroidChart 2.x (renamed fork com.github.mikephil.chartingtwo): charts.CombinedChart,
// bars, then candles, then lines over the same x values.
package com.github.mikephil.chartingtwo.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.github.mikephil.chartingtwo.data.CombinedData;

public class CombinedChart extends BarLineChartBase<CombinedData> {

    public CombinedChart(Context context) {
        super(context);
    }

    public CombinedChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CombinedChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected boolean hasSlotData() {
        return mData != null && (mData.getBarData() != null || mData.getCandleData() != null);
    }

    @Override
    protected void drawData(Canvas canvas) {
        // The order here is fixed, with lines last and no bubble or scatter data. MPAndroidChart
        // follows a settable draw order, which by default is bars, bubbles, lines, candles,
        // scatter.
        drawBarData(canvas, mData.getBarData());
        drawCandleData(canvas, mData.getCandleData());
        drawLineData(canvas, mData.getLineData());
    }
}
