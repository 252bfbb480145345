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
            private String rownum;
            private String sharemoney;
            private String sharenum;

            public String getNickname() {
                return nickname;
            }

            public String getRownum() {
                return rownum;
            }

            public String getSharemoney() {
                return sharemoney;
            }

            public String getSharenum() {
                return sharenum;
            }
        }

        public static class MyrankBean {
            private String sharenum;

            public String getSharenum() {
                return sharenum;
            }
        }
    }
}
