/*
 * Holds the paged notice answer as an error code, a message and a rows list. Each row keeps its
 * id, title, content and time as strings, and SystemNotificationAdapter shows title, content and
 * time in the row's three text views. No field is checked or converted.
 */
package com.zaltetor.topmaster.ui.home.bean;

import java.util.List;

/**
 * One page of system notices (系统通知); getmessagechage answers in the same shape.
 */
public class SystemNotificationBean {

    private int error;
    private String message;
    /**
     * Null until set; the adapter treats a null list as zero rows.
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
     * One notice: its title, text and the time it was sent.
     */
    public static class RowsBean {
        /**
         * Kept, but the adapter does not show it.
         */
        private String id;
        private String title;
        private String content;
        /**
         * Shown as given, with no date parsing.
         */
        private String time;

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
    }
}
