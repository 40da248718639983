package com.zaltetor.topmaster.ui.map.bean;

import java.util.List;

/**
 * Answer of api getParChartBean: the profit rate of an operation account per month.
 */
public class ParChartBean {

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

    public static class RowsBean {
        /**
         * Profit rate of the month in percent, as text, e.g. "3.25" or "-1.20".
         */
        private String profitRate;
        /**
         * Month as "yyyy-MM", e.g. "2017-08".
         */
        private String operDate;

        public RowsBean(String profitRate, String operDate) {
            this.profitRate = profitRate;
            this.operDate = operDate;
        }

        public String getProfitRate() {
            return profitRate;
        }

        public String getOperDate() {
            return operDate;
        }

        /**
         * Month number of operDate, e.g. "8" for "2017-08".
         */
        public String getMonth() {
            // Only the part after the last '-' is used. A string with no '-' is parsed whole.
            String[] parts = operDate.split("-");
            // Parsing as an int drops the leading zero, so "08" becomes "8". A part that is not a
            // number throws NumberFormatException, and a null operDate throws
            // NullPointerException.
            return String.valueOf(Integer.parseInt(parts[parts.length - 1].trim()));
        }
    }
}
