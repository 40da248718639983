package com.zaltetor.topmaster.utils;

import com.github.mikephil.chartingtwo.components.YAxis;
import com.github.mikephil.chartingtwo.formatter.YAxisValueFormatter;

import java.text.DecimalFormat;

/**
 * 成交量坐标轴格式化：数值除以单位（如 10000 对应"万手"）后保留两位小数。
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
        value = value / unit;
        if (value == 0) {
            return "0";
        }
        return mFormat.format(value);
    }
}
