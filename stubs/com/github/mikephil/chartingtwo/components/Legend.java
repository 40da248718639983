// Stand-in for MPAndroidChart 2.x (renamed fork com.github.mikephil.chartingtwo): components.Legend,
// drawn by the chart as one coloured square and label per data set.
package com.github.mikephil.chartingtwo.components;

public class Legend extends ComponentBase {

    public Legend() {
        mTextSize = 9f;
    }
}
