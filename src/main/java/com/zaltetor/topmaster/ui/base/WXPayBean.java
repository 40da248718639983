package com.zaltetor.topmaster.ui.base;

/**
 * 微信支付下单结果：message 中是调起微信支付的参数
 */
public class WXPayBean {

    private int error;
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

    public static class MessageBean {
        private String appId;
        private String partnerId;
        private String prepayId;
        private String nonceStr;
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
