package com.zaltetor.topmaster.ui.base;

/**
 * WeChat Pay order result: message holds the parameters for launching WeChat Pay.
 */
public class WXPayBean {

    private int error;
    /**
     * Here message is the parameter object, whereas InfoBean.message is a String and its
     * parameters sit in wxMessage.
     */
    private MessageBean message;

    public WXPayBean() {
    }

    public int getError() {
        return error;
    }

    public MessageBean getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "WXPayBean{" +
                "error=" + error +
                ", message=" + message +
                '}';
    }

    /** The seven parameters that start WeChat Pay, as in InfoBean. */
    public static class MessageBean extends InfoBean.MessageBean {
    }
}
