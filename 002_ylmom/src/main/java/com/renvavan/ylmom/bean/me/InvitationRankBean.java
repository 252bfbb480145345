/*
 * Wraps a status, a message and one record that holds a list of ranked entries plus one separate
 * entry, myrank, with the same rank and share values, all read through getters.
 */
package com.renvavan.ylmom.bean.me;

import java.util.List;

public class InvitationRankBean {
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

    public static class DataBean {
        private List<DListBean> dList;
        private MyrankBean myrank;

        public List<DListBean> getDList() {
            return dList;
        }

        public MyrankBean getMyrank() {
            return myrank;
        }

        public static class DListBean {
            private String nickname;
            /**
             * rownum is a String while sharenum is an int, so sorting entries by rownum as text
             * puts "10" before "2".
             */
            private String rownum;
            private double sharemoney;
            private int sharenum;

            public String getNickname() {
                return nickname;
            }

            public String getRownum() {
                return rownum;
            }

            public double getSharemoney() {
                return sharemoney;
            }

            public int getSharenum() {
                return sharenum;
            }
        }

        public static class MyrankBean {
            /**
             * MyrankBean repeats the rank and share fields but has no nickname, so it cannot be
             * shown through the same getters as a list entry.
             */
            private String rownum;
            private double sharemoney;
            private int sharenum;

            public String getRownum() {
                return rownum;
            }

            public double getSharemoney() {
                return sharemoney;
            }

            public int getSharenum() {
                return sharenum;
            }
        }
    }
}
