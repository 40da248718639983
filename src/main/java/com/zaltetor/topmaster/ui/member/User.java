package com.zaltetor.topmaster.ui.member;

/**
 * The user info that GsonUtils.UserGsonUtil reads from "rows".
 */
public class User {
    private String userName;
    private String userIcon;
    private String score;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public void setUserIcon(String userIcon) {
        this.userIcon = userIcon;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

}
