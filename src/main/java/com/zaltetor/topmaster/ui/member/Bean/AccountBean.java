/*
 * Plain holder for one reply of the account records request, read by AccountActivity. An error of
 * 0 there means success, and on any other code the message is toasted. Each row is kept as
 * strings, and nothing here parses or checks them, so values reach the screen in whatever form the
 * server sent.
 */
package com.zaltetor.topmaster.ui.member.Bean;

import java.util.List;

/**
 * Reply of api/mine/orderlist: one page of the account records (top-ups and payments).
 */
public class AccountBean {
    private int error;
    private String message;
    /**
     * Left null unless set, which is why AccountActivity checks it before looping.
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
     * One account record: when, how much, by which tool and what for (the type codes of MyBuyMsgBean).
     */
    public static class RowsBean {
        private String time;
        /**
         * Kept as text; AccountActivity appends 元 without parsing it.
         */
        private String total_fee;
        private String payTool;
        /**
         * The code is text and is matched against string literals in AccountActivity.typeName, so
         * "02" would not equal "2" and would show as a top-up.
         */
        private String type;

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getTotal_fee() {
            return total_fee;
        }

        public void setTotal_fee(String total_fee) {
            this.total_fee = total_fee;
        }

        public String getPayTool() {
            return payTool;
        }

        public void setPayTool(String payTool) {
            this.payTool = payTool;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

    }

}
