// Stand-in for MPAndroidChart 2.x (renamed fork com.github.mikephil.chartingtwo): data.CandleData.
package com.github.mikephil.chartingtwo.data;

import com.github.mikephil.chartingtwo.interfaces.datasets.ICandleDataSet;

import java.util.List;

public class CandleData extends ChartData<ICandleDataSet> {

    public CandleData(List<String> xVals, List<ICandleDataSet> dataSets) {
        super(xVals, dataSets);
    }

    public CandleData(String[] xVals, List<ICandleDataSet> dataSets) {
        super(xVals, dataSets);
    }

    public CandleData(List<String> xVals, ICandleDataSet dataSet) {
        super(xVals, single(dataSet));
    }

    public CandleData(String[] xVals, ICandleDataSet dataSet) {
        super(xVals, single(dataSet));
    }
}
