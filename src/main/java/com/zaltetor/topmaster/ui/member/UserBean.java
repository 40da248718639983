/*
 * Response shape with an integer error code, a message and one nested rows object rather than a
 * list. The fields have getters only, so they are filled by whatever parses the response.
 */
package com.zaltetor.topmaster.ui.member;

/**
 * User info; rows is a single object.
 */
public class UserBean {

    private int error;
    private String message;
    private RowsBean rows;

    public int getError() {
        return error;
    }

    public String getMessage() {
        return message;
    }

    public RowsBean getRows() {
        return rows;
    }

    @Override
    public String toString() {
        // The rows part is printed through RowsBean.toString, or as "null" when the object is
        // absent.
        return "UserBean{" +
                "error=" + error +
                ", message='" + message + '\'' +
                ", rows=" + rows +
                '}';
    }

    /**
     * The user's name and icon, each read back through a getter.
     */
    public static class RowsBean {
        private String userName;
        private String userIcon;

        public String getUserName() {
            return userName;
        }

        public String getUserIcon() {
            return userIcon;
        }

        @Override
        public String toString() {
            return "RowsBean{" +
                    "userName='" + userName + '\'' +
                    ", userIcon='" + userIcon + '\'' +
                    '}';
        }
    }
}
