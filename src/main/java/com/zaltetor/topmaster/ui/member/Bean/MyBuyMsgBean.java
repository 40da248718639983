/*
 * Plain holder for a list of purchase records, read by BuyInternalMsgAdapter among others. Each
 * record carries its id, title, purchase time, amount, pay tool and type code, all as strings.
 * Nothing here parses them, so the time and amount appear in the list exactly as the server wrote
 * them.
 */
package com.zaltetor.topmaster.ui.member.Bean;

import java.util.List;

/**
 * Reply of api/mine/mybuy for the purchase record types "all" and "content".
 */
public class MyBuyMsgBean {
    private int error;
    private String message;
    /**
     * Left null unless set; BuyInternalMsgAdapter calls size() on the list it gets, so callers
     * must not hand it null.
     */
    private List<Msgdata> rows;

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

    public List<Msgdata> getRows() {
        return rows;
    }

    public void setRows(List<Msgdata> rows) {
        this.rows = rows;
    }

    /**
     * One purchase: type 1 content, 2 monthly plan, 3 Q&A, 4 strategy, 5 reward.
     */
    public static class Msgdata {
        private String id;
        /**
         * BuyInternalMsgAdapter shows this as the row title.
         */
        private String title;
        private String time;
        /**
         * Kept as text; BuyInternalMsgAdapter appends 元 without parsing it.
         */
        private String total_fee;
        private String payTool;
        /**
         * These are the same string codes that AccountActivity.typeName turns into labels.
         */
        private String type;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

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
