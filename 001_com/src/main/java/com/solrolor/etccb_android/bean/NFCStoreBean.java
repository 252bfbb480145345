package com.solrolor.etccb_android.bean;

//圈存平台圈存（NFC）：statusCode "0000" 为成功
public class NFCStoreBean {
    private String statusCode;
    private String message;
    private DataBean data;

    public String getStatusCode() {
        return statusCode;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String data;
        private String sessionId;
        private String publicKey;
        private String serverRandom;
        private String sign;
        private String repeat;

        public String getData() {
            return data;
        }

        public String getSessionId() {
            return sessionId;
        }

        public String getPublicKey() {
            return publicKey;
        }

        public String getServerRandom() {
            return serverRandom;
        }

        public String getSign() {
            return sign;
        }

        public String getRepeat() {
            return repeat;
        }
    }
}
