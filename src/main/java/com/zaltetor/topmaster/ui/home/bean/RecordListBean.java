/*
 * Holds one page of recorded notices: an error code and message for the call, plus rows, a list
 * whose element type is the nested class named data. Each row has the notice id, the author's user
 * id, avatar path and nickname, the title, time, type and a subscription flag, all kept as
 * strings. Nothing here checks or converts them.
 */
package com.zaltetor.topmaster.ui.home.bean;

import java.util.List;

/**
 * One page of the recorded notice list (录播列表).
 */
public class RecordListBean {

    private int error;
    private String message;
    /**
     * Null when never set, so callers reading getRows must allow for no list at all.
     */
    private List<data> rows;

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

    public List<data> getRows() {
        return rows;
    }

    public void setRows(List<data> rows) {
        this.rows = rows;
    }

    /**
     * One notice row; issubs is "0" when its author is not followed.
     */
    public static class data {
        private String id;
        private String userId;
        private String favicon;
        private String nickName;
        private String title;
        private String time;
        /**
         * A string code; no mapping of its values lives in this class.
         */
        private String type;
        /**
         * Kept as a string, so comparisons are made with text such as "0", not with numbers.
         */
        private String issubs;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getFavicon() {
            return favicon;
        }

        public void setFavicon(String favicon) {
            this.favicon = favicon;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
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

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getIssubs() {
            return issubs;
        }

        public void setIssubs(String issubs) {
            this.issubs = issubs;
        }
    }
}
