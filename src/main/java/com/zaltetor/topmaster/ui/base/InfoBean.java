/*
 * Holds one server reply as read-only values: an error code, a message, several text fields and a
 * nested group of WeChat Pay order parameters in wxMessage. Callers read it only through getters,
 * since the class has no setters. toString prints every field and uses MessageBean's own toString
 * for wxMessage.
 */
package com.zaltetor.topmaster.ui.base;

/**
 * Common server answer: error 0 means success; message is the prompt text or the returned content.
 */
public class InfoBean {

    private int error;
    private String message;
    private String id;
    private String num;
    private String title;
    private String content;
    private String aliMessage;
    /**
     * When this is null, toString prints "wxMessage=null" instead of throwing, because string
     * concatenation turns null into the text "null".
     */
    private MessageBean wxMessage;

    public int getError() {
        return error;
    }

    public String getMessage() {
        return message;
    }

    public String getId() {
        return id;
    }

    public String getNum() {
        return num;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getAliMessage() {
        return aliMessage;
    }

    public MessageBean getWxMessage() {
        return wxMessage;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes so an empty value ('') can be told apart from
        // a null one ('null').
        return "InfoBean{" +
                "error=" + error +
                ", message='" + message + '\'' +
                ", id='" + id + '\'' +
                ", num='" + num + '\'' +
                ", title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", aliMessage='" + aliMessage + '\'' +
                ", wxMessage=" + wxMessage +
                '}';
    }

    /**
     * WeChat Pay order parameters.
     */
    public static class MessageBean {
        /**
         * Like the outer class, this group is read-only and exposes its seven values only through
         * getters.
         */
        private String appId;
        private String partnerId;
        private String prepayId;
        private String nonceStr;
        /**
         * The time stamp is kept as a String, not a number, so it is passed on exactly as
         * received.
         */
        private String timeStamp;
        private String packageValue;
        private String sign;

        public String getAppId() {
            return appId;
        }

        public String getPartnerId() {
            return partnerId;
        }

        public String getPrepayId() {
            return prepayId;
        }

        public String getNonceStr() {
            return nonceStr;
        }

        public String getTimeStamp() {
            return timeStamp;
        }

        public String getPackageValue() {
            return packageValue;
        }

        public String getSign() {
            return sign;
        }

        @Override
        public String toString() {
            // Prints all seven parameters, the sign included, so the whole string should be
            // treated as sensitive wherever it is written.
            return "MessageBean{" +
                    "appId='" + appId + '\'' +
                    ", partnerId='" + partnerId + '\'' +
                    ", prepayId='" + prepayId + '\'' +
                    ", nonceStr='" + nonceStr + '\'' +
                    ", timeStamp='" + timeStamp + '\'' +
                    ", packageValue='" + packageValue + '\'' +
                    ", sign='" + sign + '\'' +
                    '}';
        }
    }
}
