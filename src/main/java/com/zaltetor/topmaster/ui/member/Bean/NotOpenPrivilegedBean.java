/*
 * Plain holder for the teachers the user can still subscribe to, with the usual error code,
 * message and rows. Each teacher adds an introduction and a monthly price to the fields that
 * BuyVipBean's teachers carry. Every value is a string, so the price is shown or sent on exactly
 * as the server wrote it. The toString methods exist to make a whole reply readable in one line,
 * for example in a log.
 */
package com.zaltetor.topmaster.ui.member.Bean;

import java.util.List;

/**
 * Reply of api/mine/moreprivileged: teachers whose monthly plan the user has not bought yet.
 */
public class NotOpenPrivilegedBean {
    private int error;
    private String message;
    /**
     * Left null unless set, so callers must check it before iterating.
     */
    private List<Notopermsg> rows;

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

    public List<Notopermsg> getRows() {
        return rows;
    }

    public void setRows(List<Notopermsg> rows) {
        this.rows = rows;
    }

    @Override
    public String toString() {
        // Rows are printed through List.toString; Notopermsg has no toString of its own, so each
        // row appears as its class name and hash rather than its fields.
        return "NotOpenPrivilegedBean{" +
                "error=" + error +
                ", message=" + message +
                ", rows=" + rows +
                '}';
    }

    /**
     * One teacher not yet bought, with the monthly price.
     */
    public static class Notopermsg {
        /**
         * The id is kept as text, the same as BuyVipBean.VipTeacher.teacherId.
         */
        private String teacherId;
        private String nickName;
        private String favicon;
        private String roleName;
        private String introduction;
        /**
         * The price is kept as text, so any unit or decimal format comes from the server.
         */
        private String monthlyPrice;
        private String certNum;

        public String getTeacherId() {
            return teacherId;
        }

        public void setTeacherId(String teacherId) {
            this.teacherId = teacherId;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getFavicon() {
            return favicon;
        }

        public void setFavicon(String favicon) {
            this.favicon = favicon;
        }

        public String getRoleName() {
            return roleName;
        }

        public void setRoleName(String roleName) {
            this.roleName = roleName;
        }

        public String getIntroduction() {
            return introduction;
        }

        public void setIntroduction(String introduction) {
            this.introduction = introduction;
        }

        public String getMonthlyPrice() {
            return monthlyPrice;
        }

        public void setMonthlyPrice(String monthlyPrice) {
            this.monthlyPrice = monthlyPrice;
        }

        public String getCertNum() {
            return certNum;
        }

        public void setCertNum(String certNum) {
            this.certNum = certNum;
        }

    }

}
