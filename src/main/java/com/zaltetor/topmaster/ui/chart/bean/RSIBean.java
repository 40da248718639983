/*
 * Holds three relative strength index values, RSI1 to RSI3, as public floats.
 */
package com.zaltetor.topmaster.ui.chart.bean;

/**
 * 相对强弱指数
 */

public class RSIBean implements ChartImp {

    public float RSI1;
    public float RSI2;
    public float RSI3;
}
