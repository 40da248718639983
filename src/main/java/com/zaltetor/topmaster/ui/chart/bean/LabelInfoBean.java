package com.zaltetor.topmaster.ui.chart.bean;

/**
 * Answer of api getLabelInfo: the quote of one stock or index today.
 */
public class LabelInfoBean {

    private int error;
    private String message;
    private String label;
    private String name;
    private float newPrice;
    /**
     * Yesterday's close, the base of the day's change.
     */
    private float close;
    private float open;
    private float high;
    private float low;
    private float volume;
    private float amount;

    public int getError() {
        return error;
    }

    public float getNewPrice() {
        return newPrice;
    }

    /**
     * The day's change is newPrice against this: newPrice 10.20 with close 10.00 gives +2%.
     */
    public float getClose() {
        return close;
    }

    public float getOpen() {
        return open;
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

    public float getAmount() {
        return amount;
    }
}
