// Stand-in for MPAndroidChart 2.x (renamed fork com.github.mikephil.chartingtwo): charts.BarLineChartBase,
// a chart with an x axis and left/right y axes that draws grid, limit lines, lines, bars, candles,
// highlights (a crosshair) and labels plainly on the canvas.
package com.github.mikephil.chartingtwo.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.chartingtwo.components.LimitLine;
import com.github.mikephil.chartingtwo.components.XAxis;
import com.github.mikephil.chartingtwo.components.YAxis;
import com.github.mikephil.chartingtwo.data.BarData;
import com.github.mikephil.chartingtwo.data.BarEntry;
import com.github.mikephil.chartingtwo.data.CandleData;
import com.github.mikephil.chartingtwo.data.CandleEntry;
import com.github.mikephil.chartingtwo.data.ChartData;
import com.github.mikephil.chartingtwo.data.Entry;
import com.github.mikephil.chartingtwo.data.LineData;
import com.github.mikephil.chartingtwo.highlight.Highlight;
import com.github.mikephil.chartingtwo.interfaces.datasets.IBarDataSet;
import com.github.mikephil.chartingtwo.interfaces.datasets.ICandleDataSet;
import com.github.mikephil.chartingtwo.interfaces.datasets.IDataSet;
import com.github.mikephil.chartingtwo.interfaces.datasets.ILineDataSet;
import com.github.mikephil.chartingtwo.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps x indexes and y values linearly onto the content rectangle, with no zoom or drag in the
 * mapping, whereas the library goes through a transformer matrix and separate axis and data
 * renderers.
 */
public abstract class BarLineChartBase<T extends ChartData<? extends IDataSet<? extends Entry>>> extends Chart<T> {

