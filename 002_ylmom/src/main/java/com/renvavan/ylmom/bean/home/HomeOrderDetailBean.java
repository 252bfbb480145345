/*
 * Data holders for an order-detail response: the outer class wraps id, message, status and
 * responseTime around one DataBean, which carries the order's amounts, times, addresses, three
 * prefixed groups of person fields and a list of ChildlstBean entries. Every field is private with
 * a plain getter and setter; nothing validates, converts or derives values, so each getter returns
 * exactly what was last set, or the Java default (null for references, 0.0 for doubles) if never
 * set. DataBean and ChildlstBean implement Serializable, but the outer class does not.
 */
package com.renvavan.ylmom.bean.home;

import java.io.Serializable;
import java.util.List;

/**
 * Not Serializable itself, so to pass an order through an Intent or Bundle as a Serializable, pass
 * getData() rather than this wrapper.
 */
public class HomeOrderDetailBean {

    private String id;
    private String message;
    /**
     * A String, so compare its value with equals; == on Strings compares identity, not text.
     */
    private String status;
    /**
     * Typed as Object, so the stored value keeps whatever runtime type it was given; check with
     * instanceof before casting.
     */
    private Object logger;
    private DataBean data;
    /**
     * An ordinary instance field of type Object: Java serialization only reads a static final long
     * of this name, and this class is not Serializable, so this is plain data with no effect on
     * versioning.
     */
    private Object serialVersionUID;
    private String responseTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Object getLogger() {
        return logger;
    }

    public void setLogger(Object logger) {
        this.logger = logger;
    }

    /**
     * Null until setData runs, so check it before reading nested fields.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public Object getSerialVersionUID() {
        return serialVersionUID;
    }

    public void setSerialVersionUID(Object serialVersionUID) {
        this.serialVersionUID = serialVersionUID;
    }

    public String getResponseTime() {
        return responseTime;
    }

    public void setResponseTime(String responseTime) {
        this.responseTime = responseTime;
    }

    /**
     * No serialVersionUID is declared, so the JVM computes one from the class shape; adding,
     * removing or retyping a field changes it, and bytes written by an older build then fail to
     * read with InvalidClassException. Serializing also needs every object in childlst and childs
     * to be Serializable at run time, or writeObject throws NotSerializableException.
     */
    public static class DataBean implements Serializable {

        private String orderid;
        private String orderNum;
        /**
         * The amount fields (damount, camount, yhqamount, insurance, comamount, pamount and thank
         * further down) are doubles, so arithmetic on them carries binary rounding: 0.1 + 0.2
         * gives 0.30000000000000004. Round or format before showing a computed sum.
         */
        private double damount;
        private String orderTime;
        private double camount;
        private double yhqamount;
        private double insurance;
        private double comamount;
        private double pamount;
        /**
         * The zd, mm and jz prefixes start three parallel groups sharing the suffixes sex, tel,
         * emtel, realname, nickname, inviter, path, photourl and phototurl; mm and jz also have
         * halat, halng, homeadd and integral, which zd lacks. Each field is set and read on its
         * own, so code that handles one group must use the same prefix throughout.
         */
        private String databel;
        private String zdinviter;
        private String zdsex;
        private String mmrealname;
        /**
         * zdphototurl and zdphotourl are separate fields that differ by one letter, as are the mm
         * and jz pairs and phototurl/photourl in ChildlstBean; a slip between them silently reads
         * the other field.
         */
        private String zdphototurl;
        private String zdtel;
        private String zdnickname;
        private String zdrealname;
        private String zdemtel;
        private String zdphotourl;
        private String zdpath;
        private String mminviter;
        private String mmsex;
        private String jzrealname;
        private String mmphototurl;
        private String mmtel;
        private String mmnickname;
        private String mmemtel;
        /**
         * Held as Strings like lat and lng; numeric use needs Double.parseDouble, which throws
         * NullPointerException on null and NumberFormatException on non-numeric text.
         */
        private String mmhalng;
        private String mmhalat;
        private String mmhomeadd;
        private String mmphotourl;
        private String mmpath;
        /**
         * The integral values are Strings, not numbers, so sorting or adding them needs a parse
         * first.
         */
        private String mmintegral;
        private String jzintegral;
        private String jznickname;
        private String jzinviter;
        private String jztel;
        private String jzhomeadd;
        private String jzemtel;
        private String jzpath;
        private String jzsex;
        private String jzhalat;
        private String jzhalng;
        private String jzphotourl;
        private String jzphototurl;
        private String tripnum;
        private String remark;
        private String mark;
        /**
         * Kept apart from childlst: nothing here keeps childnum equal to childlst's size or
         * childids in step with its entries, so read the list when the actual entries matter.
         */
        private String childids;
        private String childnum;
        private String time;
        private String siteid;
        private String pickid;
        private String sendid;

