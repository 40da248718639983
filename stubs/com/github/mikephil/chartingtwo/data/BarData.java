// Stand-in for MPAndroidChart 2.x (renamed fork com.github.mikephil.chartingtwo): data.BarData.
package com.github.mikephil.chartingtwo.data;

import com.github.mikephil.chartingtwo.interfaces.datasets.IBarDataSet;

import java.util.List;

public class BarData extends ChartData<IBarDataSet> {

    public BarData(List<String> xVals, List<IBarDataSet> dataSets) {
        super(xVals, dataSets);
    }

    public BarData(String[] xVals, List<IBarDataSet> dataSets) {
        super(xVals, dataSets);
    }

    public BarData(List<String> xVals, IBarDataSet dataSet) {
        super(xVals, single(dataSet));
    }

    public BarData(String[] xVals, IBarDataSet dataSet) {
        super(xVals, single(dataSet));
    }
}
