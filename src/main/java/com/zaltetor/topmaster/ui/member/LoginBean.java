/*
 * Carries one login reply as plain data, with each private field read through its own getter. Only
 * loginName, userName, isVip, phoneNumber, introduction and name have setters. The other fields
 * (error, message, ticket, roles, userIcon, coin and assess) can't be changed by callers once the
 * object is filled. toString is the one place that lists every field.
 */
package com.zaltetor.topmaster.ui.member;

/**
 * User info returned by login (error 0 means login succeeded, otherwise message holds the prompt).
 */
public class LoginBean {

    private int error;
    private String message;
    private String loginName;
    private String ticket;
    private String userName;
    private String roles;
    /**
     * The VIP flag is kept as a string, not a boolean, so it has to be compared by value with
     * equals.
     */
    private String isVip;
    private String phoneNumber;
    private String introduction;
    private String name;
    private String userIcon;
    /**
     * The coin balance is kept as text, so any numeric use needs parsing and can meet a value that
     * is not a number.
     */
    private String coin;
    private int assess;

    public int getError() {
        return error;
    }

    public String getMessage() {
        return message;
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public String getTicket() {
        return ticket;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getRoles() {
        return roles;
    }

    public String getIsVip() {
        return isVip;
    }

    public void setIsVip(String isVip) {
        this.isVip = isVip;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public String getCoin() {
        return coin;
    }

    public int getAssess() {
        return assess;
    }

    /**
     * Lists every field in declaration order, including ticket. String fields are quoted, and null
     * ones print as null.
     */
    @Override
    public String toString() {
        return "LoginBean{" +
                "error=" + error +
                ", message='" + message + '\'' +
                ", loginName='" + loginName + '\'' +
                ", ticket='" + ticket + '\'' +
                ", userName='" + userName + '\'' +
                ", roles='" + roles + '\'' +
                ", isVip='" + isVip + '\'' +
                ", phoneNumber='" + phoneNumber + '\'' +
                ", introduction='" + introduction + '\'' +
                ", name='" + name + '\'' +
                ", userIcon='" + userIcon + '\'' +
                ", coin='" + coin + '\'' +
                ", assess=" + assess +
                '}';
    }
}
