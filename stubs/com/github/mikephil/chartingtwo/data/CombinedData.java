// Stand-in for MPAndroidChart 2.x (renamed fork com.github.mikephil.chartingtwo): data.CombinedData,
// line, bar and candle data over the same x values; data set indexes run bars, candles, lines.
package com.github.mikephil.chartingtwo.data;

import com.github.mikephil.chartingtwo.interfaces.datasets.IDataSet;

import java.util.ArrayList;
import java.util.List;

/**
 * Data set indexes run bars, candles, lines whatever order setData is called in, while the library
 * appends each part's sets in call order.
 */
public class CombinedData extends ChartData<IDataSet<? extends Entry>> {

    private LineData mLineData;
    private BarData mBarData;
    private CandleData mCandleData;

    public CombinedData(List<String> xVals) {
        super(xVals, null);
    }

    public CombinedData(String[] xVals) {
        super(xVals, null);
    }

    public void setData(LineData data) {
        mLineData = data;
        calcMinMax();
    }

    public void setData(BarData data) {
        mBarData = data;
        calcMinMax();
    }

    public void setData(CandleData data) {
        mCandleData = data;
        calcMinMax();
    }

    public LineData getLineData() {
        return mLineData;
    }

    public BarData getBarData() {
        return mBarData;
    }

    public CandleData getCandleData() {
        return mCandleData;
    }

    @Override
    public List<? extends IDataSet<? extends Entry>> getAllDataSets() {
        List<IDataSet<? extends Entry>> sets = new ArrayList<>();
        if (mBarData != null) sets.addAll(mBarData.getDataSets());
        if (mCandleData != null) sets.addAll(mCandleData.getDataSets());
        if (mLineData != null) sets.addAll(mLineData.getDataSets());
        return sets;
    }

    @Override
    public List<IDataSet<? extends Entry>> getDataSets() {
        List<IDataSet<? extends Entry>> sets = new ArrayList<>();
        sets.addAll(getAllDataSets());
        return sets;
    }
}
