/*
 * Generic read-only list reply. T is fixed by whoever declares the variable, and getData returns
 * the stored list of T.
 */
package com.zaltetor.topmaster.ui.chart.enity;

import java.util.List;

/**
 * List answer of the quote server: error code, message, total count and the rows.
 */
public class ReturnListValue<T> {

    private int error;
    private String msg;
    /**
     * total is a separate field, so it need not equal the size of data.
     */
    private int total;
    private List<T> data;

    public int getError() {
        return error;
    }

    public String getMsg() {
        return msg;
    }

    public int getTotal() {
        return total;
    }

    public List<T> getData() {
        return data;
    }

    @Override
    public String toString() {
        // data prints through the list's toString, which calls toString on each element.
        return "ReturnListValue{" +
                "error=" + error +
                ", msg='" + msg + '\'' +
                ", total=" + total +
                ", data=" + data +
                '}';
    }
}
