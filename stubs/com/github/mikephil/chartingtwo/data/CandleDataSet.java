// Stand-in for MPAndroidChart 2.x (renamed fork com.github.mikephil.chartingtwo): data.CandleDataSet,
// K-lines whose min/max come from the shadows' low/high.
package com.github.mikephil.chartingtwo.data;

import android.graphics.Color;

import com.github.mikephil.chartingtwo.interfaces.datasets.ICandleDataSet;

import java.util.List;

/**
 * Increasing, decreasing and shadow colours start as red, green and dark grey here; the library's
 * defaults leave them unset.
 */
public class CandleDataSet extends DataSet<CandleEntry> implements ICandleDataSet {

    private float mBarSpace = 0.1f;
    private int mIncreasingColor = Color.RED;
    private int mDecreasingColor = Color.GREEN;
    private int mShadowColor = Color.DKGRAY;

    public CandleDataSet(List<CandleEntry> yVals, String label) {
        super(yVals, label);
    }

    @Override
    protected float entryLow(CandleEntry e) {
        return e.getLow();
    }

    @Override
    protected float entryHigh(CandleEntry e) {
        return e.getHigh();
    }

    @Override
    public float getBarSpace() {
        return mBarSpace;
    }

    public void setIncreasingColor(int color) {
        mIncreasingColor = color;
    }

    @Override
    public int getIncreasingColor() {
        return mIncreasingColor;
    }

    public void setDecreasingColor(int color) {
        mDecreasingColor = color;
    }

    @Override
    public int getDecreasingColor() {
        return mDecreasingColor;
    }

    public void setShadowColor(int color) {
        mShadowColor = color;
    }

    @Override
    public int getShadowColor() {
        return mShadowColor;
    }
}
