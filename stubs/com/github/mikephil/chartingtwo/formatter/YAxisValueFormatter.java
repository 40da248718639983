// Stand-in for MPAndroidChart 2.x (renamed fork com.github.mikephil.chartingtwo): formatter.YAxisValueFormatter.
package com.github.mikephil.chartingtwo.formatter;

import com.github.mikephil.chartingtwo.components.YAxis;

public interface YAxisValueFormatter {

    String getFormattedValue(float value, YAxis yAxis);
}
