package com.zaltetor.topmaster.ui.member.Bean;

/**
 * Reply of api/virtual/recharge with payTool=aliPay: the message is the signed order string.
 */
public class PurseAccountAlipayBean {
    private int error;
    /**
     * Unlike the other replies here, message is the payload on success, not a text meant for
     * display.
     */
    private String message;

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

}
