/*
 * Serializable holder for a response's error code, its message and three string fields, with
 * getters, setters and a toString. No method validates or converts anything, so each value is
 * stored and returned exactly as set.
 */
package com.zaltetor.topmaster.ui.member.Bean;

import java.io.Serializable;

public class PushSettingBean implements Serializable {
    private int error;
    private String message;
    private String live;
    private String point;
    private String hot;
    /**
     * Builds a one-line dump of all five fields. String values are wrapped in single quotes, and a
     * null field prints as the word null because string concatenation turns null into that text.
     */
    public String toString(){

        return "PushSettingBean{" +
                "error=" + error +
                ", message='" + message + '\'' +
                ", live='" + live + '\'' +
                ", point='" + point + '\'' +
                ", hot='" + hot + '\'' +
                '}';
    }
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

    public String getLive() {
        return live;
    }

    public void setLive(String live) {
        this.live = live;
    }

    public String getPoint() {
        return point;
    }

    public void setPoint(String point) {
        this.point = point;
    }

    public String getHot() {
        return hot;
    }

    public void setHot(String hot) {
        this.hot = hot;
    }


}