    protected XAxis mXAxis;
    protected YAxis mAxisLeft;
    protected YAxis mAxisRight;
    /**
     * Only stored; nothing in this class reads it, whereas in the library it turns pinch zoom on
     * or off.
     */
    protected boolean mScaleEnabled = true;
    protected boolean mDrawBorders = false;
    /**
     * Only stored here; in the library it refits the y range to the visible x range while
     * scrolling.
     */
    protected boolean mAutoScaleMinMaxEnabled = false;
    protected Paint mBorderPaint;
    protected Paint mGridPaint;
    /** Minimum offset around the content, in dp. */
    protected float mMinOffset = 15f;
    /** x value at the content's left edge, and the x range the content's width shows. */
    protected float mXChartMin = 0f;
    protected float mDeltaX = 1f;

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init() {
        super.init();
        mXAxis = new XAxis();
        mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
        mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
        mBorderPaint = new Paint();
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setColor(Color.BLACK);
        mBorderPaint.setStrokeWidth(Utils.convertDpToPixel(1f));
        mGridPaint = new Paint();
        mGridPaint.setStyle(Paint.Style.STROKE);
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

    public YAxis getAxis(YAxis.AxisDependency axis) {
        return axis == YAxis.AxisDependency.LEFT ? mAxisLeft : mAxisRight;
    }

    public void setScaleEnabled(boolean enabled) {
        mScaleEnabled = enabled;
    }

    public void setDrawBorders(boolean enabled) {
        mDrawBorders = enabled;
    }

    /** Border width in dp. */
    public void setBorderWidth(float width) {
        mBorderPaint.setStrokeWidth(Utils.convertDpToPixel(width));
    }

    public void setBorderColor(int color) {
        mBorderPaint.setColor(color);
    }

    public void setAutoScaleMinMaxEnabled(boolean enabled) {
        mAutoScaleMinMaxEnabled = enabled;
    }

    /** Whether the data has bars or candles, which take a whole x slot each. */
    protected boolean hasSlotData() {
        return false;
    }

    @Override
    protected void calcMinMax() {
        mXAxis.setValues(mData.getXVals());
        mAxisLeft.calculate(mData.getYMin(YAxis.AxisDependency.LEFT), mData.getYMax(YAxis.AxisDependency.LEFT));
        mAxisRight.calculate(mData.getYMin(YAxis.AxisDependency.RIGHT), mData.getYMax(YAxis.AxisDependency.RIGHT));
        int count = mData.getXValCount();
        if (hasSlotData()) {
            mXChartMin = -0.5f;
            mDeltaX = Math.max(1, count);
        } else {
            mXChartMin = 0f;
            mDeltaX = Math.max(1, count - 1);
        }
    }

    private float labelWidth(YAxis axis) {
        if (!axis.isEnabled() || !axis.isDrawLabelsEnabled()
                || axis.getLabelPosition() != YAxis.YAxisLabelPosition.OUTSIDE_CHART) return 0f;
        mTextPaint.setTextSize(axis.getTextSize());
        float max = 0f;
        for (int i = 0; i < axis.mEntries.length; i++) {
            max = Math.max(max, mTextPaint.measureText(axis.getFormattedLabel(i)));
        }
        return max + Utils.convertDpToPixel(5f);
    }

    @Override
    protected void calculateOffsets() {
        if (mXAxis == null) return;
        float min = Utils.convertDpToPixel(mMinOffset);
        float left = min + Utils.convertDpToPixel(getExtraLeftOffset()) + labelWidth(mAxisLeft);
        float right = min + Utils.convertDpToPixel(getExtraRightOffset()) + labelWidth(mAxisRight);
        float top = min + Utils.convertDpToPixel(getExtraTopOffset());
        float bottom = min + Utils.convertDpToPixel(getExtraBottomOffset()) + getLegendHeight();
        if (mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled()) {
            float labelHeight = mXAxis.getTextSize() * 1.5f;
            if (mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM || mXAxis.getPosition() == XAxis.XAxisPosition.BOTH_SIDED) {
                bottom += labelHeight;
            }
            if (mXAxis.getPosition() == XAxis.XAxisPosition.TOP || mXAxis.getPosition() == XAxis.XAxisPosition.BOTH_SIDED) {
                top += labelHeight;
            }
        }
        mViewPortHandler.setChartDimens(getWidth(), getHeight());
        mViewPortHandler.restrainViewPort(left, top, right, bottom);
    }

    /** Pixel x of an x index. */
    public float getPixelX(float xIndex) {
        RectF c = mViewPortHandler.getContentRect();
        return c.left + (xIndex - mXChartMin) / mDeltaX * c.width();
    }

    /** Pixel y of a value on the given axis. */
    public float getPixelY(float val, YAxis.AxisDependency axis) {
        YAxis y = getAxis(axis);
        RectF c = mViewPortHandler.getContentRect();
        float range = y.mAxisRange == 0f ? 1f : y.mAxisRange;
        return c.bottom - (val - y.mAxisMinimum) / range * c.height();
    }

    /** The x index nearest to a pixel x, within the data's x values. */
    public int getXIndexForPixel(float px) {
        RectF c = mViewPortHandler.getContentRect();
        float w = c.width() == 0f ? 1f : c.width();
        int index = Math.round((px - c.left) / w * mDeltaX + mXChartMin);
        int count = mData == null ? 0 : mData.getXValCount();
        return Math.max(0, Math.min(index, count - 1));
    }

    @Override
    protected Highlight getHighlightByTouchPoint(float x, float y) {
        if (mData == null) return null;
        int xIndex = getXIndexForPixel(x);
        List<? extends IDataSet<? extends Entry>> sets = mData.getAllDataSets();
        int best = -1;
        float bestDistance = Float.MAX_VALUE;
        for (int i = 0; i < sets.size(); i++) {
            IDataSet<? extends Entry> set = sets.get(i);
            if (!set.isHighlightEnabled()) continue;
            Entry e = set.getEntryForXIndex(xIndex);
            if (e == null || Float.isNaN(e.getVal())) continue;
            float distance = Math.abs(getPixelY(e.getVal(), set.getAxisDependency()) - y);
            if (distance < bestDistance) {
                bestDistance = distance;
                best = i;
            }
        }
        return best < 0 ? null : new Highlight(xIndex, best);
    }

    /** Draws this chart's own data; the content area is clipped. */
    protected abstract void drawData(Canvas canvas);

    @Override
    protected void drawChart(Canvas canvas) {
        calculateOffsets();
        RectF c = mViewPortHandler.getContentRect();
        computeXLabelModulus(c.width());
        drawGrid(canvas, c);
        drawLimitLines(canvas, c, mAxisLeft);
        drawLimitLines(canvas, c, mAxisRight);
        int save = canvas.save();
        canvas.clipRect(c);
        drawData(canvas);
        drawHighlights(canvas, c);
        canvas.restoreToCount(save);
        if (mDrawBorders) canvas.drawRect(c, mBorderPaint);
        drawAxisLines(canvas, c);
        drawXLabels(canvas, c);
        drawYLabels(canvas, c, mAxisLeft);
        drawYLabels(canvas, c, mAxisRight);
    }

    /**
     * The modulus is only stored on the axis; labels and grid lines are picked by
     * getDrawnXLabelIndexes through an overlap test, whereas the library steps through every
     * modulus-th index.
     */
    protected void computeXLabelModulus(float contentWidth) {
        List<String> values = mXAxis.getValues();
        mTextPaint.setTextSize(mXAxis.getTextSize());
        float max = 0f;
        for (String s : values) {
            if (s != null) max = Math.max(max, mTextPaint.measureText(s));
        }
        if (max == 0f || contentWidth <= 0f) {
            mXAxis.setLabelModulus(1);
            return;
        }
        float perIndex = contentWidth / Math.max(1, values.size());
        mXAxis.setLabelModulus((int) Math.ceil((max + Utils.convertDpToPixel(4f)) / perIndex));
    }

    /** The x indexes whose labels are drawn: those with a label that does not overlap the one before. */
    protected List<Integer> getDrawnXLabelIndexes() {
        List<Integer> indexes = new ArrayList<>();
        mTextPaint.setTextSize(mXAxis.getTextSize());
        float gap = Utils.convertDpToPixel(4f);
        float lastRight = -Float.MAX_VALUE;
        for (int i = 0; i < mXAxis.getValues().size(); i++) {
            String label = mXAxis.getLabelForIndex(i);
            if (label == null) continue;
            float half = mTextPaint.measureText(label) / 2f;
            float x = getPixelX(i);
            if (x - half < lastRight + gap) continue;
            indexes.add(i);
            lastRight = x + half;
        }
        return indexes;
    }

    protected void drawGrid(Canvas canvas, RectF c) {
        mGridPaint.setStrokeWidth(1f);
        mGridPaint.setPathEffect(null);
        if (mXAxis.isEnabled() && mXAxis.isDrawGridLinesEnabled()) {
            mGridPaint.setColor(mXAxis.getGridColor());
            for (int i : getDrawnXLabelIndexes()) {
                float x = getPixelX(i);
                canvas.drawLine(x, c.top, x, c.bottom, mGridPaint);
            }
        }
        for (YAxis axis : new YAxis[]{mAxisLeft, mAxisRight}) {
            if (!axis.isEnabled() || !axis.isDrawGridLinesEnabled()) continue;
            mGridPaint.setColor(axis.getGridColor());
            for (float v : axis.mEntries) {
                float y = getPixelY(v, axis.getAxisDependency());
                canvas.drawLine(c.left, y, c.right, y, mGridPaint);
            }
        }
    }

    /**
     * Draws only the line and no label text, whereas the library also draws a limit line's label
     * when it has one.
     */
    protected void drawLimitLines(Canvas canvas, RectF c, YAxis axis) {
        for (LimitLine l : axis.getLimitLines()) {
            mGridPaint.setColor(l.getLineColor());
            mGridPaint.setStrokeWidth(l.getLineWidth());
            mGridPaint.setPathEffect(l.getDashPathEffect());
            float y = getPixelY(l.getLimit(), axis.getAxisDependency());
            Path p = new Path();
            p.moveTo(c.left, y);
            p.lineTo(c.right, y);
            canvas.drawPath(p, mGridPaint);
        }
        mGridPaint.setPathEffect(null);
    }

    protected void drawAxisLines(Canvas canvas, RectF c) {
        mGridPaint.setStrokeWidth(1f);
        if (mXAxis.isEnabled() && mXAxis.isDrawAxisLineEnabled()) {
            mGridPaint.setColor(mXAxis.getAxisLineColor());
            float y = mXAxis.getPosition() == XAxis.XAxisPosition.TOP ? c.top : c.bottom;
            canvas.drawLine(c.left, y, c.right, y, mGridPaint);
        }
        if (mAxisLeft.isEnabled() && mAxisLeft.isDrawAxisLineEnabled()) {
            mGridPaint.setColor(mAxisLeft.getAxisLineColor());
            canvas.drawLine(c.left, c.top, c.left, c.bottom, mGridPaint);
        }
        if (mAxisRight.isEnabled() && mAxisRight.isDrawAxisLineEnabled()) {
            mGridPaint.setColor(mAxisRight.getAxisLineColor());
            canvas.drawLine(c.right, c.top, c.right, c.bottom, mGridPaint);
        }
    }

    protected void drawXLabels(Canvas canvas, RectF c) {
        if (!mXAxis.isEnabled() || !mXAxis.isDrawLabelsEnabled()) return;
        mTextPaint.setTextSize(mXAxis.getTextSize());
        mTextPaint.setColor(mXAxis.getTextColor());
        boolean top = mXAxis.getPosition() == XAxis.XAxisPosition.TOP || mXAxis.getPosition() == XAxis.XAxisPosition.TOP_INSIDE;
        float y = top ? c.top - mXAxis.getTextSize() * 0.4f : c.bottom + mXAxis.getTextSize() * 1.2f;
        for (int i : getDrawnXLabelIndexes()) {
            String label = mXAxis.getLabelForIndex(i);
            float half = mTextPaint.measureText(label) / 2f;
            float x = Math.max(half, Math.min(getPixelX(i), getWidth() - half));
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(label, x, y, mTextPaint);
        }
    }

    protected void drawYLabels(Canvas canvas, RectF c, YAxis axis) {
        if (!axis.isEnabled() || !axis.isDrawLabelsEnabled()) return;
        float size = axis.getTextSize();
        mTextPaint.setTextSize(size);
        boolean left = axis.getAxisDependency() == YAxis.AxisDependency.LEFT;
        boolean inside = axis.getLabelPosition() == YAxis.YAxisLabelPosition.INSIDE_CHART;
        float gap = Utils.convertDpToPixel(5f);
        float x;
        if (left) {
            x = inside ? c.left + gap : c.left - gap;
            mTextPaint.setTextAlign(inside ? Paint.Align.LEFT : Paint.Align.RIGHT);
        } else {
            x = inside ? c.right - gap : c.right + gap;
            mTextPaint.setTextAlign(inside ? Paint.Align.RIGHT : Paint.Align.LEFT);
        }
        for (int i = 0; i < axis.mEntries.length; i++) {
            String label = axis.getFormattedLabel(i);
            if (label == null || label.length() == 0) continue;
            float y = getPixelY(axis.mEntries[i], axis.getAxisDependency()) + size / 3f;
            y = Math.max(c.top + size, Math.min(y, c.bottom - 2f));
            mTextPaint.setColor(axis.getLabelColor(i));
            canvas.drawText(label, x, y, mTextPaint);
        }
    }

    /**
     * Bars get only a vertical line here, whereas the library shades the highlighted bar instead.
     */
    protected void drawHighlights(Canvas canvas, RectF c) {
        if (!valuesToHighlight() || mData == null) return;
        List<? extends IDataSet<? extends Entry>> sets = mData.getAllDataSets();
        for (Highlight h : mIndicesToHighlight) {
            if (h == null) continue;
            float x = getPixelX(h.getXIndex());
            IDataSet<? extends Entry> set = h.getDataSetIndex() < sets.size() ? sets.get(h.getDataSetIndex()) : null;
            mGridPaint.setStrokeWidth(1f);
            mGridPaint.setPathEffect(null);
            mGridPaint.setColor(set != null ? set.getHighLightColor() : Color.BLACK);
            canvas.drawLine(x, c.top, x, c.bottom, mGridPaint);
            Entry e = set == null ? null : set.getEntryForXIndex(h.getXIndex());
            if (e != null && !Float.isNaN(e.getVal()) && !(e instanceof BarEntry)) {
                float y = getPixelY(e.getVal(), set.getAxisDependency());
                canvas.drawLine(c.left, y, c.right, y, mGridPaint);
            }
        }
    }

    /**
     * The line is drawn as straight segments, and the fill uses a fixed alpha of 60 down to the
     * content bottom, whereas the library can draw cubic curves and uses the set's own fill alpha.
     */
    protected void drawLineData(Canvas canvas, LineData data) {
        if (data == null) return;
        for (ILineDataSet set : data.getDataSets()) {
            Path path = new Path();
            boolean started = false;
            boolean any = false;
            float firstX = 0f, lastX = 0f;
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                if (e == null || Float.isNaN(e.getVal())) {
                    started = false;
                    continue;
                }
                float x = getPixelX(e.getXIndex());
                float y = getPixelY(e.getVal(), set.getAxisDependency());
                if (!started) {
                    path.moveTo(x, y);
                    if (!any) firstX = x;
                    any = true;
                    started = true;
                } else {
                    path.lineTo(x, y);
                }
                lastX = x;
            }
            mRenderPaint.setPathEffect(null);
            if (set.isDrawFilledEnabled() && lastX > firstX) {
                Path fill = new Path(path);
                float bottom = mViewPortHandler.getContentRect().bottom;
                fill.lineTo(lastX, bottom);
                fill.lineTo(firstX, bottom);
                fill.close();
                mRenderPaint.setStyle(Paint.Style.FILL);
                mRenderPaint.setColor(set.getColor());
                mRenderPaint.setAlpha(60);
                canvas.drawPath(fill, mRenderPaint);
            }
            mRenderPaint.setStyle(Paint.Style.STROKE);
            mRenderPaint.setColor(set.getColor());
            mRenderPaint.setStrokeWidth(Utils.convertDpToPixel(set.getLineWidth()));
            canvas.drawPath(path, mRenderPaint);
            if (set.getCircleRadius() > 0f) {
                mRenderPaint.setStyle(Paint.Style.FILL);
                float r = Utils.convertDpToPixel(set.getCircleRadius()) / 2f;
                for (int i = 0; i < set.getEntryCount(); i++) {
                    Entry e = set.getEntryForIndex(i);
                    if (e == null || Float.isNaN(e.getVal())) continue;
                    canvas.drawCircle(getPixelX(e.getXIndex()), getPixelY(e.getVal(), set.getAxisDependency()), r, mRenderPaint);
                }
            }
        }
    }

