/*
 * Read-only charge history reply. data holds a total amount and the list of charge orders.
 */
package com.solrolor.etccb_android.bean;

import java.util.List;

//我的充值记录：status "OK" 为成功
public class MyCardRecordBean {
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

    public static class DataBean {
        /**
         * The total is a string that arrives with the reply and is not worked out from the charges
         * here. Parse it, for example "150.00", before use.
         */
        private String totalamount;
        private List<ChargesBean> charges;

        public String getTotalamount() {
            return totalamount;
        }

        public List<ChargesBean> getCharges() {
            return charges;
        }

        /**
         * Same fields as ChargeRecordBean's ChargeInfo plus ordertype. All are strings and none is
         * parsed.
         */
        public static class ChargesBean {
            private String orderno;
            private String price;
            private String cardno;
            /**
             * The order type is a raw string, and this class gives its values no meaning.
             */
            private String ordertype;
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

            public String getOrdertype() {
                return ordertype;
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