        private String rson;

        /**
         * Every time value here (finshtime, sctime, msctime, caretime, ytime, closetime, endtime,
         * time, orderTime) is a String with no enforced format, so any date parsing depends
         * entirely on the text that was set.
         */
        private String finshtime;
        private String mscore;
        private String sccontent;
        private String scmtags;
        /**
         * score and mscore are Strings; comparing them as text orders "10" before "9", so parse
         * them before any numeric comparison.
         */
        private String score;
        private String sctags;
        private String sctime;
        private String msctime;
        private String msccontent;

        private String caretime;
        private String ytime;
        private String closeid;
        private String closemark;
        private String closetime;
        /**
         * iscare and isdining are flags held as Strings rather than booleans; test them by
         * comparing text with equals, since no conversion happens here.
         */
        private String iscare;

        /**
         * cid, userid and time in DataBean are independent of the same-named fields in each
         * ChildlstBean; setting one never changes the other.
         */
        private String cid;
        private String city;
        private String userid;

        private String address;

        /**
         * Both point pairs (lat/lng and dlat/dlng) are Strings. A null or empty value stays as
         * given until a caller parses it, so map or distance code must guard each value before
         * converting.
         */
        private String lat;
        private String lng;
        private String ddaddress;
        private String dest;
        private String dlat;
        private String dlng;

        private String isdining;
        private String endtime;

        private String daddress;
        /**
         * May be null if never set, so check before iterating; getChildlst hands back this same
         * list, so edits made through it change the bean.
         */
        private List<ChildlstBean> childlst;
        /**
         * The element type is not fixed here; a reader must check each element with instanceof
         * before casting.
         */
        private List<?> childs;

        /**
         * Each accessor reads or writes only its own field; their order in the class has no
         * effect.
         */
        public double getInsurance() {
            return insurance;
        }

        public void setInsurance(double insurance) {
            this.insurance = insurance;
        }

        public double getYhqamount() {
            return yhqamount;
        }

        public void setYhqamount(double yhqamount) {
            this.yhqamount = yhqamount;
        }

        public double getComamount() {
            return comamount;
        }

        public void setComamount(double comamount) {
            this.comamount = comamount;
        }

        /**
         * Reads vehiclecolor, which is declared further down with vehiclename and vehiclenum; Java
         * lets methods use fields declared later in the class.
         */
        public String getVehiclecolor() {
            return vehiclecolor;
        }

        public void setVehiclecolor(String vehiclecolor) {
            this.vehiclecolor = vehiclecolor;
        }

        public String getVehiclename() {
            return vehiclename;
        }

        public void setVehiclename(String vehiclename) {
            this.vehiclename = vehiclename;
        }

        public String getVehiclenum() {
            return vehiclenum;
        }

        public void setVehiclenum(String vehiclenum) {
            this.vehiclenum = vehiclenum;
        }

        /**
         * Placed after their accessors, these still start as null like every other reference field
         * and change only through their setters.
         */
        private String vehiclecolor;
        private String vehiclename;
        private String vehiclenum;

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public double getCamount() {
            return camount;
        }

