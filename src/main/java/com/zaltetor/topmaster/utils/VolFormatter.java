package com.zaltetor.topmaster.utils;

import com.github.mikephil.chartingtwo.components.YAxis;
import com.github.mikephil.chartingtwo.formatter.YAxisValueFormatter;

import java.text.DecimalFormat;

/**
 * Volume axis formatter: divides the value by the unit (e.g. 10000 for "万手") and keeps two
 * decimals.
 */
public class VolFormatter implements YAxisValueFormatter {

    private final int unit;
    private DecimalFormat mFormat;

    public VolFormatter(int unit) {
        this.unit = unit;
        mFormat = new DecimalFormat("#0.00");
    }

    @Override
    public String getFormattedValue(float value, YAxis yAxis) {
        // unit must not be 0: float division would give Infinity or NaN, never an exception.
        value = value / unit;
        // An exact zero shows "0" rather than "0.00"; 15000 over unit 10000 shows "1.50".
        if (value == 0) {
            return "0";
        }
        return mFormat.format(value);
    }
}
