/*
 * Plain holder read by RewardAdapter: each row supplies nickName, favicon, fee and time, all kept
 * as strings and not checked here.
 */
package com.zaltetor.topmaster.ui.reward;

import java.util.List;

/**
 * One page of the tips (打赏) given to a content or teacher.
 */
public class RewardBean {

    private int error;
    private String message;
    /**
     * Null unless set.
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
     * One tip: who gave it, how much (fee, in yuan) and when.
     */
    public static class RowsBean {
        private String nickName;
        /**
         * A path, not a full URL; RewardAdapter prefixes Constants_api.BASE_URL.
         */
        private String favicon;
        /**
         * Kept as a string, so no arithmetic is done on it; the adapter prints it inside 打赏了…元.
         */
        private String fee;
        private String time;

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getFavicon() {
            return favicon;
        }

        public void setFavicon(String favicon) {
            this.favicon = favicon;
        }

        public String getFee() {
            return fee;
        }

        public void setFee(String fee) {
            this.fee = fee;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }
}
