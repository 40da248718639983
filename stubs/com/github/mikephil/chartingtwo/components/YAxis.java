// Stand-in for MPAndroidChart 2.x (renamed fork com.github.mikephil.chartingtwo): components.YAxis,
// which computes its range from the data (or the custom min/max) and the values of its labels.
package com.github.mikephil.chartingtwo.components;

import com.github.mikephil.chartingtwo.formatter.YAxisValueFormatter;

import java.text.DecimalFormat;

/**
 * Range and label values are worked out here in calculate(), while MPAndroidChart 2.x does this in
 * the chart and its YAxisRenderer. When labels are not forced, the step here is the raw step
 * rounded up at its leading digit, so a raw step of 67 gives 70. The library instead turns a
 * leading digit above 5 into the next power of ten, giving 100. Without a formatter, labels use a
 * fixed pattern rather than the library's default formatter.
 */
public class YAxis extends AxisBase {

    public enum YAxisLabelPosition {
        OUTSIDE_CHART, INSIDE_CHART
    }

    public enum AxisDependency {
        LEFT, RIGHT
    }

    protected YAxisValueFormatter mYAxisValueFormatter;
    /** The values the labels are drawn at, from the bottom up. */
    public float[] mEntries = new float[]{};
    private int mLabelCount = 6;
    private boolean mForceLabels = false;
    private boolean mStartAtZero = true;
    protected float mCustomAxisMin = Float.NaN;
    protected float mCustomAxisMax = Float.NaN;
    protected float mSpacePercentTop = 10f;
    protected float mSpacePercentBottom = 10f;
    public float mAxisMaximum = 0f;
    public float mAxisMinimum = 0f;
    public float mAxisRange = 0f;
    private YAxisLabelPosition mPosition = YAxisLabelPosition.OUTSIDE_CHART;
    private AxisDependency mAxisDependency;

    public YAxis(AxisDependency position) {
        this.mAxisDependency = position;
    }

    public AxisDependency getAxisDependency() {
        return mAxisDependency;
    }

    public YAxisLabelPosition getLabelPosition() {
        return mPosition;
    }

    public void setPosition(YAxisLabelPosition pos) {
        mPosition = pos;
    }

    public void setLabelCount(int count, boolean force) {
        if (count > 25) count = 25;
        if (count < 2) count = 2;
        mLabelCount = count;
        mForceLabels = force;
    }

    public void setStartAtZero(boolean enabled) {
        mStartAtZero = enabled;
    }

    public void setAxisMinValue(float min) {
        mCustomAxisMin = min;
    }

    public void setAxisMaxValue(float max) {
        mCustomAxisMax = max;
    }

    public void setValueFormatter(YAxisValueFormatter f) {
        mYAxisValueFormatter = f;
    }

    /** Sets the axis range from the data's min/max and then the label values. */
    public void calculate(float dataMin, float dataMax) {
        float min = dataMin;
        float max = dataMax;
        if (mStartAtZero) {
            if (min < 0f && max < 0f) {
                max = 0f;
            } else {
                min = 0f;
            }
        }
        float range = Math.abs(max - min);
        if (range == 0f) {
            max = max + 1f;
            if (!mStartAtZero) min = min - 1f;
            range = Math.abs(max - min);
        }
        float topSpace = range / 100f * mSpacePercentTop;
        float bottomSpace = mStartAtZero ? 0f : range / 100f * mSpacePercentBottom;
        mAxisMaximum = Float.isNaN(mCustomAxisMax) ? max + topSpace : mCustomAxisMax;
        mAxisMinimum = Float.isNaN(mCustomAxisMin) ? min - bottomSpace : mCustomAxisMin;
        mAxisRange = Math.abs(mAxisMaximum - mAxisMinimum);
        computeAxisValues(mAxisMinimum, mAxisMaximum);
    }

    protected void computeAxisValues(float min, float max) {
        int labelCount = mLabelCount;
        double range = Math.abs(max - min);
        if (labelCount == 0 || range <= 0) {
            mEntries = new float[]{};
            return;
        }
        if (mForceLabels) {
            float step = (float) range / (float) (labelCount - 1);
            mEntries = new float[labelCount];
            float v = min;
            for (int i = 0; i < labelCount; i++) {
                mEntries[i] = v;
                v += step;
            }
        } else {
            double rawInterval = range / labelCount;
            double magnitude = Math.pow(10, Math.floor(Math.log10(rawInterval)));
            double interval = Math.ceil(rawInterval / magnitude) * magnitude;
            double first = Math.ceil(min / interval) * interval;
            double last = Math.floor(max / interval) * interval;
            int n = 0;
            for (double f = first; f <= last + interval / 1000; f += interval) n++;
            mEntries = new float[n];
            double f = first;
            for (int i = 0; i < n; i++, f += interval) mEntries[i] = (float) f;
        }
    }

    /** The text of label {@code index}, through the value formatter when one is set. */
    public String getFormattedLabel(int index) {
        if (index < 0 || index >= mEntries.length) return "";
        if (mYAxisValueFormatter != null) return mYAxisValueFormatter.getFormattedValue(mEntries[index], this);
        return new DecimalFormat("###,###,###,##0.##").format(mEntries[index]);
    }

    /** The colour of label {@code index}. */
    public int getLabelColor(int index) {
        return getTextColor();
    }
}
