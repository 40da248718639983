// Stand-in for MPAndroidChart 2.x (renamed fork com.github.mikephil.chartingtwo): listener.OnChartValueSelectedListener.
package com.github.mikephil.chartingtwo.listener;

import com.github.mikephil.chartingtwo.data.Entry;
import com.github.mikephil.chartingtwo.highlight.Highlight;

public interface OnChartValueSelectedListener {

    void onValueSelected(Entry e, int dataSetIndex, Highlight h);

    void onNothingSelected();
}
