package com.zaltetor.topmaster.ui.chart.bean;

/**
 * One bar of api getMinuteData(type, label): day, week, month or five-minute quote.
 */
public class MinuteKlineBean {
    /**
     * Unix time of the bar, in seconds.
     */
    private long time;
    private float open;
    private float close;
    private float high;
    private float low;
    private float volume;

    public long getTime() {
        // Seconds, while java.util.Date counts milliseconds: multiply by 1000 before converting,
        // e.g. 1500000000 becomes 1500000000000.
        return time;
    }

    public float getOpen() {
        return open;
    }

    public float getClose() {
        return close;
    }

    public float getHigh() {
        return high;
    }

    public float getLow() {
        return low;
    }

    public float getVolume() {
        return volume;
    }
}
