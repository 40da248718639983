/*
 * The page and each row both implement Serializable, so a whole page can go through Java
 * serialization, such as into an Intent extra, provided the list implementation is serializable
 * too. Values stay exactly as set; time is a plain string and nothing here parses it.
 */
package com.zaltetor.topmaster.ui.research;

import java.io.Serializable;
import java.util.List;

/**
 * A page of news flashes (queryNews): an error code, a message and the rows.
 */
public class ResearchBean implements Serializable {

    private int error;
    private String message;
    /**
     * Stays null unless set; nothing here replaces it with an empty list.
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
        // Prints each row through RowsBean.toString.
        return "ResearchBean{error=" + error + ", message='" + message + "', rows=" + rows + "}";
    }

    /**
     * One news flash: its text and its time "yyyy-MM-dd HH:mm:ss".
     */
    public static class RowsBean implements Serializable {

        private String id;
        private String title;
        private String content;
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

        @Override
        public String toString() {
            // Leaves out title; only id, time and content appear.
            return "RowsBean{id='" + id + "', time='" + time + "', content='" + content + "'}";
        }
    }
}
