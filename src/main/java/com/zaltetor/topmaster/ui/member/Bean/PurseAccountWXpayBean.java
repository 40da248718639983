package com.zaltetor.topmaster.ui.member.Bean;

import com.zaltetor.topmaster.ui.base.InfoBean;

/**
 * Reply of api/virtual/recharge with payTool=wxPay: the message holds the WeChat pay request fields.
 */
public class PurseAccountWXpayBean {
    private int error;
    /**
     * This is typed as an object, not a String as in the other replies. The bean therefore fits
     * only a reply whose message is a JSON object.
     */
    private MessageBean message;

    public int getError() {
        return error;
    }

    public void setError(int error) {
        this.error = error;
    }

    public MessageBean getMessage() {
        return message;
    }

    public void setMessage(MessageBean message) {
        this.message = message;
    }

    /** The fields of a WeChat PayReq, as the server signed them (the same as InfoBean's). */
    public static class MessageBean extends InfoBean.MessageBean {
    }

}
