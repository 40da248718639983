/*
 * Holds one page of teacher rows as read-only data, plus an error code and a message. Each row is
 * a RowsBean, and its follow flag is the only value that can be changed after loading.
 */
package com.zaltetor.topmaster.ui.member;

import java.util.List;

/**
 * A page of teachers (followed, recommended or all). The message is read as getMsg().
 */
public class TeacherBean {
    private int error;
    private String msg;
    /**
     * Stays null if nothing fills it, so iterating it without a check can throw.
     */
    private List<RowsBean> rows;

    public int getError() {
        return error;
    }

    public String getMsg() {
        return msg;
    }

    public List<RowsBean> getRows() {
        return rows;
    }

    /**
     * One teacher row; issubs is the follow flag ("1" followed).
     */
    public static class RowsBean {
        private String userId;
        private String userName;
        private String userIcon;
        private String introduction;
        private String heat;
        private String isVip;
        private String issubs;
        private String teacherRole;

        public String getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public String getUserIcon() {
            return userIcon;
        }

        public String getIntroduction() {
            return introduction;
        }

        public String getHeat() {
            return heat;
        }

        public String getIsVip() {
            return isVip;
        }

        public String getIssubs() {
            return issubs;
        }

        /**
         * This is the row's only setter, so a screen can flip the follow flag locally after a
         * follow or unfollow without reloading the page.
         */
        public void setIssubs(String issubs) {
            this.issubs = issubs;
        }

        public String getTeacherRole() {
            return teacherRole;
        }

    }

}
