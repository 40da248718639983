// Stand-in for MPAndroidChart 2.x (renamed fork com.github.mikephil.chartingtwo): components.XAxis,
// whose labels are the chart data's x values, one every getLabelModulus() indexes.
package com.github.mikephil.chartingtwo.components;

import java.util.ArrayList;
import java.util.List;

public class XAxis extends AxisBase {

    public enum XAxisPosition {
        TOP, BOTTOM, BOTH_SIDED, TOP_INSIDE, BOTTOM_INSIDE
    }

    protected List<String> mValues = new ArrayList<>();
    protected int mAxisLabelModulus = 1;
    private XAxisPosition mPosition = XAxisPosition.TOP;

    public XAxisPosition getPosition() {
        return mPosition;
    }

    public void setPosition(XAxisPosition pos) {
        mPosition = pos;
    }

    public void setValues(List<String> values) {
        mValues = values == null ? new ArrayList<String>() : values;
    }

    public List<String> getValues() {
        return mValues;
    }

    public void setLabelModulus(int modulus) {
        mAxisLabelModulus = Math.max(1, modulus);
    }

    public int getLabelModulus() {
        return mAxisLabelModulus;
    }

    /** The label drawn under x index {@code index}, or null where none is drawn. */
    public String getLabelForIndex(int index) {
        if (index < 0 || index >= mValues.size() || index % mAxisLabelModulus != 0) return null;
        return mValues.get(index);
    }
}
