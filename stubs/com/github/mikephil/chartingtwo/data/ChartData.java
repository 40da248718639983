// Stand-in for MPAndroidChart 2.x (renamed fork com.github.mikephil.chartingtwo): data.ChartData,
// the x values (labels, one per x index) and the data sets, with their min/max per axis.
package com.github.mikephil.chartingtwo.data;

import com.github.mikephil.chartingtwo.components.YAxis;
import com.github.mikephil.chartingtwo.highlight.Highlight;
import com.github.mikephil.chartingtwo.interfaces.datasets.IDataSet;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Unlike MPAndroidChart 2.x, the constructor does not check that no data set holds more entries
 * than there are x values, so it never throws IllegalArgumentException for that case.
 */
public abstract class ChartData<T extends IDataSet<? extends Entry>> {

    protected float mLeftAxisMax = 0f;
    protected float mLeftAxisMin = 0f;
    protected float mRightAxisMax = 0f;
    protected float mRightAxisMin = 0f;
    protected List<String> mXVals;
    protected List<T> mDataSets;

    public ChartData(List<String> xVals, List<T> sets) {
        this.mXVals = xVals == null ? new ArrayList<String>() : xVals;
        this.mDataSets = sets == null ? new ArrayList<T>() : sets;
        calcMinMax();
    }

    public ChartData(String[] xVals, List<T> sets) {
        this(xVals == null ? null : new ArrayList<>(Arrays.asList(xVals)), sets);
    }

    protected static <S> List<S> single(S set) {
        List<S> list = new ArrayList<>();
        if (set != null) list.add(set);
        return list;
    }

    protected void calcMinMax() {
        float[] left = minMax(getAllDataSets(), YAxis.AxisDependency.LEFT);
        float[] right = minMax(getAllDataSets(), YAxis.AxisDependency.RIGHT);
        boolean hasLeft = !Float.isNaN(left[0]);
        boolean hasRight = !Float.isNaN(right[0]);
        // An axis with no data set of its own shows the range of the other one.
        mLeftAxisMin = hasLeft ? left[0] : (hasRight ? right[0] : 0f);
        mLeftAxisMax = hasLeft ? left[1] : (hasRight ? right[1] : 0f);
        mRightAxisMin = hasRight ? right[0] : mLeftAxisMin;
        mRightAxisMax = hasRight ? right[1] : mLeftAxisMax;
    }

    private static float[] minMax(List<? extends IDataSet<? extends Entry>> sets, YAxis.AxisDependency dependency) {
        float min = Float.NaN;
        float max = Float.NaN;
        for (IDataSet<? extends Entry> set : sets) {
            if (set == null || set.getEntryCount() == 0) continue;
            if (dependency != null && set.getAxisDependency() != dependency) continue;
            if (Float.isNaN(min) || set.getYMin() < min) min = set.getYMin();
            if (Float.isNaN(max) || set.getYMax() > max) max = set.getYMax();
        }
        return new float[]{min, max};
    }

    /** Every data set this data draws; combined data answers the sets of all its parts. */
    public List<? extends IDataSet<? extends Entry>> getAllDataSets() {
        return mDataSets;
    }

    public List<String> getXVals() {
        return mXVals;
    }

    public int getXValCount() {
        return mXVals.size();
    }

    public List<T> getDataSets() {
        return mDataSets;
    }

    public float getYMin(YAxis.AxisDependency axis) {
        return axis == YAxis.AxisDependency.LEFT ? mLeftAxisMin : mRightAxisMin;
    }

    public float getYMax(YAxis.AxisDependency axis) {
        return axis == YAxis.AxisDependency.LEFT ? mLeftAxisMax : mRightAxisMax;
    }

    public int getYValCount() {
        int count = 0;
        for (IDataSet<? extends Entry> set : getAllDataSets()) count += set.getEntryCount();
        return count;
    }

    public Entry getEntryForHighlight(Highlight highlight) {
        List<? extends IDataSet<? extends Entry>> sets = getAllDataSets();
        if (highlight == null || highlight.getDataSetIndex() < 0 || highlight.getDataSetIndex() >= sets.size()) return null;
        return sets.get(highlight.getDataSetIndex()).getEntryForXIndex(highlight.getXIndex());
    }
}
