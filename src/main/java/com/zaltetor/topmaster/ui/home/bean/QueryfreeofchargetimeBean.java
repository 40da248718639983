/*
 * Keeps only an error code and a message string; no other part of an answer is held.
 */
package com.zaltetor.topmaster.ui.home.bean;

/**
 * A teacher's free period answer (getfreeofchargetime).
 */
public class QueryfreeofchargetimeBean {

    /**
     * An int, so it reads 0 when never set.
     */
    private int error;
    private String message;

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
}
