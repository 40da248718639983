package com.zaltetor.topmaster.ui.member;

import java.util.List;

/**
 * A page of teachers (followed, recommended or all). The message is read as getMsg().
 */
public class TeacherBean {
    private int error;
    private String msg;
    private List<RowsBean> rows;

    public int getError() {
        return error;
    }

    public void setError(int error) {
        this.error = error;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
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

        public void setUserId(String userId) {
            this.userId = userId;
        }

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

        public String getIntroduction() {
            return introduction;
        }

        public void setIntroduction(String introduction) {
            this.introduction = introduction;
        }

        public String getHeat() {
            return heat;
        }

        public void setHeat(String heat) {
            this.heat = heat;
        }

        public String getIsVip() {
            return isVip;
        }

        public void setIsVip(String isVip) {
            this.isVip = isVip;
        }

        public String getIssubs() {
            return issubs;
        }

        public void setIssubs(String issubs) {
            this.issubs = issubs;
        }

        public String getTeacherRole() {
            return teacherRole;
        }

        public void setTeacherRole(String teacherRole) {
            this.teacherRole = teacherRole;
        }

    }

}
