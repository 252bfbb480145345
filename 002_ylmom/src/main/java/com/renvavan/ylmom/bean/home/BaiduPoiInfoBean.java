package com.renvavan.ylmom.bean.home;

public class BaiduPoiInfoBean {
    private String adr;
    private String adrDetail;
    private String lat;
    private String lng;

    public BaiduPoiInfoBean() {
    }

    public String getAdr() {
        return adr;
    }

    public String getAdrDetail() {
        return adrDetail;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }
}
