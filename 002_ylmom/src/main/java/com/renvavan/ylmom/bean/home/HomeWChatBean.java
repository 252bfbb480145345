/*
 * A server reply whose data carries the parameters of one WeChat payment request.
 * PayUtils.wchatPay copies each DataBean field into a PayReq. message is what the pay screens
 * toast when the request fails. The class has getters only, and the outer status and message
 * travel next to data.
 */
package com.renvavan.ylmom.bean.home;

public class HomeWChatBean {
    private DataBean data;
    private String message;
    private String status;

    public DataBean getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public String getStatus() {
        return status;
    }

    // 微信支付参数
    public static class DataBean {
        private String appid;
        private String partnerid;
        private String prepayid;
        private String noncestr;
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
