// Stand-in for MPAndroidChart 2.x (renamed fork com.github.mikephil.chartingtwo): interfaces.datasets.IDataSet.
package com.github.mikephil.chartingtwo.interfaces.datasets;

import com.github.mikephil.chartingtwo.components.YAxis;
import com.github.mikephil.chartingtwo.data.Entry;

import java.util.List;

public interface IDataSet<T extends Entry> {

    String getLabel();

    int getEntryCount();

    T getEntryForIndex(int index);

    T getEntryForXIndex(int xIndex);

    float getYMin();

    float getYMax();

    int getColor();

    int getColor(int index);

    List<Integer> getColors();

    YAxis.AxisDependency getAxisDependency();

    boolean isHighlightEnabled();

    int getHighLightColor();

    boolean isDrawValuesEnabled();
}
