/*
 * Holds the account query reply from the loading platform: statusCode and message plus one
 * DataBean with card number, card status, balance, two further amounts, serial and name.
 */
package com.solrolor.etccb_android.bean;

//圈存平台账户查询：statusCode "0000" 为成功
public class StoreAccountQueryResBean {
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
        private String cardno;
        private String cardstatus;
        /**
         * Every amount, balance included, is a string; this class gives no unit and does no
         * arithmetic, so callers parse it themselves.
         */
        private String balance;
        private String recover_amount;
        private String assgin_amount;
        private String serial;
        private String name;

        public String getCardno() {
            return cardno;
        }

        public String getCardstatus() {
            return cardstatus;
        }

        public String getBalance() {
            return balance;
        }

        public String getRecover_amount() {
            return recover_amount;
        }

        public String getAssgin_amount() {
            return assgin_amount;
        }

        public String getSerial() {
            return serial;
        }

        public String getName() {
            return name;
        }
    }
}
