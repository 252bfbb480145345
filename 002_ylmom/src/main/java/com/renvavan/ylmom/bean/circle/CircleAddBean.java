/*
 * Reply listing entries that reuse every field of CircleNearByBean.DataBean and add isf and sig.
 */
package com.renvavan.ylmom.bean.circle;

import java.util.List;

public class CircleAddBean {
    /**
     * Stays null, not empty, when the input has no data key, so check it before iterating.
     */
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

    public static class DataBean extends CircleNearByBean.DataBean {
        private String isf;
        private String sig;

        public String getIsf() {
            return isf;
        }

        public String getSig() {
            return sig;
        }
    }
}
