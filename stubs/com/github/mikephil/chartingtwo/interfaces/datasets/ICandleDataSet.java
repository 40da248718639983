// Stand-in for MPAndroidChart 2.x (renamed fork com.github.mikephil.chartingtwo): interfaces.datasets.ICandleDataSet.
package com.github.mikephil.chartingtwo.interfaces.datasets;

import com.github.mikephil.chartingtwo.data.CandleEntry;

public interface ICandleDataSet extends IDataSet<CandleEntry> {

    int getIncreasingColor();

    int getDecreasingColor();

    int getShadowColor();

    float getBarSpace();
}
