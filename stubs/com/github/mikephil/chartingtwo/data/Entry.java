// Stand-in for MPAndroidChart 2.x (renamed fork com.github.mikephil.chartingtwo): data.Entry,
// one value at an x index (the position in the chart data's x values).
package com.github.mikephil.chartingtwo.data;

public class Entry {

    private float mVal = 0f;
    private int mXIndex = 0;
    private Object mData = null;

    public Entry(float val, int xIndex) {
        mVal = val;
        mXIndex = xIndex;
    }

    public int getXIndex() {
        return mXIndex;
    }

    public float getVal() {
        return mVal;
    }

    /**
     * No getData here, unlike the library.
     */
    public void setData(Object data) {
        this.mData = data;
    }

    @Override
    public String toString() {
        return "Entry, xIndex: " + mXIndex + " val (sum): " + getVal();
    }
}
