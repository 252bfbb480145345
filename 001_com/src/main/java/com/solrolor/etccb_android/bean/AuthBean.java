/*
 * Read-only holder for the key-auth reply. statusCode is a string, so compare it with equals, not
 * ==.
 */
package com.solrolor.etccb_android.bean;

//圈存平台密钥认证：statusCode "0000" 为成功
public class AuthBean {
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

    /**
     * Five strings from the auth step: session id, public key, server random, signature and a data
     * field. None of them is decoded here, and each stays null when not set.
     */
    public static class DataBean {
        private String data;
        private String sessionId;
        private String publicKey;
        private String serverRandom;
        private String sign;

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
    }
}
