/*
 * Holds a user's name, icon and score as strings, set one at a time through setters.
 */
package com.zaltetor.topmaster.ui.member;

/**
 * The user info that GsonUtils.UserGsonUtil reads from "rows".
 */
public class User {
    private String userName;
    private String userIcon;
    private String score;

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserIcon(String userIcon) {
        this.userIcon = userIcon;
    }

    public void setScore(String score) {
        this.score = score;
    }

}
