/*
 * Read-only pass record reply. data carries a money sum, a count and the list of records, which
 * PassRecordAdapter shows one row at a time.
 */
package com.solrolor.etccb_android.bean;

import java.util.List;

//通行记录：status "OK" 为成功；圈存记录同此（每条为 time、money、balance）
public class PassRecordBean {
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
         * The sum and count are strings that arrive with the reply and are not computed from the
         * list here. Parse them before use, for example "88.00" and "3".
         */
        private String sum_money;
        private String count;
        private List<PassInfo> list;

        public String getSum_money() {
            return sum_money;
        }

        public String getCount() {
            return count;
        }

        public List<PassInfo> getList() {
            return list;
        }

        /**
         * PassRecordAdapter reads enstation, exstation, extime and money from this class. The
         * recharge-side fields time and balance share the same class.
         */
        public static class PassInfo {
            private String enstation;
            private String exstation;
            private String extime;
            /**
             * time and balance are the recharge-record fields, kept beside the pass fields in one
             * class.
             */
            private String time;
            private String money;
            private String balance;
            private String providerId;

            public String getEnstation() {
                return enstation;
            }

            public String getExstation() {
                return exstation;
            }

            public String getExtime() {
                return extime;
            }

            public String getTime() {
                return time;
            }

            public String getMoney() {
                return money;
            }

            public String getBalance() {
                return balance;
            }

            public String getProviderId() {
                return providerId;
            }
        }
    }
}
