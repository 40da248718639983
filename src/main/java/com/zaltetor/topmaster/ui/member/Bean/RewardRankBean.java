/*
 * Serializable model for a reward ranking response: an error code, a message and a list of
 * RowsBean entries. Each entry holds four display strings, and both classes expose plain getters,
 * setters and a toString for logging.
 */
package com.zaltetor.topmaster.ui.member.Bean;

import java.io.Serializable;
import java.util.List;

public class RewardRankBean implements Serializable {
    /**
     * error : 0
     * rows : list of reward entries
     * message : success
     */

    private int error;
    private String message;
    /**
     * Null until setRows is called; getRows then returns this same list object, so callers that
     * change the returned list change the bean's list too.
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
    /**
     * Prints rows through List.toString, which calls RowsBean.toString on each entry, so one call
     * dumps the whole ranking.
     */
    public String toString(){
        return "RewardRankBean{" +
                "error=" + error +
                ", rows=" + rows +
                ", message='" + message + '\'' +
                '}';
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

    /**
     * One entry in the reward ranking. It implements Serializable so that a RewardRankBean
     * with a non-empty rows list can be serialized.
     */
    public static class RowsBean implements Serializable {
        /**
         * rewardNum : 已经获得3个赞赏
         * fee : 15.00
         */
        public String toString(){
            // Fields print in the order nickName, fee, favicon, rewardNum, which differs from the
            // order they are declared in.
            return "RowsBean{" +
                    "nickName='" + nickName + '\'' +
                    ", fee='" + fee + '\'' +
                    ", favicon='" + favicon + '\'' +
                    ", rewardNum='" + rewardNum + '\'' +
                    '}';
        }
        /**
         * All four row values are kept as text rather than numbers. A fee such as 15.00 stays a
         * string, so any arithmetic on it needs parsing first.
         */
        private String rewardNum;


        private String nickName;
        private String fee;
        private String favicon;

        public String getRewardNum() {
            return rewardNum;
        }

        public void setRewardNum(String rewardNum) {
            this.rewardNum = rewardNum;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getFee() {
            return fee;
        }

        public void setFee(String fee) {
            this.fee = fee;
        }

        public String getFavicon() {
            return favicon;
        }

        public void setFavicon(String favicon) {
            this.favicon = favicon;
        }
    }
}
