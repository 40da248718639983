package com.zaltetor.topmaster.ui.member;

/**
 * One row of the score (coin) history, filled field by field by GsonUtils.
 */
public class RechargeRecordBean {
    /**
     * Every value, amount and time included, is kept as the raw text of the reply. There are no
     * getters.
     */
    private String userId;
    private String amount;
    private String introduce;
    private String remark;
    private String time;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setTime(String time) {
        this.time = time;
    }

}
