/*
 * Read-only holder for a paged charge-record reply. Its data carries a next-page flag and the
 * charges on this page.
 */
package com.solrolor.etccb_android.bean;

import java.util.List;

//充值记录：status "OK" 为成功
public class ChargeRecordBean {
    private String status;
    private String msg;
    private Data data;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        /**
         * The next-page flag is a string with a capitalised name, not a boolean. Compare its text
         * to decide whether to ask for the next page.
         */
        private String HasNextPage;
        private List<ChargeInfo> charges;

        public String getHasNextPage() {
            return HasNextPage;
        }

        public List<ChargeInfo> getCharges() {
            return charges;
        }

        /**
         * One charge order: number, price, card, payment type, order time and status. All are raw
         * strings, passed through without parsing.
         */
        public static class ChargeInfo {
            private String orderno;
            private String price;
            private String cardno;
            private String paytype;
            private String ordertime;
            private String status;

            public String getOrderno() {
                return orderno;
            }

            public String getPrice() {
                return price;
            }

            public String getCardno() {
                return cardno;
            }

            public String getPaytype() {
                return paytype;
            }

            public String getOrdertime() {
                return ordertime;
            }

            public String getStatus() {
                return status;
            }
        }
    }
}
