package com.zaltetor.topmaster.ui.chart.bean;

/**
 * 随机指标
 */

public class KDJBean implements ChartImp {

    /**
     * K
     */
    public float K;
    /**
     * D
     */
    public float D;
    /**
     * J
     */
    public float J;
    /**
     * 未成熟随机值 (收盘价 – 最近N日最低价) ／ (最近N日最高价 – 最近N日最低价) * 100
     */
    public float RSV;
}
