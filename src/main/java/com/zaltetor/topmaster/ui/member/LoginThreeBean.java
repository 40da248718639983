/*
 * Holds the reply of a third-party login as read-only data: every field has a getter and none has
 * a setter, and toString lists all of them.
 */
package com.zaltetor.topmaster.ui.member;

/**
 * User info returned by third-party login.
 */
public class LoginThreeBean {

    /**
     * error and message have the same shape as in LoginBean, a numeric status code plus a text
     * prompt.
     */
    private int error;
    private String message;
    private String loginName;
    /**
     * Unlike LoginBean, the display name arrives as nickName and the avatar as favicon, not as
     * userName and userIcon.
     */
    private String nickName;
    private String favicon;
    private String isVip;
    private String introduction;
    private String phoneNumber;
    private String name;

    public int getError() {
        return error;
    }

    public String getMessage() {
        return message;
    }

    public String getLoginName() {
        return loginName;
    }

    public String getNickName() {
        return nickName;
    }

    public String getFavicon() {
        return favicon;
    }

    public String getIsVip() {
        return isVip;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return "LoginThreeBean{" +
                "error=" + error +
                ", message='" + message + '\'' +
                ", loginName='" + loginName + '\'' +
                ", nickName='" + nickName + '\'' +
                ", favicon='" + favicon + '\'' +
                ", isVip='" + isVip + '\'' +
                ", introduction='" + introduction + '\'' +
                ", phoneNumber='" + phoneNumber + '\'' +
                ", name='" + name + '\'' +
                '}';
    }
}
