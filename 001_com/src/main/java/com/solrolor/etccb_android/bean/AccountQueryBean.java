/*
 * Holder for a card account reply with getters only. Its fields can be set only by
 * reflection-based parsing and otherwise stay null.
 */
package com.solrolor.etccb_android.bean;

//卡账户查询：status "OK" 为成功
public class AccountQueryBean {
    private String status;
    private String msg;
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

    /**
     * Card details, with every value, amounts included, arriving as a string. Callers must parse
     * the amounts before doing any arithmetic.
     */
    public static class DataBean {
        private String cardno;
        private String cardstatus;
        private String balance;
        private String assgin_amount;

        public String getCardno() {
            return cardno;
        }

        public String getCardstatus() {
            return cardstatus;
        }

        public String getBalance() {
            return balance;
        }

        public String getAssgin_amount() {
            return assgin_amount;
        }
    }
}
