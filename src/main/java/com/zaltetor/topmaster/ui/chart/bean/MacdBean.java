package com.zaltetor.topmaster.ui.chart.bean;

/**
 * 指数平滑移动平均线
 */

public class MacdBean implements ChartImp {

    /**
     * DIF
     */
    public float dif;
    /**
     * DEA
     */
    public float dea;
    /**
     * MACD值
     */
    public float macd;
    /**
     * 12天的指数移动平均线
     */
    public float ema12;
    /**
     * 26天的指数移动平均线
     */
    public float ema26;
}
