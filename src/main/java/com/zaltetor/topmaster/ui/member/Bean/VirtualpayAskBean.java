package com.zaltetor.topmaster.ui.member.Bean;

import java.util.List;

/**
 * Reply of api/virtual/virtual for a paid question: the new question id, the free asks left and the coin balance.
 */
public class VirtualpayAskBean {
    private int error;
    private String message;
    /**
     * This is a single object, not a list, as in VirtualpayBean.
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
     * The question just asked, the free asks left this month and the coin balance.
     */
    public static class RowsBean {
        private String id;
        /**
         * num is an int, so a missing key reads as 0 free asks left.
         */
        private int num;
        /**
         * This is the balance after the question, as text, ready to store as the cached balance
         * unchanged.
         */
        private String coin;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public String getCoin() {
            return coin;
        }

        public void setCoin(String coin) {
            this.coin = coin;
        }

    }

}
