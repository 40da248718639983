/*
 * Holds one response listing the user's own comments, as a plain Serializable value with getters
 * and setters and no logic of its own. The outer object carries the error code, the message and
 * the list, and each nested RowsBean is one comment together with the content it was left on.
 * Because the class is Serializable, an instance can go into a Bundle or Intent extra as long as
 * the list it holds is serializable too.
 */
package com.zaltetor.topmaster.ui.dynamic;

import java.io.Serializable;
import java.util.List;

/**
 * The comments the user has written (我的评论): an error code, a message and the rows.
 */
public class MineCommentBean implements Serializable {

    /**
     * This stays 0 until it is set, and nothing in this class ties a given value to success or
     * failure.
     */
    private int error;
    private String message;
    /**
     * This may be null when it was never set, so callers of getRows should not assume an empty
     * list.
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
        // The rows are printed through each RowsBean.toString, which shows only id, type and
        // content, so titles, names and pictures never appear in this text.
        return "MineCommentBean{error=" + error + ", message='" + message + "', rows=" + rows + "}";
    }

    /**
     * One of my comments: the content it belongs to (type "2" question, "5" live, "12" 内参, "13" 要闻,
     * "15" notice), its title and author, and my text with my name and picture.
     */
    public static class RowsBean implements Serializable {

        /**
         * All ten fields are Strings, including type and time, so a check against a type code such
         * as "2" needs equals, not ==.
         */
        private String id;
        private String type;
        private String title;
        private String content;
        private String time;
        private String teacherId;
        private String userId;
        private String authorName;
        private String nickName;
        private String favicon;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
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

        public String getTeacherId() {
            return teacherId;
        }

        public void setTeacherId(String teacherId) {
            this.teacherId = teacherId;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getAuthorName() {
            return authorName;
        }

        public void setAuthorName(String authorName) {
            this.authorName = authorName;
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

        @Override
        public String toString() {
            return "RowsBean{id='" + id + "', type='" + type + "', content='" + content + "'}";
        }
    }
}
