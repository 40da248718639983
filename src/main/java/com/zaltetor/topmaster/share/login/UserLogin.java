/*
 * Holds four profile fields of a platform's stored account. With no setters or constructor, values
 * arrive only when Gson fills the fields by name, so renaming a field changes which JSON key it
 * reads.
 */
package com.zaltetor.topmaster.share.login;

/**
 * A platform's stored account (PlatformDb.exportData()), read with Gson.
 */
public class UserLogin {
    private String userID;
    private String nickname;
    private String icon;
    private String gender;

    public String getUserID() {
        return userID;
    }

    public String getNickname() {
        return nickname;
    }

    public String getIcon() {
        return icon;
    }

    public String getGender() {
        return gender;
    }

    @Override
    public String toString() {
        return "UserLogin{" +
                "userID='" + userID + '\'' +
                ", nickname='" + nickname + '\'' +
                ", icon='" + icon + '\'' +
                ", gender='" + gender + '\'' +
                '}';
    }
}
