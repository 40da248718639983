package com.zaltetor.topmaster.ui.chart;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.chartingtwo.charts.CombinedChart;
import com.github.mikephil.chartingtwo.components.YAxis;
import com.github.mikephil.chartingtwo.highlight.Highlight;

/**
 * K-line main chart and MACD chart (candles, bars and lines combined), with the axes replaced by
 * MyXAxis / MyYAxis.
 */
public class MyCombinedChart extends CombinedChart {

    public MyCombinedChart(Context context) {
        super(context);
    }

    public MyCombinedChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyCombinedChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init() {
        super.init();
        // Runs after super.init() so these replace the axes it just created; the getters below
        // cast back and rely on that.
        mXAxis = new MyXAxis();
        mAxisLeft = new MyYAxis(YAxis.AxisDependency.LEFT);
        mAxisRight = new MyYAxis(YAxis.AxisDependency.RIGHT);
    }

    @Override
    public MyXAxis getXAxis() {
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

    /**
     * For linked charts: only shows the highlight, without calling the listener.
     */
    public void setHighlightValue(Highlight h) {
        // A null h passes a null array, not an array holding null; otherwise exactly one highlight
        // is set.
        highlightValues(h == null ? null : new Highlight[]{h});
    }
}
