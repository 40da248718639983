package com.zaltetor.topmaster.ui.live.Bean;

import java.util.List;

/**
 * Answer of api search_hottext: the hot search words.
 */
public class SearchHotBean {

    private int error;
    private String message;
    /**
     * Each row is one search word as a plain string.
     */
    private List<String> rows;

    public int getError() {
        return error;
    }

    public String getMessage() {
        return message;
    }

    public List<String> getRows() {
        return rows;
    }
}
