/*
 * A mutable holder of seventeen values, sixteen strings and one int, each with a getter and a
 * setter and no other behavior. Code builds it with the no-argument constructor and fills it field
 * by field, so any field not yet set reads as null, or 0 for pager. Setters store arguments as
 * given, with no null, empty or format checks.
 */
package com.renvavan.ylmom.bean.me;

public class MeApplyRxBusBean {
    /**
     * pager is the only int; it starts at 0 and setPager accepts any value, including negatives.
     */
    private int pager;
    private String edb;
    /**
     * handFront and handReverse, idcardFront and idcardReverse, and idfront and idreverse are
     * three independent pairs; setting one field never updates a similarly named one.
     */
    private String handFront;
    private String handReverse;
    /**
     * idcard and idnum are also separate fields, so code that reads one does not see what was
     * written to the other.
     */
    private String idcard;
    private String idcardFront;
    private String idcardReverse;
    private String idfront;
    private String idnum;
    private String idreverse;
    private String imgid;
    private String industry;
    private String name;
    private String position;
    private String sex;
    private String soid;
    private String tel;

    /**
     * Passing this instance along hands over the same object, so a setter called by any holder
     * changes what every other holder later reads.
     */
    public MeApplyRxBusBean() {
    }

    public int getPager() {
        return pager;
    }

    public String getEdb() {
        return edb;
    }

    public String getHandFront() {
        return handFront;
    }

    public String getHandReverse() {
        return handReverse;
    }

    public String getIdcard() {
        return idcard;
    }

    public String getIdcardFront() {
        return idcardFront;
    }

    public String getIdcardReverse() {
        return idcardReverse;
    }

    public String getIdfront() {
        return idfront;
    }

    public String getIdnum() {
        return idnum;
    }

    public String getIdreverse() {
        return idreverse;
    }

    public String getImgid() {
        return imgid;
    }

    public String getIndustry() {
        return industry;
    }

    public String getName() {
        return name;
    }

    public String getPosition() {
        return position;
    }

    public String getSex() {
        return sex;
    }

    public String getSoid() {
        return soid;
    }

    public String getTel() {
        return tel;
    }

    public void setEdb(String edb) {
        this.edb = edb;
    }

    public void setHandFront(String handFront) {
        this.handFront = handFront;
    }

    public void setHandReverse(String handReverse) {
        this.handReverse = handReverse;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public void setIdcardFront(String idcardFront) {
        this.idcardFront = idcardFront;
    }

    public void setIdcardReverse(String idcardReverse) {
        this.idcardReverse = idcardReverse;
    }

    public void setIdfront(String idfront) {
        this.idfront = idfront;
    }

    public void setIdnum(String idnum) {
        this.idnum = idnum;
    }

    public void setIdreverse(String idreverse) {
        this.idreverse = idreverse;
    }

    public void setImgid(String imgid) {
        this.imgid = imgid;
    }

    public void setIndustry(String industry) {
        this.industry = industry;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPager(int pager) {
        this.pager = pager;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setSoid(String soid) {
        this.soid = soid;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }
}
