/*
 * Plain holder for the user's push settings, with the usual error code and message plus rows. Each
 * row carries three switches, for live, point and hot, as string codes. Both toString methods
 * print every value, so a logged reply shows each switch's code directly.
 */
package com.zaltetor.topmaster.ui.member.Bean;

import java.util.List;

/**
 * Reply of api/mine/push: the push switches, "1" on and "2" off.
 */
public class PushTypeBean {
    private int error;
    private String message;
    /**
     * Left null unless set; callers usually read the first row, so they must check for null and
     * empty first.
     */
    private List<RowsBean> rows;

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

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    @Override
    public String toString() {
        // Rows are printed through List.toString, which calls RowsBean.toString, so each switch
        // value is visible in the output.
        return "PushTypeBean{" +
                "error=" + error +
                ", message=" + message +
                ", rows=" + rows +
                '}';
    }

    /**
     * The three push switches of the user.
     */
    public static class RowsBean {
        /**
         * Compare against the string codes with equals; the values are text, not booleans or ints.
         */
        private String live;
        private String point;
        private String hot;

        public String getLive() {
            return live;
        }

        public void setLive(String live) {
            this.live = live;
        }

        public String getPoint() {
            return point;
        }

        public void setPoint(String point) {
            this.point = point;
        }

        public String getHot() {
            return hot;
        }

        public void setHot(String hot) {
            this.hot = hot;
        }

        @Override
        public String toString() {
            // An example output is RowsBean{live=1, point=2, hot=1} for live on, point off and hot
            // on.
            return "RowsBean{" +
                    "live=" + live +
                    ", point=" + point +
                    ", hot=" + hot +
                    '}';
        }

    }

}
