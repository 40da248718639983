package com.zaltetor.topmaster.ui.chart.bean;

import java.util.List;

/**
 * Answer of api getNewMinuteData: today's minute ticks of one stock and yesterday's close.
 */
public class MinuteNewBean {

    private int error;
    private String message;
    /**
     * Yesterday's close, the base line of the minute chart.
     */
    private float close;
    private int total;
    private List<RowsBean> rows;

    public int getError() {
        return error;
    }

    public float getClose() {
        return close;
    }

    public int getTotal() {
        return total;
    }

    public List<RowsBean> getRows() {
        // Rows of this type are looked up by chart x index in MyLineChart.
        return rows;
    }

    /**
     * One minute: price and the volume and amount traded so far today.
     */
    public static class RowsBean implements ChartImp {
        private String time;
        private float newPrice;
        /**
         * Running totals: one minute's volume is the difference between two consecutive rows, e.g.
         * 1500 then 1800 gives 300.
         */
        private long volume;
        private long amount;

        public float getNewPrice() {
            return newPrice;
        }

        public long getVolume() {
            return volume;
        }

        public void setVolume(long volume) {
            this.volume = volume;
        }

        public long getAmount() {
            return amount;
        }

        public void setAmount(long amount) {
            this.amount = amount;
        }
    }
}
