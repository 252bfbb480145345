/*
 * Carries three values that the sample above shows as numbers. Each is stored as a String with
 * plain accessors and no parsing or checks.
 */
package com.renvavan.ylmom.bean.site;

public class SiteEwmBean {
    /**
     * childrenID : 5
     * childrenNum : 5
     * orderNum : 5
     */

    private String childrenID;
    /**
     * This is kept as a String even though the sample value is numeric, so callers that need a
     * count parse it themselves.
     */
    private String childrenNum;
    private String orderNum;

    public String getChildrenID() {
        return childrenID;
    }

    public void setChildrenID(String childrenID) {
        this.childrenID = childrenID;
    }

    public String getChildrenNum() {
        return childrenNum;
    }

    public void setChildrenNum(String childrenNum) {
        this.childrenNum = childrenNum;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }
}
