/*
 * Plain holder for the list of teachers offered on the open-VIP screen, with the usual error code,
 * message and rows. Each teacher is described only by strings: an id, a display name, an icon
 * value, a role name and a certificate number. None of them is parsed or checked here.
 */
package com.zaltetor.topmaster.ui.member.Bean;

import java.util.List;

/**
 * Reply of api/mine/buyvip: the teachers whose monthly plan the user can open or renew.
 */
public class BuyVipBean {
    private int error;
    private String message;
    /**
     * Left null unless set, so callers must check it before reading rows.
     */
    private List<VipTeacher> rows;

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

    public List<VipTeacher> getRows() {
        return rows;
    }

    public void setRows(List<VipTeacher> rows) {
        this.rows = rows;
    }

    /**
     * One teacher card of the open-VIP screen.
     */
    public static class VipTeacher {
        /**
         * The id is kept as text, the same as the teacherId fields of the other beans in this
         * package.
         */
        private String teacherId;
        private String nickName;
        private String favicon;
        private String roleName;
        /**
         * The certificate number is kept as text, so any leading zeros or letters survive as sent.
         */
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

        public String getCertNum() {
            return certNum;
        }

        public void setCertNum(String certNum) {
            this.certNum = certNum;
        }

    }

}
