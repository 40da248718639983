// Stand-in for MPAndroidChart 3.x (com.github.mikephil.charting): components.AxisBase, which keeps its
// formatter, label count and custom min/max, and computes its range and label values.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.text.DecimalFormat;

/**
 * Keeps an axis's formatter, label count and range and, unlike MPAndroidChart 3.x, fills mEntries
 * itself: calculate, setAxisMinimum and setAxisMaximum each end by calling computeAxisValues,
 * while in the library they only set the range and the axis renderer computes the label values.
 */
public abstract class AxisBase extends ComponentBase {

    protected IAxisValueFormatter mAxisValueFormatter;
    protected boolean mDrawGridLines = true;
    protected int mLabelCount = 6;
    protected boolean mForceLabels = false;
    protected boolean mCustomAxisMin = false;
    protected boolean mCustomAxisMax = false;
    public float mAxisMaximum = 0f;
    public float mAxisMinimum = 0f;
    public float mAxisRange = 0f;
    /** The values the labels are drawn at. */
    public float[] mEntries = new float[]{};
    /** Smallest step between two labels, 0 for none. */
    protected float mGranularity = 0f;

    public void setValueFormatter(IAxisValueFormatter f) {
        mAxisValueFormatter = f;
    }

    public IAxisValueFormatter getValueFormatter() {
        // Gives null while no formatter is set, whereas the library then creates and returns a
        // default formatter.
        return mAxisValueFormatter;
    }

    public void setLabelCount(int count) {
        if (count > 25) count = 25;
        if (count < 2) count = 2;
        mLabelCount = count;
        mForceLabels = false;
    }

    public void setLabelCount(int count, boolean force) {
        setLabelCount(count);
        mForceLabels = force;
    }

    public void setDrawGridLines(boolean enabled) {
        mDrawGridLines = enabled;
    }

    public void setAxisMaximum(float max) {
        mCustomAxisMax = true;
        mAxisMaximum = max;
        mAxisRange = Math.abs(max - mAxisMinimum);
        computeAxisValues();
    }

    public void setAxisMinimum(float min) {
        mCustomAxisMin = true;
        mAxisMinimum = min;
        mAxisRange = Math.abs(mAxisMaximum - min);
        computeAxisValues();
    }

    public void resetAxisMinimum() {
        mCustomAxisMin = false;
    }

    public float getAxisMinimum() {
        return mAxisMinimum;
    }

    /** Sets the range from the data's min/max (custom min/max win), then the label values. */
    public void calculate(float dataMin, float dataMax) {
        float min = mCustomAxisMin ? mAxisMinimum : dataMin;
        float max = mCustomAxisMax ? mAxisMaximum : dataMax;
        if (Math.abs(max - min) == 0f) {
            max = max + 1f;
            min = min - 1f;
        }
        mAxisMinimum = min;
        mAxisMaximum = max;
        mAxisRange = Math.abs(max - min);
        computeAxisValues();
    }

    protected void computeAxisValues() {
        double range = mAxisRange;
        if (range <= 0 || mLabelCount <= 0) {
            mEntries = new float[]{};
            return;
        }
        if (mForceLabels) {
            float step = (float) range / (float) (mLabelCount - 1);
            mEntries = new float[mLabelCount];
            for (int i = 0; i < mLabelCount; i++) mEntries[i] = mAxisMinimum + step * i;
            return;
        }
        double rawInterval = range / mLabelCount;
        double magnitude = Math.pow(10, Math.floor(Math.log10(rawInterval)));
        double interval = Math.ceil(rawInterval / magnitude) * magnitude;
        if (interval < mGranularity) interval = mGranularity;
        double first = Math.ceil(mAxisMinimum / interval) * interval;
        double last = Math.floor(mAxisMaximum / interval) * interval;
        int n = 0;
        for (double f = first; f <= last + interval / 1000; f += interval) n++;
        mEntries = new float[n];
        double f = first;
        for (int i = 0; i < n; i++, f += interval) mEntries[i] = (float) f;
    }

    /** The text of label {@code index}, through the formatter when one is set. */
    public String getFormattedLabel(int index) {
        if (index < 0 || index >= mEntries.length) return "";
        if (mAxisValueFormatter != null) return mAxisValueFormatter.getFormattedValue(mEntries[index], this);
        return new DecimalFormat("###,###,###,##0.#").format(mEntries[index]);
    }
}
