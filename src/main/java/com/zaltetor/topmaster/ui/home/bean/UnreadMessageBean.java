/*
 * A Serializable response holder for unread message counts: an error code plus a RowsBean that
 * carries three counts as strings and a total as an int.
 */
package com.zaltetor.topmaster.ui.home.bean;

import java.io.Serializable;

public class UnreadMessageBean implements Serializable {

    private int error;
    private RowsBean rows;


    public int getError() {
        return error;
    }

    public void setError(int error) {
        this.error = error;
    }

    public RowsBean getRows() {
        return rows;
    }

    public void setRows(RowsBean rows) {
        this.rows = rows;
    }


    /**
     * Only setters and getters; no count is parsed or summed here.
     */
    public static class RowsBean {

        private String notiNum;
        private String comNum;
        private String memNum;
        /**
         * The only numeric count in RowsBean; the three other counts stay strings.
         */
        private int AllNum;

        public String getNotiNum() {
            return notiNum;
        }

        public void setNotiNum(String notiNum) {
            this.notiNum = notiNum;
        }

        public String getComNum() {
            return comNum;
        }

        public void setComNum(String comNum) {
            this.comNum = comNum;
        }

        public String getMemNum() {
            return memNum;
        }

        public void setMemNum(String memNum) {
            this.memNum = memNum;
        }

        public int getAllNum() {
            return AllNum;
        }

        public void setAllNum(int AllNum) {
            this.AllNum = AllNum;
        }
    }
}
