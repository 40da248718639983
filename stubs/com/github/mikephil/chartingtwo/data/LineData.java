// Stand-in for MPAndroidChart 2.x (renamed fork com.github.mikephil.chartingtwo): data.LineData.
package com.github.mikephil.chartingtwo.data;

import com.github.mikephil.chartingtwo.interfaces.datasets.ILineDataSet;

import java.util.List;

public class LineData extends ChartData<ILineDataSet> {

    public LineData(List<String> xVals, List<ILineDataSet> dataSets) {
        super(xVals, dataSets);
    }

    public LineData(String[] xVals, List<ILineDataSet> dataSets) {
        super(xVals, dataSets);
    }

    public LineData(List<String> xVals, ILineDataSet dataSet) {
        super(xVals, single(dataSet));
    }

    public LineData(String[] xVals, ILineDataSet dataSet) {
        super(xVals, single(dataSet));
    }
}
