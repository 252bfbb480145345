/*
 * Read-only reply holder. Unlike the int-coded BlackListBean, status here is a string and data is
 * a single record, not a list.
 */
package com.solrolor.etccb_android.bean;

/**
 * 黑名单查询结果：status "OK" 为成功，data 为卡号、黑名单状态与起始时间
 */
public class MyBlackResultMdL {
    private String status;
    private String message;
    private DataBean data;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Card number, blacklist status and start time, all raw strings. data itself stays null when
     * the reply has none.
     */
    public static class DataBean {
        private String cardno;
        private String status;
        private String starttime;

        public String getCardno() {
            return cardno;
        }

        public String getStatus() {
            return status;
        }

        public String getStarttime() {
            return starttime;
        }
    }
}
