/*
 * Read-only reply holding a list of recent trades and the close price they are compared against.
 * Each RowsBean carries a time string, a trade price, a volume, and a sell price and a buy price.
 */
package com.zaltetor.topmaster.ui.chart.bean;

import java.util.List;

/**
 * Answer of api getTransDetails(label, limit): the latest tick-by-tick trades of one stock.
 */
public class TransDetailsBean {

    private int error;
    private String message;
    /**
     * Yesterday's close; trade prices are coloured against it.
     */
    private float close;
    private List<RowsBean> rows;

    public int getError() {
        return error;
    }

    public float getClose() {
        return close;
    }

    /**
     * Returns the stored list as it is, so this is null when no rows were set.
     */
    public List<RowsBean> getRows() {
        return rows;
    }

    public static class RowsBean {
        private String time;
        private float newPrice;
        /**
         * Volume is a float here, unlike the long volume of the minute rows.
         */
        private float volume;
        private float sell_price;
        private float buy_price;

        public String getTime() {
            return time;
        }

        public float getNewPrice() {
            return newPrice;
        }

        public float getVolume() {
            return volume;
        }

        public float getSell_price() {
            return sell_price;
        }

        public float getBuy_price() {
            return buy_price;
        }
    }
}
