/*
 * A mutable holder for order-form values. Every field is a String with a plain getter and setter
 * and no checks, so null, empty or malformed values pass through unchanged to whatever reads them.
 */
package com.renvavan.ylmom.bean.home;

public class HomeToOrderBean {
    /**
     * childids : 1,2
     * ytime : 2018/10/2 01:10:10 - 2018/10/2 01:10:10
     * iscare : 1
     * caretime : 2018/10/2/0/0
     * isdining : 1
     */

    private String countSelectNum;
    /**
     * Holds several ids in one string, joined by commas as in the sample above, not as a list.
     */
    private String childids;
    private String address;
    private String dest;
    /**
     * Holds both the start and the end time in one string, as the sample shows, rather than two
     * fields.
     */
    private String ytime;
    /**
     * This flag is stored as text such as "1" in the sample, and nothing here turns it into a
     * boolean.
     */
    private String iscare;
    private String caretime;
    private String isdining;

    public String getCountSelectNum() {
        return countSelectNum;
    }

    public void setCountSelectNum(String countSelectNum) {
        this.countSelectNum = countSelectNum;
    }

    public String getChildids() {
        return childids;
    }

    public void setChildids(String childids) {
        this.childids = childids;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDest() {
        return dest;
    }

    public void setDest(String dest) {
        this.dest = dest;
    }

    public String getYtime() {
        return ytime;
    }

    public void setYtime(String ytime) {
        this.ytime = ytime;
    }

    public String getIscare() {
        return iscare;
    }

    public void setIscare(String iscare) {
        this.iscare = iscare;
    }

    public String getCaretime() {
        return caretime;
    }

    public void setCaretime(String caretime) {
        this.caretime = caretime;
    }

    public String getIsdining() {
        return isdining;
    }

    public void setIsdining(String isdining) {
        this.isdining = isdining;
    }
}