        public void setCamount(double camount) {
            this.camount = camount;
        }

        public String getCaretime() {
            return caretime;
        }

        public void setCaretime(String caretime) {
            this.caretime = caretime;
        }

        public String getChildids() {
            return childids;
        }

        public void setChildids(String childids) {
            this.childids = childids;
        }

        public String getChildnum() {
            return childnum;
        }

        public void setChildnum(String childnum) {
            this.childnum = childnum;
        }

        public String getCid() {
            return cid;
        }

        public void setCid(String cid) {
            this.cid = cid;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getCloseid() {
            return closeid;
        }

        public void setCloseid(String closeid) {
            this.closeid = closeid;
        }

        public String getClosemark() {
            return closemark;
        }

        public void setClosemark(String closemark) {
            this.closemark = closemark;
        }

        public String getClosetime() {
            return closetime;
        }

        public void setClosetime(String closetime) {
            this.closetime = closetime;
        }

        public String getDaddress() {
            return daddress;
        }

        public void setDaddress(String daddress) {
            this.daddress = daddress;
        }

        /**
         * Returns 0.0 when never set, which cannot be told apart from a real zero amount.
         */
        public double getDamount() {
            return damount;
        }

        public void setDamount(double damount) {
            this.damount = damount;
        }

        public String getDatabel() {
            return databel;
        }

        public void setDatabel(String databel) {
            this.databel = databel;
        }

        public String getDdaddress() {
            return ddaddress;
        }

        public void setDdaddress(String ddaddress) {
            this.ddaddress = ddaddress;
        }

        public String getDest() {
            return dest;
        }

        public void setDest(String dest) {
            this.dest = dest;
        }

        public String getDlat() {
            return dlat;
        }

        public void setDlat(String dlat) {
            this.dlat = dlat;
        }

        public String getDlng() {
            return dlng;
        }

        public void setDlng(String dlng) {
            this.dlng = dlng;
        }

        public String getEndtime() {
            return endtime;
        }

        public void setEndtime(String endtime) {
            this.endtime = endtime;
        }

        public String getFinshtime() {
            return finshtime;
        }

        public void setFinshtime(String finshtime) {
            this.finshtime = finshtime;
        }

        public String getIscare() {
            return iscare;
        }

        public void setIscare(String iscare) {
            this.iscare = iscare;
        }

        public String getIsdining() {
            return isdining;
        }

        public void setIsdining(String isdining) {
            this.isdining = isdining;
        }

        public String getJzemtel() {
            return jzemtel;
        }

        public void setJzemtel(String jzemtel) {
            this.jzemtel = jzemtel;
        }

        public String getJzhalat() {
            return jzhalat;
        }

        public void setJzhalat(String jzhalat) {
            this.jzhalat = jzhalat;
        }

        public String getJzhalng() {
            return jzhalng;
        }

        public void setJzhalng(String jzhalng) {
            this.jzhalng = jzhalng;
        }

        public String getJzhomeadd() {
            return jzhomeadd;
        }

        public void setJzhomeadd(String jzhomeadd) {
            this.jzhomeadd = jzhomeadd;
        }

        public String getJzinviter() {
            return jzinviter;
        }

        public void setJzinviter(String jzinviter) {
            this.jzinviter = jzinviter;
        }

        public String getJznickname() {
            return jznickname;
        }

        public void setJznickname(String jznickname) {
            this.jznickname = jznickname;
        }

        public String getJzpath() {
            return jzpath;
        }

        public void setJzpath(String jzpath) {
            this.jzpath = jzpath;
        }

        public String getJzphototurl() {
            return jzphototurl;
        }

        public void setJzphototurl(String jzphototurl) {
            this.jzphototurl = jzphototurl;
        }

        public String getJzphotourl() {
            return jzphotourl;
        }

        public void setJzphotourl(String jzphotourl) {
            this.jzphotourl = jzphotourl;
        }

        public String getJzrealname() {
            return jzrealname;
        }

        public void setJzrealname(String jzrealname) {
            this.jzrealname = jzrealname;
        }

        public String getJzsex() {
            return jzsex;
        }

        public void setJzsex(String jzsex) {
            this.jzsex = jzsex;
        }

        public String getJztel() {
            return jztel;
        }

        public void setJztel(String jztel) {
            this.jztel = jztel;
        }

        public String getLat() {
            return lat;
        }

        public void setLat(String lat) {
            this.lat = lat;
        }

        public String getLng() {
            return lng;
        }

        public void setLng(String lng) {
            this.lng = lng;
        }

        public String getMark() {
            return mark;
        }

        public void setMark(String mark) {
            this.mark = mark;
        }

        public String getMmemtel() {
            return mmemtel;
        }

        public void setMmemtel(String mmemtel) {
            this.mmemtel = mmemtel;
        }

        public String getMmhalat() {
            return mmhalat;
        }

        public void setMmhalat(String mmhalat) {
            this.mmhalat = mmhalat;
        }

        public String getMmhalng() {
            return mmhalng;
        }

        public void setMmhalng(String mmhalng) {
            this.mmhalng = mmhalng;
        }

        public String getMmhomeadd() {
            return mmhomeadd;
        }

        public void setMmhomeadd(String mmhomeadd) {
            this.mmhomeadd = mmhomeadd;
        }

        public String getMminviter() {
            return mminviter;
        }

        public void setMminviter(String mminviter) {
            this.mminviter = mminviter;
        }

        public String getMmnickname() {
            return mmnickname;
        }

        public void setMmnickname(String mmnickname) {
            this.mmnickname = mmnickname;
        }

        public String getMmpath() {
            return mmpath;
        }

        public void setMmpath(String mmpath) {
            this.mmpath = mmpath;
        }

        public String getMmphototurl() {
            return mmphototurl;
        }

        public void setMmphototurl(String mmphototurl) {
            this.mmphototurl = mmphototurl;
        }

        public String getMmphotourl() {
            return mmphotourl;
        }

        public void setMmphotourl(String mmphotourl) {
            this.mmphotourl = mmphotourl;
        }

        public String getMmrealname() {
            return mmrealname;
        }

        public void setMmrealname(String mmrealname) {
            this.mmrealname = mmrealname;
        }

        public String getMmsex() {
            return mmsex;
        }

        public void setMmsex(String mmsex) {
            this.mmsex = mmsex;
        }

        public String getMmtel() {
            return mmtel;
        }

        public void setMmtel(String mmtel) {
            this.mmtel = mmtel;
        }

        public String getMsccontent() {
            return msccontent;
        }

        public void setMsccontent(String msccontent) {
            this.msccontent = msccontent;
        }

        public String getMscore() {
            return mscore;
        }

        public void setMscore(String mscore) {
            this.mscore = mscore;
        }

        public String getMsctime() {
            return msctime;
        }

        public void setMsctime(String msctime) {
            this.msctime = msctime;
        }

        public String getOrderNum() {
            return orderNum;
        }

        public void setOrderNum(String orderNum) {
            this.orderNum = orderNum;
        }

        public String getOrderTime() {
            return orderTime;
        }

        public void setOrderTime(String orderTime) {
            this.orderTime = orderTime;
        }

        public String getOrderid() {
            return orderid;
        }

        public void setOrderid(String orderid) {
            this.orderid = orderid;
        }

        public double getPamount() {
            return pamount;
        }

        public void setPamount(double pamount) {
            this.pamount = pamount;
        }

        /**
         * pickid, sendid and siteid are raw String ids; no lookup happens here, so they stay plain
         * text until a caller resolves them.
         */
        public String getPickid() {
            return pickid;
        }

        public void setPickid(String pickid) {
            this.pickid = pickid;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getRson() {
            return rson;
        }

        public void setRson(String rson) {
            this.rson = rson;
        }

        public String getSccontent() {
            return sccontent;
        }

        public void setSccontent(String sccontent) {
            this.sccontent = sccontent;
        }

        public String getScmtags() {
            return scmtags;
        }

        public void setScmtags(String scmtags) {
            this.scmtags = scmtags;
        }

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public String getSctags() {
            return sctags;
        }

        public void setSctags(String sctags) {
            this.sctags = sctags;
        }

        public String getSctime() {
            return sctime;
        }

        public void setSctime(String sctime) {
            this.sctime = sctime;
        }

        public String getSendid() {
            return sendid;
        }

        public void setSendid(String sendid) {
            this.sendid = sendid;
        }

        public String getSiteid() {
            return siteid;
        }

        public void setSiteid(String siteid) {
            this.siteid = siteid;
        }

        /**
         * thank is declared near the end of DataBean, after the zd accessors, but behaves like the
         * other double amounts: 0.0 until set.
         */
        public double getThank() {
            return thank;
        }

        public void setThank(double thank) {
            this.thank = thank;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getTripnum() {
            return tripnum;
        }

        public void setTripnum(String tripnum) {
            this.tripnum = tripnum;
        }

        public String getUserid() {
            return userid;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

        public String getYtime() {
            return ytime;
        }

        public void setYtime(String ytime) {
            this.ytime = ytime;
        }

        public String getZdemtel() {
            return zdemtel;
        }

        public void setZdemtel(String zdemtel) {
            this.zdemtel = zdemtel;
        }

        public String getZdinviter() {
            return zdinviter;
        }

        public void setZdinviter(String zdinviter) {
            this.zdinviter = zdinviter;
        }

        public String getZdnickname() {
            return zdnickname;
        }

        public void setZdnickname(String zdnickname) {
            this.zdnickname = zdnickname;
        }

        public String getZdpath() {
            return zdpath;
        }

        public void setZdpath(String zdpath) {
            this.zdpath = zdpath;
        }

        public String getZdphototurl() {
            return zdphototurl;
        }

        public void setZdphototurl(String zdphototurl) {
            this.zdphototurl = zdphototurl;
        }

        public String getZdphotourl() {
            return zdphotourl;
        }

        public void setZdphotourl(String zdphotourl) {
            this.zdphotourl = zdphotourl;
        }

        public String getZdrealname() {
            return zdrealname;
        }

        public void setZdrealname(String zdrealname) {
            this.zdrealname = zdrealname;
        }

        public String getZdsex() {
            return zdsex;
        }

        public void setZdsex(String zdsex) {
            this.zdsex = zdsex;
        }

        public String getZdtel() {
            return zdtel;
        }

        public void setZdtel(String zdtel) {
            this.zdtel = zdtel;
        }

        /**
         * Its position among the methods has no effect; it starts at 0.0 like the other doubles.
         */
        private double thank;

        public String getMmintegral() {
            return mmintegral;
        }

        public void setMmintegral(String mmintegral) {
            this.mmintegral = mmintegral;
        }

        public String getJzintegral() {
            return jzintegral;
        }

        public void setJzintegral(String jzintegral) {
            this.jzintegral = jzintegral;
        }

        /**
         * Returns the stored reference, not a copy, so adding or removing entries through it
         * changes what the bean holds.
         */
        public List<ChildlstBean> getChildlst() {
            return childlst;
        }

        public void setChildlst(List<ChildlstBean> childlst) {
            this.childlst = childlst;
        }

        public List<?> getChilds() {
            return childs;
        }

        /**
         * Stores the given reference as is, so later changes the caller makes to that list show up
         * here; null is accepted.
         */
        public void setChilds(List<?> childs) {
            this.childs = childs;
        }

        /**
         * Serializable so that it can be written inside DataBean's childlst; its own cilst,
         * imgturls and imgurls must hold Serializable objects at run time, or serialization fails.
         * Like DataBean it declares no serialVersionUID, so changing its fields changes the
         * computed id.
         */
        public static class ChildlstBean implements Serializable {

            private String bclass;
            private String bdate;
            private String cid;
            private String cnum;
            private String grade;
            private String idcard;
            /**
             * imgids, imgpath and imgpaths are single Strings while imgturls and imgurls are
             * lists; nothing here splits the strings or keeps them in step with the lists.
             */
            private String imgids;
            private String imgpath;
            private String name;
            private String photoid;
            private String phototurl;
            private String photourl;
            private String school;
            private String sex;
            /**
             * This child's own status, separate from the status field of the outer response.
             */
            private String status;
            private String teacher;
            private String teatel;
            private String time;
            /**
             * A flag held as a String, like iscare in DataBean; compare it with equals.
             */
            private String ishave;
            private String userid;
            private List<?> cilst;
            private String imgpaths;
            private List<?> imgturls;
            private List<?> imgurls;

            public String getIshave() {
                return ishave;
            }

            public void setIshave(String ishave) {
                this.ishave = ishave;
            }

            public String getBclass() {
                return bclass;
            }

            public void setBclass(String bclass) {
                this.bclass = bclass;
            }

            public String getBdate() {
                return bdate;
            }

            public void setBdate(String bdate) {
                this.bdate = bdate;
            }

            /**
             * Returns the child's own cid, which may differ from DataBean's cid.
             */
            public String getCid() {
                return cid;
            }

            public void setCid(String cid) {
                this.cid = cid;
            }

            public String getCnum() {
                return cnum;
            }

            public void setCnum(String cnum) {
                this.cnum = cnum;
            }

            public String getGrade() {
                return grade;
            }

            public void setGrade(String grade) {
                this.grade = grade;
            }

            public String getIdcard() {
                return idcard;
            }

            public void setIdcard(String idcard) {
                this.idcard = idcard;
            }

            public String getImgids() {
                return imgids;
            }

            public void setImgids(String imgids) {
                this.imgids = imgids;
            }

            public String getImgpath() {
                return imgpath;
            }

            public void setImgpath(String imgpath) {
                this.imgpath = imgpath;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getPhotoid() {
                return photoid;
            }

            public void setPhotoid(String photoid) {
                this.photoid = photoid;
            }

            public String getPhototurl() {
                return phototurl;
            }

            public void setPhototurl(String phototurl) {
                this.phototurl = phototurl;
            }

            public String getPhotourl() {
                return photourl;
            }

            public void setPhotourl(String photourl) {
                this.photourl = photourl;
            }

            public String getSchool() {
                return school;
            }

            public void setSchool(String school) {
                this.school = school;
            }

            public String getSex() {
                return sex;
            }

            public void setSex(String sex) {
                this.sex = sex;
            }

            /**
             * Reads the child's status only; the outer response status needs
             * HomeOrderDetailBean.getStatus.
             */
            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getTeacher() {
                return teacher;
            }

            public void setTeacher(String teacher) {
                this.teacher = teacher;
            }

            public String getTeatel() {
                return teatel;
            }

            public void setTeatel(String teatel) {
                this.teatel = teatel;
            }

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public String getUserid() {
                return userid;
            }

            public void setUserid(String userid) {
                this.userid = userid;
            }

            /**
             * Elements are untyped, so a caller must cast each one after checking its type.
             */
            public List<?> getCilst() {
                return cilst;
            }

            public void setCilst(List<?> cilst) {
                this.cilst = cilst;
            }

            public String getImgpaths() {
                return imgpaths;
            }

            public void setImgpaths(String imgpaths) {
                this.imgpaths = imgpaths;
            }

            public List<?> getImgturls() {
                return imgturls;
            }

            public void setImgturls(List<?> imgturls) {
                this.imgturls = imgturls;
            }

            public List<?> getImgurls() {
                return imgurls;
            }

            /**
             * Stores the given list reference without copying; null is accepted and later returned
             * by getImgurls.
             */
            public void setImgurls(List<?> imgurls) {
                this.imgurls = imgurls;
            }
        }
    }
}
