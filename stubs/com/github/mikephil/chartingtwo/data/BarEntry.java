// Stand-in for MPAndroidChart 2.x (renamed fork com.github.mikephil.chartingtwo): data.BarEntry,
// with the fork's open/close marks (setmOpen/setmColse) that tell a rising bar from a falling one.
package com.github.mikephil.chartingtwo.data;

public class BarEntry extends Entry {

    private float mOpen = 0f;
    private float mColse = 0f;

    public BarEntry(float val, int xIndex) {
        super(val, xIndex);
    }

    public void setmOpen(float mOpen) {
        this.mOpen = mOpen;
    }

    public void setmColse(float mColse) {
        this.mColse = mColse;
    }
}
