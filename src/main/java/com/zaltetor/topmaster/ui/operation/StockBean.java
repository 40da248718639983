/*
 * Response shape with an error code, a message and a list of held stocks. Prices, position and
 * profit are strings, so formatting or any arithmetic happens wherever they are shown.
 */
package com.zaltetor.topmaster.ui.operation;

import java.util.List;

/**
 * Answer of api getStockBean: the stocks an operation account holds (item_stocks).
 */
public class StockBean {

    private int error;
    private String message;
    private List<RowsBean> rows;

    public int getError() {
        return error;
    }

    public String getMessage() {
        return message;
    }

    public List<RowsBean> getRows() {
        return rows;
    }

    /**
     * One holding: a stock's name and id, its position, its cost and latest price, and its profit.
     */
    public static class RowsBean {
        /**
         * Holds "*" for a user who has not bought the operation.
         */
        private String stockName;
        private String stockId;
        /**
         * Position and the price fields stay as received, so a non-numeric value reaches the
         * display as it is.
         */
        private String position;
        private String costPrice;
        private String newPrice;
        private String profit;

        public String getStockName() {
            return stockName;
        }

        public String getStockId() {
            return stockId;
        }

        public String getPosition() {
            return position;
        }

        public String getCostPrice() {
            return costPrice;
        }

        public String getNewPrice() {
            return newPrice;
        }

        public String getProfit() {
            return profit;
        }
    }
}
