package com.zaltetor.topmaster.ui.content;

import java.io.Serializable;

/**
 * One content row as JsonParser reads it from a "rows" array: its id, type, title and the time
 * "yyyy-MM-dd HH:mm:ss" that LiveComparator sorts on.
 */
public class ContentBean implements Serializable {

    private String id;
    private String type;
    private String title;
    /**
     * In the zero-padded format above, comparing the times as text gives the same order as
     * comparing them as times.
     */
    private String time;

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

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    @Override
    public String toString() {
        return "ContentBean{id='" + id + "', type='" + type + "', title='" + title + "', time='" + time + "'}";
    }
}
