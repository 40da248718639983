package com.zaltetor.topmaster.ui.chart;

import android.util.SparseArray;

import com.github.mikephil.chartingtwo.components.XAxis;

/**
 * X axis of the intraday chart: labels only at the given indices (e.g. 0 -> "09:30", 120 ->
 * "11:30/13:00"), none elsewhere.
 */
public class MyXAxis extends XAxis {

    private SparseArray<String> labels;

    public void setXLabels(SparseArray<String> labels) {
        this.labels = labels;
    }

    @Override
    public String getLabelForIndex(int index) {
        // Without a map, the default labels apply.
        if (labels == null) {
            return super.getLabelForIndex(index);
        }
        // An index without an entry gives null, which means no label at that index.
        return labels.get(index);
    }
}
