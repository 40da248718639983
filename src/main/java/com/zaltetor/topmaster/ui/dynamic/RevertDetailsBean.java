/*
 * Holds one response for a comment's reply thread, as a Serializable value with getters and
 * setters and no logic. According to the nested class comment, the comment itself and each reply
 * all use the same RowsBean shape. A row is therefore not marked as comment or reply by its type,
 * only by where it is used.
 */
package com.zaltetor.topmaster.ui.dynamic;

import java.io.Serializable;
import java.util.List;

/**
 * A comment and its reply thread: an error code, a message and the rows.
 */
public class RevertDetailsBean implements Serializable {

    private int error;
    private String message;
    /**
     * This is null until it is set, which is not the same as an empty list.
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

    @Override
    public String toString() {
        return "RevertDetailsBean{error=" + error + ", message='" + message + "', rows=" + rows + "}";
    }

    /**
     * The comment itself (revertDetails, with its reply count num and its likes) or one reply
     * (revertTwoDetails). likeNum is a String: it is shown with setText.
     */
    public static class RowsBean implements Serializable {

        private String id;
        /**
         * num is a String, like likeNum, so any arithmetic on the reply count needs parsing first.
         * A null or non-numeric value makes Integer.parseInt throw NumberFormatException.
         */
        private String num;
        private String likeNum;
        private String content;
        private String favicon;
        private String time;
        private String nickName;
        /**
         * teacherId is the only id for the writer here, and unlike MineCommentBean's rows there is
         * no separate userId.
         */
        private String teacherId;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public String getLikeNum() {
            return likeNum;
        }

        public void setLikeNum(String likeNum) {
            this.likeNum = likeNum;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getFavicon() {
            return favicon;
        }

        public void setFavicon(String favicon) {
            this.favicon = favicon;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getTeacherId() {
            return teacherId;
        }

        public void setTeacherId(String teacherId) {
            this.teacherId = teacherId;
        }

        @Override
        public String toString() {
            // likeNum, the names and the picture are left out, so only id, num and content reach
            // this text.
            return "RowsBean{id='" + id + "', num='" + num + "', content='" + content + "'}";
        }
    }
}
