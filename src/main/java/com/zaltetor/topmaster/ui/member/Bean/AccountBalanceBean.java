package com.zaltetor.topmaster.ui.member.Bean;

import java.util.List;

/**
 * Reply of api/virtual/userInfo: the virtual-coin account, whose first row holds the balance.
 */
public class AccountBalanceBean {
    private int error;
    private String message;
    /**
     * AccountActivity reads only the first row. The list may be null or empty, so it is checked
     * before use.
     */
    private List<RowsBean> rows;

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

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }


    /**
     * One coin account row; the balance is kept as the text the server sends.
     */
    public static class RowsBean {
        /**
         * AccountActivity passes this text unchanged to UserUtils and to the balance label, with
         * no parsing.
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