    /**
     * Every data set draws at the entry's own x, so bars of several sets overlap, whereas the
     * library places them side by side in groups; no value text is drawn here.
     */
    protected void drawBarData(Canvas canvas, BarData data) {
        if (data == null) return;
        RectF c = mViewPortHandler.getContentRect();
        float slot = c.width() / mDeltaX;
        for (IBarDataSet set : data.getDataSets()) {
            float half = slot * (1f - set.getBarSpace()) / 2f;
            mRenderPaint.setStyle(Paint.Style.FILL);
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                if (e == null || Float.isNaN(e.getVal())) continue;
                float x = getPixelX(e.getXIndex());
                float top = getPixelY(Math.max(e.getVal(), 0f), set.getAxisDependency());
                float bottom = Math.min(c.bottom, getPixelY(Math.min(e.getVal(), 0f), set.getAxisDependency()));
                mRenderPaint.setColor(set.getColor(i));
                canvas.drawRect(x - half, top, x + half, bottom, mRenderPaint);
            }
        }
    }

    /**
     * Bodies are always filled and wicks take the body colour, whereas the library follows the
     * set's increasing and decreasing paint styles and shadow colour.
     */
    protected void drawCandleData(Canvas canvas, CandleData data) {
        if (data == null) return;
        RectF c = mViewPortHandler.getContentRect();
        float slot = c.width() / mDeltaX;
        for (ICandleDataSet set : data.getDataSets()) {
            float half = slot * (1f - set.getBarSpace()) / 2f;
            for (int i = 0; i < set.getEntryCount(); i++) {
                CandleEntry e = set.getEntryForIndex(i);
                if (e == null) continue;
                YAxis.AxisDependency dep = set.getAxisDependency();
                float x = getPixelX(e.getXIndex());
                int color = e.getClose() >= e.getOpen() ? set.getIncreasingColor() : set.getDecreasingColor();
                mRenderPaint.setStyle(Paint.Style.STROKE);
                mRenderPaint.setStrokeWidth(1f);
                mRenderPaint.setColor(color);
                canvas.drawLine(x, getPixelY(e.getHigh(), dep), x, getPixelY(e.getLow(), dep), mRenderPaint);
                mRenderPaint.setStyle(Paint.Style.FILL);
                float top = getPixelY(Math.max(e.getOpen(), e.getClose()), dep);
                float bottom = getPixelY(Math.min(e.getOpen(), e.getClose()), dep);
                canvas.drawRect(x - half, top, x + half, Math.max(bottom, top + 1f), mRenderPaint);
            }
        }
    }
}
