// Stand-in for MPAndroidChart 2.x (renamed fork com.github.mikephil.chartingtwo): charts.Chart,
// a View that keeps its data, legend, description and highlights, and selects a value by touch.
package com.github.mikephil.chartingtwo.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.chartingtwo.components.Legend;
import com.github.mikephil.chartingtwo.data.ChartData;
import com.github.mikephil.chartingtwo.data.Entry;
import com.github.mikephil.chartingtwo.highlight.Highlight;
import com.github.mikephil.chartingtwo.interfaces.datasets.IDataSet;
import com.github.mikephil.chartingtwo.listener.OnChartValueSelectedListener;
import com.github.mikephil.chartingtwo.utils.Utils;
import com.github.mikephil.chartingtwo.utils.ViewPortHandler;

import java.util.List;

public abstract class Chart<T extends ChartData<? extends IDataSet<? extends Entry>>> extends View {

    protected T mData = null;
    protected String mNoDataText = "No chart data available.";
    protected String mDescription = "Description";
    protected Legend mLegend;
    protected OnChartValueSelectedListener mSelectionListener;
    protected Highlight[] mIndicesToHighlight;
    protected boolean mTouchEnabled = true;
    protected boolean mDrawMarkerViews = true;
    private float mExtraTopOffset = 0f, mExtraRightOffset = 0f, mExtraBottomOffset = 0f, mExtraLeftOffset = 0f;
    protected ViewPortHandler mViewPortHandler = new ViewPortHandler();
    protected Paint mTextPaint;
    protected Paint mRenderPaint;

