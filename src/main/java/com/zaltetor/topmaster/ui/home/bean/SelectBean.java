/*
 * Holds the answer as an error code and, unlike the other answers here, a list directly under
 * message, so there is no text message and no rows field. Each entry carries an id, title, type
 * and teacher id as strings.
 */
package com.zaltetor.topmaster.ui.home.bean;

import java.util.List;

/**
 * Selected notices (精选) for the home carousel and a teacher's announcements; the list comes in
 * "message".
 */
public class SelectBean {

    private int error;
    /**
     * A list, not text, despite the name.
     */
    private List<MessageBean> message;

    public int getError() {
        return error;
    }

    public void setError(int error) {
        this.error = error;
    }

    public List<MessageBean> getMessage() {
        return message;
    }

    public void setMessage(List<MessageBean> message) {
        this.message = message;
    }

    public static class MessageBean {
        private String id;
        private String title;
        private String type;
        private String teacherId;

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

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getTeacherId() {
            return teacherId;
        }

        public void setTeacherId(String teacherId) {
            this.teacherId = teacherId;
        }

        @Override
        public String toString() {
            // Gives all four fields on one line for logs; a null field prints as null inside the
            // quotes.
            return "MessageBean{id='" + id + "', title='" + title + "', type='" + type + "', teacherId='" + teacherId + "'}";
        }
    }
}
