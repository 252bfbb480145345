package com.renvavan.ylmom.bean.home;

import java.util.List;

public class HomeJiaZhangXingChengBean {
    private List<DataBean> data;
    private String status;

    public List<DataBean> getData() {
        return data;
    }

    public String getStatus() {
        return status;
    }

    public static class DataBean {
        private String amount;
        private String caretime;
        private String childnum;
        private String end;
        private String iscare;
        private String isdining;
        private String mark;
        private String orderid;
        private String start;
        private double thank;
        private String time;

        public String getAmount() {
            return amount;
        }

        public String getCaretime() {
            return caretime;
        }

        public String getChildnum() {
            return childnum;
        }

        public String getEnd() {
            return end;
        }

        public String getIscare() {
            return iscare;
        }

        public String getIsdining() {
            return isdining;
        }

        public String getMark() {
            return mark;
        }

        public String getOrderid() {
            return orderid;
        }

        public String getStart() {
            return start;
        }

        public double getThank() {
            return thank;
        }

        public String getTime() {
            return time;
        }
    }
}
