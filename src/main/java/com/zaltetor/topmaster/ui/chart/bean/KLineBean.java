package com.zaltetor.topmaster.ui.chart.bean;

/**
 * One K-line bar built by ChartParse.calcDayKLineData from a MinuteKlineBean.
 */
public class KLineBean {
    /**
     * Label of the bar, e.g. "2017-08-01" for a day bar or "08-01 10:35" for a five-minute bar.
     */
    public String date;
    public float open;
    public float close;
    public float high;
    public float low;
    /**
     * Close of the bar before; the first bar uses its own close.
     */
    public float pre;
    /**
     * A whole number, unlike the float volume of the MinuteKlineBean it is built from.
     */
    public long vol;
}
