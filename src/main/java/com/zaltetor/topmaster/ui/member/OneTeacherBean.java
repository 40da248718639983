/*
 * Holds one teacher's profile reply as read-only data; TeacherHome2Activity reads it to fill its
 * header and the follow button label.
 */
package com.zaltetor.topmaster.ui.member;

/**
 * Reply of the teacher info request: one teacher's header data. isSubscribe is null when the user does not follow.
 */
public class OneTeacherBean {
    private int error;
    private String message;
    private String userId;
    private String userName;
    private String userIcon;
    private String realName;
    private String certNum;
    /**
     * heat is text. TeacherHome2Activity parses it as the follower count and uses 0 when it is not
     * a number.
     */
    private String heat;
    private String introduction;
    /**
     * TeacherHome2Activity treats any non-null value as followed, whatever the value says.
     */
    private String isSubscribe;
    private String askStatus;
    /**
     * The price is kept as text, like the other number-like fields here.
     */
    private String askPrice;
    private String isVip;

    public int getError() {
        return error;
    }

    public String getMessage() {
        return message;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public String getRealName() {
        return realName;
    }

    public String getCertNum() {
        return certNum;
    }

    public String getHeat() {
        return heat;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getIsSubscribe() {
        return isSubscribe;
    }

    public String getAskStatus() {
        return askStatus;
    }

    public String getAskPrice() {
        return askPrice;
    }

    public String getIsVip() {
        return isVip;
    }

}
