/*
 * Read-only reply for the NFC recharge step. statusCode is a string, so compare it with equals.
 */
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

    /**
     * data and repeat are both strings returned as received. repeat is not turned into a boolean
     * here.
     */
    public static class DataBean {
        private String data;
        private String repeat;

        public String getData() {
            return data;
        }

        public String getRepeat() {
            return repeat;
        }
    }
}
