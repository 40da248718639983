/*
 * Read-only holder: there are no setters, so values arrive by reflection, as a JSON mapper does.
 */
package com.zaltetor.topmaster.ui.live.Bean;

/**
 * One stock found by api getSearchresult.
 */
public class SearchResultBean {

    private String name;
    private String label;
    /**
     * A float, so the price may not be exact.
     */
    private float newPrice;

    public String getName() {
        return name;
    }

    public String getLabel() {
        return label;
    }

    public float getNewPrice() {
        return newPrice;
    }
}
