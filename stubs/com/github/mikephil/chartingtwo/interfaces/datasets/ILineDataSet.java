// Stand-in for MPAndroidChart 2.x (renamed fork com.github.mikephil.chartingtwo): interfaces.datasets.ILineDataSet.
package com.github.mikephil.chartingtwo.interfaces.datasets;

import com.github.mikephil.chartingtwo.data.Entry;

public interface ILineDataSet extends IDataSet<Entry> {

    float getLineWidth();

    float getCircleRadius();

    boolean isDrawFilledEnabled();
}
