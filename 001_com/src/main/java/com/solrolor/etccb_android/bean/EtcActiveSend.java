/*
 * Write-only request body with setters and no getters, so its values can be read only by
 * reflection-based serialization. Unset fields stay null.
 */
package com.solrolor.etccb_android.bean;

//OBU 激活申请：车牌、OBU 号、OBU 给的随机数、手机号
public class EtcActiveSend {
    private String plateNo;
    private String obuNo;
    private String ucRand;
    private String mobile;

    public void setPlateNo(String plateNo) {
        this.plateNo = plateNo;
    }

    public void setObuNo(String obuNo) {
        this.obuNo = obuNo;
    }

    public void setUcRand(String ucRand) {
        this.ucRand = ucRand;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
