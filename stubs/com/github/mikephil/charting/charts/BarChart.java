// Stand-in for MPAndroidChart 3.x (com.github.mikephil.charting): charts.BarChart, a View that keeps
// its data, axes, legend and description, and draws the bars, their value texts and the axis labels
// plainly on the canvas.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class BarChart extends View {

    protected BarData mData = null;
    protected String mNoDataText = "No chart data available.";
    protected Description mDescription = new Description();
    protected Legend mLegend = new Legend();
    protected XAxis mXAxis = new XAxis();
    protected YAxis mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    protected YAxis mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    protected ViewPortHandler mViewPortHandler = new ViewPortHandler();
    private boolean mDrawBarShadow = false;
    private boolean mDrawValueAboveBar = true;
    private int mMaxVisibleCount = 100;
    private boolean mPinchZoomEnabled = false;
    private boolean mDrawGridBackground = false;
    private boolean mTouchEnabled = true;
    private float mExtraTopOffset = 0f, mExtraRightOffset = 0f, mExtraBottomOffset = 0f, mExtraLeftOffset = 0f;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    public void setData(BarData data) {
        mData = data;
        notifyDataSetChanged();
    }

    public BarData getData() {
        return mData;
    }

    /** Recomputes the axes from the data. */
    public void notifyDataSetChanged() {
        if (mData == null) return;
        calcMinMax();
        calculateOffsets();
        invalidate();
    }

    protected void calcMinMax() {
        mXAxis.calculate(mData.getXMin(), mData.getXMax());
        mAxisLeft.calculate(mData.getYMin(), mData.getYMax());
        mAxisRight.calculate(mData.getYMin(), mData.getYMax());
    }

    public Description getDescription() {
        return mDescription;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public void setDrawBarShadow(boolean enabled) {
        mDrawBarShadow = enabled;
    }

    public void setDrawValueAboveBar(boolean enabled) {
        mDrawValueAboveBar = enabled;
    }

    /** Value texts are drawn only while the data has fewer entries than this. */
    public void setMaxVisibleValueCount(int count) {
        mMaxVisibleCount = count;
    }

    public void setPinchZoom(boolean enabled) {
        mPinchZoomEnabled = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    public void setExtraTopOffset(float offset) {
        mExtraTopOffset = offset;
    }

    public void setExtraBottomOffset(float offset) {
        mExtraBottomOffset = offset;
    }

    public void setExtraLeftOffset(float offset) {
        mExtraLeftOffset = offset;
    }

    private float labelWidth(YAxis axis) {
        if (!axis.isEnabled() || axis.getLabelPosition() != YAxis.YAxisLabelPosition.OUTSIDE_CHART) return 0f;
        mPaint.setTextSize(axis.getTextSize());
        float max = 0f;
        for (int i = 0; i < axis.mEntries.length; i++) {
            max = Math.max(max, mPaint.measureText(axis.getFormattedLabel(i)));
        }
        return max + dp(5f);
    }

    protected void calculateOffsets() {
        float min = dp(15f);
        float left = min + dp(mExtraLeftOffset) + labelWidth(mAxisLeft);
        float right = min + dp(mExtraRightOffset) + labelWidth(mAxisRight);
        float top = min + dp(mExtraTopOffset);
        float bottom = min + dp(mExtraBottomOffset);
        if (mXAxis.isEnabled()) {
            float h = mXAxis.getTextSize() * 1.5f;
            if (mXAxis.getPosition() == XAxis.XAxisPosition.TOP || mXAxis.getPosition() == XAxis.XAxisPosition.BOTH_SIDED) top += h;
            if (mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM || mXAxis.getPosition() == XAxis.XAxisPosition.BOTH_SIDED) bottom += h;
        }
        if (mLegend.isEnabled()) bottom += mLegend.getTextSize() * 1.8f;
        mViewPortHandler.setChartDimens(getWidth(), getHeight());
        mViewPortHandler.restrainViewPort(Math.max(0f, left), Math.max(0f, top), Math.max(0f, right), Math.max(0f, bottom));
    }

    /** Pixel x of an x value. */
    public float getPixelX(float x) {
        RectF c = mViewPortHandler.getContentRect();
        float range = mXAxis.mAxisRange == 0f ? 1f : mXAxis.mAxisRange;
        return c.left + (x - mXAxis.mAxisMinimum) / range * c.width();
    }

    /** Pixel y of a y value on the left axis. */
    public float getPixelY(float y) {
        RectF c = mViewPortHandler.getContentRect();
        float range = mAxisLeft.mAxisRange == 0f ? 1f : mAxisLeft.mAxisRange;
        return c.bottom - (y - mAxisLeft.mAxisMinimum) / range * c.height();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        calculateOffsets();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null) {
            mPaint.setColor(Color.rgb(247, 189, 51));
            mPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(mNoDataText, getWidth() / 2f, getHeight() / 2f, mPaint);
            return;
        }
        calcMinMax();
        calculateOffsets();
        RectF c = mViewPortHandler.getContentRect();
        if (mDrawGridBackground) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(c, mPaint);
        }
        int save = canvas.save();
        canvas.clipRect(c.left, 0, c.right, getHeight());
        float halfWidth = (getPixelX(mData.getBarWidth()) - getPixelX(0f)) / 2f;
        boolean drawValues = mData.getEntryCount() < mMaxVisibleCount;
        for (int s = 0; s < mData.getDataSetCount(); s++) {
            IBarDataSet set = mData.getDataSetByIndex(s);
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                float x = getPixelX(e.getX());
                float top = getPixelY(Math.max(e.getY(), 0f));
                float bottom = Math.min(c.bottom, getPixelY(Math.min(e.getY(), 0f)));
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(set.getColor(i));
                canvas.drawRect(x - halfWidth, top, x + halfWidth, bottom, mPaint);
                if (drawValues && mData.getValueFormatter() != null) {
                    String text = mData.getValueFormatter().getFormattedValue(e.getY(), e, s, mViewPortHandler);
                    mPaint.setTextSize(dp(mData.getValueTextSize()));
                    mPaint.setColor(set.getValueTextColor(i));
                    mPaint.setTextAlign(Paint.Align.CENTER);
                    float y = mDrawValueAboveBar ? top - dp(4f) : top + dp(4f) + mPaint.getTextSize();
                    canvas.drawText(text, x, y, mPaint);
                }
            }
        }
        canvas.restoreToCount(save);
        drawLabels(canvas, c);
        if (mDescription.isEnabled() && mDescription.getText() != null) {
            mPaint.setTextSize(mDescription.getTextSize());
            mPaint.setColor(mDescription.getTextColor());
            mPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(mDescription.getText(), getWidth() - dp(15f), getHeight() - dp(15f), mPaint);
        }
        if (mLegend.isEnabled()) {
            float x = c.left;
            float y = getHeight() - mLegend.getTextSize() * 0.5f;
            float form = dp(mLegend.getFormSize());
            mPaint.setTextSize(mLegend.getTextSize());
            mPaint.setTextAlign(Paint.Align.LEFT);
            for (int s = 0; s < mData.getDataSetCount(); s++) {
                IBarDataSet set = mData.getDataSetByIndex(s);
                mPaint.setColor(set.getColor(0));
                canvas.drawRect(x, y - form, x + form, y, mPaint);
                x += form + dp(3f);
                mPaint.setColor(mLegend.getTextColor());
                String label = set.getLabel() == null ? "" : set.getLabel();
                canvas.drawText(label, x, y, mPaint);
                x += mPaint.measureText(label) + dp(mLegend.getXEntrySpace());
            }
        }
    }

    private void drawLabels(Canvas canvas, RectF c) {
        mPaint.setStyle(Paint.Style.FILL);
        if (mXAxis.isEnabled()) {
            mPaint.setTextSize(mXAxis.getTextSize());
            mPaint.setColor(mXAxis.getTextColor());
            mPaint.setTextAlign(Paint.Align.CENTER);
            boolean top = mXAxis.getPosition() == XAxis.XAxisPosition.TOP;
            float y = top ? c.top - dp(4f) : c.bottom + mXAxis.getTextSize() * 1.2f;
            for (int i = 0; i < mXAxis.mEntries.length; i++) {
                canvas.drawText(mXAxis.getFormattedLabel(i), getPixelX(mXAxis.mEntries[i]), y, mPaint);
            }
        }
        for (YAxis axis : new YAxis[]{mAxisLeft, mAxisRight}) {
            if (!axis.isEnabled()) continue;
            boolean left = axis.getAxisDependency() == YAxis.AxisDependency.LEFT;
            boolean inside = axis.getLabelPosition() == YAxis.YAxisLabelPosition.INSIDE_CHART;
            mPaint.setTextSize(axis.getTextSize());
            mPaint.setColor(axis.getTextColor());
            mPaint.setTextAlign(left != inside ? Paint.Align.RIGHT : Paint.Align.LEFT);
            float x = left ? (inside ? c.left + dp(5f) : c.left - dp(5f)) : (inside ? c.right - dp(5f) : c.right + dp(5f));
            for (int i = 0; i < axis.mEntries.length; i++) {
                canvas.drawText(axis.getFormattedLabel(i), x, getPixelY(axis.mEntries[i]) + axis.getTextSize() / 3f, mPaint);
            }
        }
    }
}
