/*
 * Response shape holding an error code, a message and a list of trade rows. Every value in a row
 * is kept as a string, exactly as received, with no numeric parsing here.
 */
package com.zaltetor.topmaster.ui.operation;

import java.util.List;

/**
 * Answer of api getPurChaseBean: the position changes (调仓) of an operation account.
 */
public class PurchaseBean {

    /**
     * Read by callers to tell success from failure, with message carrying the server's text.
     */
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
     * One trade, holding a stock's name and id, the time, the direction, the price, a remark, and
     * the position before and after the trade.
     */
    public static class RowsBean {
        private String stockName;
        private String stockId;
        private String operTime;
        /**
         * "买入" or "卖出".
         */
        private String operation;
        private String price;
        /**
         * The position before and after the trade, given as two strings, so any difference between
         * them is worked out by the reader.
         */
        private String oldPosition;
        private String newPosition;
        private String remark;

        public String getStockName() {
            return stockName;
        }

        public String getStockId() {
            return stockId;
        }

        public String getOperTime() {
            return operTime;
        }

        public String getOperation() {
            return operation;
        }

        public String getPrice() {
            return price;
        }

        public String getOldPosition() {
            return oldPosition;
        }

        public String getNewPosition() {
            return newPosition;
        }

        public String getRemark() {
            return remark;
        }
    }
}
