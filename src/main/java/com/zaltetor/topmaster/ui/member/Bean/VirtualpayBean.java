package com.zaltetor.topmaster.ui.member.Bean;

import java.util.List;

/**
 * Reply of api/virtual/virtual: 0 paid, 1 payment error, 2 balance too low; rows holds the new balance.
 */
public class VirtualpayBean {
    private int error;
    private String message;
    /**
     * This is a single object, not a list. It is null when the reply has no rows key.
     */
    private RowsBean rows;

    public int getError() {
        return error;
    }

    public void setError(int error) {
        this.error = error;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public RowsBean getRows() {
        return rows;
    }

    public void setRows(RowsBean rows) {
        this.rows = rows;
    }

    /**
     * The coin balance left after the payment.
     */
    public static class RowsBean {
        /**
         * This is kept as text like the other coin fields, so it can replace the cached balance
         * unchanged.
         */
        private String coin;

        public String getCoin() {
            return coin;
        }

        public void setCoin(String coin) {
            this.coin = coin;
        }

    }

}
