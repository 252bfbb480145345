package com.renvavan.ylmom.bean.me;

import java.util.List;

public class MeAddressBean {
    private List<DataBean> data;
    private String status;

    public List<DataBean> getData() {
        return data;
    }

    public String getStatus() {
        return status;
    }

    public static class DataBean {
        private String address;
        private String tag;

        public String getAddress() {
            return address;
        }

        public String getTag() {
            return tag;
        }
    }
}
