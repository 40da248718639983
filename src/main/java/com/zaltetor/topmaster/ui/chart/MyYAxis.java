package com.zaltetor.topmaster.ui.chart;

import com.github.mikephil.chartingtwo.components.YAxis;

/**
 * 分时图的Y轴：可以只显示最小、最大值（有基准值时加上基准值），高于基准的标签用 maxColor，
 * 低于基准的用 minColor；设了单位时最下方的标签显示单位（如"万手"）。
 */
public class MyYAxis extends YAxis {

    private boolean showOnlyMinMax = false;
    private String unit;
    private float baseValue = Float.NaN;
    private int maxColor;
    private int minColor;
    private boolean hasMaxColor = false;
    private boolean hasMinColor = false;

    public MyYAxis(AxisDependency position) {
        super(position);
    }

    public void setShowOnlyMinMax(boolean showOnlyMinMax) {
        this.showOnlyMinMax = showOnlyMinMax;
        computeAxisValues(mAxisMinimum, mAxisMaximum);
    }

    public boolean isShowOnlyMinMax() {
        return showOnlyMinMax;
    }

    public void setShowMaxAndUnit(String unit) {
        this.unit = unit;
    }

    public String getUnit() {
        return unit;
    }

    public void setBaseValue(float baseValue) {
        this.baseValue = baseValue;
        computeAxisValues(mAxisMinimum, mAxisMaximum);
    }

    public float getBaseValue() {
        return baseValue;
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
        if (!Float.isNaN(baseValue) && baseValue > min && baseValue < max) {
            mEntries = new float[]{min, baseValue, max};
        } else {
            mEntries = new float[]{min, max};
        }
        mEntryCount = mEntries.length;
    }

    @Override
    public String getFormattedLabel(int index) {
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
