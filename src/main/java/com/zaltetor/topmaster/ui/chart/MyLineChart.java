/*
 * Intraday price line chart that replaces its axes with MyXAxis and MyYAxis and draws its own pair
 * of crosshair labels. setMarker must supply both marker views and a ChartParse before drawMarkers
 * shows anything; until then, or while showMarket is false, no labels are drawn. For each
 * highlighted index, drawMarkers looks up that minute's price in the ChartParse data and works out
 * the change against the midpoint of its min and max. It draws the price at the left edge and the
 * percentage at the right edge, both centred on the price's pixel height.
 */
package com.zaltetor.topmaster.ui.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.chartingtwo.charts.LineChart;
import com.github.mikephil.chartingtwo.components.YAxis;
import com.github.mikephil.chartingtwo.data.Entry;
import com.github.mikephil.chartingtwo.highlight.Highlight;
import com.zaltetor.topmaster.ui.chart.bean.MinuteNewBean;

import java.util.List;

/**
 * Intraday price line chart: axes replaced by MyXAxis / MyYAxis; at the crosshair the price shows
 * on the left and the change percentage on the right.
 */
public class MyLineChart extends LineChart {

    private MyLeftMarkerView myMarkerViewLeft;
    private MyRightMarkerView myMarkerViewRight;
    private ChartParse minuteHelper;
    private boolean showMarket = true;

    public MyLineChart(Context context) {
        super(context);
    }

    public MyLineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyLineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init() {
        super.init();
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
     * If any argument is null, drawMarkers is turned off. No invalidate() is called here, so the
     * new markers appear on the next redraw.
     */
    public void setMarker(MyLeftMarkerView markerLeft, MyRightMarkerView markerRight, ChartParse minuteHelper) {
        this.myMarkerViewLeft = markerLeft;
        this.myMarkerViewRight = markerRight;
        this.minuteHelper = minuteHelper;
    }

    /**
     * Whether to show the price and the change percentage on either side of the crosshair.
     */
    public void setShowMarketEnable(boolean flag) {
        this.showMarket = flag;
        // invalidate() forces a redraw so the labels appear or disappear at once.
        invalidate();
    }

    /**
     * For linked charts: only shows the highlight, without calling the listener.
     */
    public void setHighlightValue(Highlight h) {
        highlightValues(h == null ? null : new Highlight[]{h});
    }

    private static void measure(View marker) {
        // UNSPECIFIED specs let each marker take its natural size, which the draw offsets below
        // depend on.
        marker.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
    }

    @Override
    protected void drawMarkers(Canvas canvas) {
        if (!showMarket || myMarkerViewLeft == null || myMarkerViewRight == null || minuteHelper == null) {
            return;
        }
        List<MinuteNewBean.RowsBean> minuteData = minuteHelper.getMinuteData();
        RectF content = mViewPortHandler.getContentRect();
        for (Highlight h : mIndicesToHighlight) {
            int xIndex = h.getXIndex();
            // Skips highlights past the loaded minutes (for example index 200 when only 150
            // minutes exist) and minutes stored as null.
            if (xIndex < 0 || xIndex >= minuteData.size() || minuteData.get(xIndex) == null) {
                continue;
            }
            float price = minuteData.get(xIndex).getNewPrice();
            // The base (previous close) sits exactly halfway between the max and the min
            float base = (minuteHelper.getMin() + minuteHelper.getMax()) / 2f;
            // The zero check avoids dividing by zero when min and max sum to 0. For example, min
            // 9.5 and max 10.5 give base 10, so price 10.2 gives 0.02, which the right marker
            // shows as 2.00%.
            float percent = base == 0 ? 0 : (price - base) / base;
            // The pixel height comes from the left axis, so the labels line up only when the price
            // is plotted against that axis.
            float y = getPixelY(price, YAxis.AxisDependency.LEFT);

            myMarkerViewLeft.refreshContent(new Entry(price, xIndex), h);
            measure(myMarkerViewLeft);
            // Subtracting half the measured height centres the label vertically on the price.
            myMarkerViewLeft.draw(canvas, content.left, y - myMarkerViewLeft.getMeasuredHeight() / 2f);

            myMarkerViewRight.refreshContent(new Entry(percent, xIndex), h);
            measure(myMarkerViewRight);
            // The label starts at the content's right edge minus its width, so it ends flush with
            // the right border.
            myMarkerViewRight.draw(canvas, content.right - myMarkerViewRight.getMeasuredWidth(),
                    y - myMarkerViewRight.getMeasuredHeight() / 2f);
        }
    }
}
