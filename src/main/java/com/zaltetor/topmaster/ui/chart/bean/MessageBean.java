/*
 * Holds one message string; its setter returns the bean so calls can be chained.
 */
package com.zaltetor.topmaster.ui.chart.bean;

public class MessageBean {
    private String message;

    public String getMessage() {
        return message;
    }

    public MessageBean setMessage(String message) {
        this.message = message;
        return this;
    }
}
