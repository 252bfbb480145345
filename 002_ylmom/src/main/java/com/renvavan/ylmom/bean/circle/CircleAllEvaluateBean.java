/*
 * Reply listing entries with exactly the fields of CircleHomeBean.DataBean.OslstBean.
 */
package com.renvavan.ylmom.bean.circle;

import java.util.List;

public class CircleAllEvaluateBean {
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

    /**
     * Adds nothing, but gives this reply its own element type, so a field added to OslstBean
     * appears here too.
     */
    public static class DataBean extends CircleHomeBean.DataBean.OslstBean {
    }
}
