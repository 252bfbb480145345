/*
 * Reply with a status and a list, and no message field. Each entry extends
 * HomeShareXingChengBean.DataBean with amount, caretime and thank.
 */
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

    public static class DataBean extends HomeShareXingChengBean.DataBean {
        private String amount;
        private String caretime;
        /**
         * A double, so it reads 0.0 when the key is absent, unlike the string fields, which stay
         * null.
         */
        private double thank;

        public String getAmount() {
            return amount;
        }

        public String getCaretime() {
            return caretime;
        }

        public double getThank() {
            return thank;
        }
    }
}
