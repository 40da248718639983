/*
 * Holds the decoded membership answer: error and message describe the call, and rows lists one
 * entry per held membership. Each entry has a teacher id, name, avatar path and end time. Every
 * field is a plain value with a getter and a setter and nothing else, so rows is null whenever it
 * was never set.
 */
package com.zaltetor.topmaster.ui.home.bean;

import java.util.List;

/**
 * The teachers whose membership (特权) the user holds.
 */
public class MyPrivileged {

    private int error;
    private String message;
    private List<Message> rows;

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

    public List<Message> getRows() {
        return rows;
    }

    public void setRows(List<Message> rows) {
        this.rows = rows;
    }

    /**
     * One held membership: the teacher and when it ends.
     */
    public static class Message {
        /**
         * All four values, the end time included, stay strings exactly as received; nothing here
         * parses or checks them.
         */
        private String teacherId;
        private String nickName;
        private String favicon;
        private String endTime;

        public String getTeacherId() {
            return teacherId;
        }

        public void setTeacherId(String teacherId) {
            this.teacherId = teacherId;
        }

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

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }
    }
}
