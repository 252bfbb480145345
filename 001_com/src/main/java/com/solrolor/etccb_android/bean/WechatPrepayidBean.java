/*
 * Holds the WeChat prepay reply: status and msg plus one DataBean with app id, partner id, prepay
 * id, nonce string, timestamp and signature.
 */
package com.solrolor.etccb_android.bean;

//微信预支付：status "OK" 为成功
public class WechatPrepayidBean {
    private String status;
    private String msg;
    /**
     * data is null when absent; check it before calling its getters.
     */
    private DataBean data;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String appid;
        private String partnerid;
        private String prepayid;
        private String noncestr;
        /**
         * timestamp is held as a string, not a number.
         */
        private String timestamp;
        private String sign;

        public String getAppid() {
            return appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getSign() {
            return sign;
        }
    }
}