    public Chart(Context context) {
        super(context);
        init();
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public Chart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    protected void init() {
        mLegend = new Legend();
        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setTextSize(Utils.convertDpToPixel(10f));
        mRenderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    public void setData(T data) {
        mData = data;
        mIndicesToHighlight = null;
        notifyDataSetChanged();
    }

    public T getData() {
        return mData;
    }

    public void notifyDataSetChanged() {
        if (mData == null) return;
        calcMinMax();
        calculateOffsets();
        invalidate();
    }

    protected abstract void calcMinMax();

    protected abstract void calculateOffsets();

    /** The highlight for a touch at (x, y), or null. */
    protected abstract Highlight getHighlightByTouchPoint(float x, float y);

    protected abstract void drawChart(Canvas canvas);

    public boolean isEmpty() {
        return mData == null || mData.getYValCount() <= 0;
    }

    public void setNoDataText(String text) {
        mNoDataText = text;
        invalidate();
    }

    public void setDescription(String desc) {
        mDescription = desc == null ? "" : desc;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener l) {
        mSelectionListener = l;
    }

    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    public void setExtraLeftOffset(float offset) {
        // Stored exactly as given. MPAndroidChart converts this argument from dp to pixels before
        // storing it.
        mExtraLeftOffset = offset;
        calculateOffsets();
    }

    public float getExtraLeftOffset() {
        return mExtraLeftOffset;
    }

    public void setExtraRightOffset(float offset) {
        // As with the left offset, the value is kept raw here, while MPAndroidChart converts it
        // from dp to pixels.
        mExtraRightOffset = offset;
        calculateOffsets();
    }

    public float getExtraRightOffset() {
        return mExtraRightOffset;
    }

    public float getExtraTopOffset() {
        return mExtraTopOffset;
    }

    public float getExtraBottomOffset() {
        return mExtraBottomOffset;
    }

    public ViewPortHandler getViewPortHandler() {
        return mViewPortHandler;
    }

    /** Highlights the given values without calling the listener; null or empty clears. */
    public void highlightValues(Highlight[] highs) {
        mIndicesToHighlight = highs == null || highs.length == 0 || highs[0] == null ? null : highs;
        invalidate();
    }

    /** Highlights one value without calling the listener; null clears. */
    public void highlightValue(Highlight high) {
        highlightValue(high, false);
    }

    protected void highlightValue(Highlight high, boolean callListener) {
        Entry e = null;
        if (high == null || mData == null) {
            mIndicesToHighlight = null;
        } else {
            e = mData.getEntryForHighlight(high);
            mIndicesToHighlight = e == null ? null : new Highlight[]{high};
        }
        invalidate();
        if (callListener && mSelectionListener != null) {
            if (!valuesToHighlight()) {
                mSelectionListener.onNothingSelected();
            } else {
                mSelectionListener.onValueSelected(e, high.getDataSetIndex(), high);
            }
        }
    }

    public boolean valuesToHighlight() {
        return mIndicesToHighlight != null && mIndicesToHighlight.length > 0 && mIndicesToHighlight[0] != null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mTouchEnabled || isEmpty()) return false;
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            Highlight h = getHighlightByTouchPoint(event.getX(), event.getY());
            Highlight current = valuesToHighlight() ? mIndicesToHighlight[0] : null;
            if (action == MotionEvent.ACTION_DOWN && (h == null || h.equalTo(current))) {
                highlightValue(null, true);
            } else if (h != null && !h.equalTo(current)) {
                highlightValue(h, true);
            }
            return true;
        }
        return action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mViewPortHandler.setChartDimens(w, h);
        calculateOffsets();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isEmpty()) {
            if (mNoDataText != null && mNoDataText.length() > 0) {
                mTextPaint.setColor(Color.rgb(247, 189, 51));
                mTextPaint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(mNoDataText, getWidth() / 2f, getHeight() / 2f, mTextPaint);
            }
            return;
        }
        drawChart(canvas);
        // drawMarkers has an empty body in this stub, so no marker appears unless a subclass
        // overrides it. In MPAndroidChart the base Chart draws its MarkerView at each highlighted
        // entry.
        if (mDrawMarkerViews && valuesToHighlight()) drawMarkers(canvas);
        drawLegend(canvas);
        drawDescription(canvas);
    }

    /** Draws the markers of the highlighted values; charts with markers override it. */
    protected void drawMarkers(Canvas canvas) {
    }

    /** Height the legend takes below the content, in pixels. */
    protected float getLegendHeight() {
        if (!mLegend.isEnabled() || mData == null) return 0f;
        return mLegend.getTextSize() * 1.8f;
    }

    protected void drawLegend(Canvas canvas) {
        if (!mLegend.isEnabled() || mData == null) return;
        float size = mLegend.getTextSize();
        float x = mViewPortHandler.offsetLeft();
        float y = getHeight() - size * 0.5f;
        mTextPaint.setTextSize(size);
        mTextPaint.setTextAlign(Paint.Align.LEFT);
        // The stub draws one unwrapped row, with a square and a label for each set that has a
        // label, using only that set's first color. MPAndroidChart's legend renderer also handles
        // position, form shape and wrapping.
        List<? extends IDataSet<? extends Entry>> sets = mData.getAllDataSets();
        for (IDataSet<? extends Entry> set : sets) {
            if (set.getLabel() == null) continue;
            mRenderPaint.setStyle(Paint.Style.FILL);
            mRenderPaint.setColor(set.getColor());
            canvas.drawRect(x, y - size, x + size, y, mRenderPaint);
            x += size * 1.5f;
            mTextPaint.setColor(mLegend.getTextColor());
            canvas.drawText(set.getLabel(), x, y, mTextPaint);
            x += mTextPaint.measureText(set.getLabel()) + size * 1.5f;
        }
    }

    protected void drawDescription(Canvas canvas) {
        if (mDescription == null || mDescription.length() == 0) return;
        mTextPaint.setTextSize(Utils.convertDpToPixel(9f));
        mTextPaint.setColor(Color.BLACK);
        mTextPaint.setTextAlign(Paint.Align.RIGHT);
        canvas.drawText(mDescription, getWidth() - mViewPortHandler.offsetRight() - 10, getHeight() - mViewPortHandler.offsetBottom() - 10, mTextPaint);
    }
}
