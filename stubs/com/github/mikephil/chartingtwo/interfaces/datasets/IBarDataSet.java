// Stand-in for MPAndroidChart 2.x (renamed fork com.github.mikephil.chartingtwo): interfaces.datasets.IBarDataSet.
package com.github.mikephil.chartingtwo.interfaces.datasets;

import com.github.mikephil.chartingtwo.data.BarEntry;

public interface IBarDataSet extends IDataSet<BarEntry> {

    float getBarSpace();

    int getHighLightAlpha();
}
