/*
 * Holds a page of reminders as an error code, a message and a rows list. Each row names the
 * teacher by id, nickname and avatar path, and carries the reminder text, the time it was sent and
 * the membership end time, all as strings. VipPremindAdapter shows every row field except the two
 * ids, prefixing the avatar path with the server base URL and labelling the end time.
 */
package com.zaltetor.topmaster.ui.home.bean;

import java.util.List;

/**
 * One page of membership reminders (会员提醒).
 */
public class VipPremindBean {

    private int error;
    private String message;
    /**
     * Null until set; VipPremindAdapter counts a null list as zero rows.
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
     * One reminder about the membership of a teacher: who, what, when it was sent and when the membership ends.
     */
    public static class RowsBean {
        private String id;
        /**
         * Identifies the teacher; the row does not show it.
         */
        private String teacherId;
        private String nickName;
        /**
         * A path relative to the server, not a full address, since the adapter puts the base URL
         * in front of it.
         */
        private String favicon;
        private String content;
        private String time;
        /**
         * Kept as text and shown without parsing.
         */
        private String endTime;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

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

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }
    }
}
