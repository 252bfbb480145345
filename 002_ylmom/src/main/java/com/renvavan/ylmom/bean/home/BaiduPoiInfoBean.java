/*
 * Mutable holder filled through setters, unlike the reflection-filled reply beans. lat and lng
 * default to 0.0 until set.
 */
package com.renvavan.ylmom.bean.home;

/**
 * 选中的地点：名称、详细地址、经纬度
 */
public class BaiduPoiInfoBean {
    private String adr;
    private String adrDetail;
    private double lat;
    private double lng;

    public BaiduPoiInfoBean() {
    }

    public String getAdr() {
        return adr;
    }

    public void setAdr(String adr) {
        this.adr = adr;
    }

    public String getAdrDetail() {
        return adrDetail;
    }

    public void setAdrDetail(String adrDetail) {
        this.adrDetail = adrDetail;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    /**
     * 有地址名称才算选过地点
     */
    public boolean hasData() {
        // Only adr decides. For example, adr "" with lat 43.8 returns false, and a null adr never
        // throws here.
        return adr != null && adr.length() > 0;
    }
}
