package com.renvavan.ylmom.bean.me;

import java.util.List;

public class MeInvitationRecordInfoBean {
    private List<DataBean> data;
    private String message;
    private String status;

    public List<DataBean> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public String getStatus() {
        return status;
    }

    public static class DataBean {
        private String nickname;
        private String sexResId;

        public String getNickname() {
            return nickname;
        }

        public String getSexResId() {
            return sexResId;
        }
    }
}
