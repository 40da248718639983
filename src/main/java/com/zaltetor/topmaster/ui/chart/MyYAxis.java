package com.zaltetor.topmaster.ui.chart;

import com.github.mikephil.chartingtwo.components.YAxis;

/**
 * Y axis of the intraday chart: can show only the min and max values (plus the base value when
 * there is one); labels above the base use maxColor, those below it minColor; when a unit is set,
 * the bottom label shows the unit (e.g. "万手").
 */
public class MyYAxis extends YAxis {

    private boolean showOnlyMinMax = false;
    private String unit;
    private float baseValue = Float.NaN;
    private int maxColor;
    private int minColor;
    /**
     * 0 is itself a valid colour int, so these flags record whether a colour was set.
     */
    private boolean hasMaxColor = false;
    private boolean hasMinColor = false;

    public MyYAxis(AxisDependency position) {
        super(position);
    }

    public void setShowOnlyMinMax(boolean showOnlyMinMax) {
        this.showOnlyMinMax = showOnlyMinMax;
        // Recomputes the entries at once with the current axis range.
        computeAxisValues(mAxisMinimum, mAxisMaximum);
    }

    public void setShowMaxAndUnit(String unit) {
        this.unit = unit;
    }

    public void setBaseValue(float baseValue) {
        this.baseValue = baseValue;
        computeAxisValues(mAxisMinimum, mAxisMaximum);
    }

    public void setMaxColor(int maxColor) {
        this.maxColor = maxColor;
        hasMaxColor = true;
    }

    public void setMinColor(int minColor) {
        this.minColor = minColor;
        hasMinColor = true;
    }

    @Override
    protected void computeAxisValues(float min, float max) {
        if (!showOnlyMinMax) {
            super.computeAxisValues(min, max);
            return;
        }
        // The base is listed only when strictly inside the range: min 9.5, max 10.5, base 10 gives
        // {9.5, 10, 10.5}; base 11 gives {9.5, 10.5}.
        if (!Float.isNaN(baseValue) && baseValue > min && baseValue < max) {
            mEntries = new float[]{min, baseValue, max};
        } else {
            mEntries = new float[]{min, max};
        }
    }

    @Override
    public String getFormattedLabel(int index) {
        // Entry 0 is the minimum, the bottom label, so the unit replaces that value.
        if (showOnlyMinMax && unit != null && index == 0) {
            return unit;
        }
        return super.getFormattedLabel(index);
    }

    @Override
    public int getLabelColor(int index) {
        if (index < 0 || index >= mEntries.length) {
            return getTextColor();
        }
        // Without a base value the midpoint serves: 9.5 and 10.5 give 10. A label equal to the
        // base keeps the text colour.
        float base = Float.isNaN(baseValue) ? (mAxisMinimum + mAxisMaximum) / 2f : baseValue;
        if (mEntries[index] > base && hasMaxColor) {
            return maxColor;
        }
        if (mEntries[index] < base && hasMinColor) {
            return minColor;
        }
        return getTextColor();
    }
}
