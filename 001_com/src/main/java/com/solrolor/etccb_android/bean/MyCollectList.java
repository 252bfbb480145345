/*
 * Holds a favourites list result: a code, a message and a list of entries, each a flat record of
 * many String and int fields. The outer class stores values as given, so its msg and data may be
 * null. Inside DataBean every String getter returns "" in place of null and every String setter
 * stores "" for null, so those reads never yield null. The int fields start at 0 and get no such
 * handling.
 */
package com.solrolor.etccb_android.bean;

import java.util.List;

public class MyCollectList {

    /**
     * code and msg are stored as given with no defaults, so getMsg returns null and getCode
     * returns 0 until they are set.
     */
    private int code;
    private String msg;
    /**
     * data has no null guard, unlike the fields of DataBean: getData returns null until setData
     * supplies a list, so a caller must check before iterating it.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One saved entry. Each String field is guarded at both ends: the setter stores "" for null,
     * and the getter maps a still-null field to "". The getter check matters despite the setter
     * guard, because a field that was never set keeps Java's default of null.
     */
    public static class DataBean {

        private String id;
        private String dqm;
        private String mc;
        private String xzqh_name;
        private String xzqh_code;
        private String address;
        private String serviceName;
        private String phonenumber;
        /**
         * The int fields xlh, restareaid, stationid and catid have no unset state; they read 0
         * until set, so a stored 0 and a missing value look the same.
         */
        private int xlh;
        private String stationName;
        private String roadName;
        private String serviceCity;
        private String roadId;
        private int restareaid;
        private String favorite;
        private String introduce;
        private String starlevel;
        private String travel;
        private String remarks;
        private String layerStatus;
        private String openStatus;
        private int stationid;
        private int catid;
        /**
         * Coordinates, distance, flux and chargeAmount are held as text. Code that parses them as
         * numbers must handle the "" returned when they are unset, since parsing "" throws.
         */
        private String coordinateX;
        private String coordinateY;
        private String distance;
        private String flux;
        private String chargeAmount;
        private String stationCode;
        private String business;
        private String bqaz;
        private String blcz;
        private String destination;
        private String logourl;
        private String position;
        private String linkman;
        private String lxdh;
        private String bz_lat;
        private String bz_lng;
        private String institutionId;
        private String imageUrl;

        /**
         * Returns "" rather than null, so callers can pass the result to setText or call String
         * methods on it without a null check; an entry whose address was never set gives "".
         */
        public String getAddress() {
            if (address == null) return "";
            return address;
        }

        public String getBlcz() {
            if (blcz == null) return "";
            return blcz;
        }

        public String getBqaz() {
            if (bqaz == null) return "";
            return bqaz;
        }

        public String getBusiness() {
            if (business == null) return "";
            return business;
        }

        /**
         * bz_lat and bz_lng are a second pair of position strings beside coordinateX and
         * coordinateY. Each getter defaults to "" on its own, so one of a pair can be "" while the
         * other holds a value.
         */
        public String getBz_lat() {
            if (bz_lat == null) return "";
            return bz_lat;
        }

        public String getBz_lng() {
            if (bz_lng == null) return "";
            return bz_lng;
        }

        /**
         * A plain int with no guard; returns 0 when catid was never set.
         */
        public int getCatid() {
            return catid;
        }

        public String getChargeAmount() {
            if (chargeAmount == null) return "";
            return chargeAmount;
        }

        /**
         * An unset coordinate reads as "", so test isEmpty() before parsing. For example, an entry
         * with only coordinateX set returns its value here but "" from getCoordinateY.
         */
        public String getCoordinateX() {
            if (coordinateX == null) return "";
            return coordinateX;
        }

        public String getCoordinateY() {
            if (coordinateY == null) return "";
            return coordinateY;
        }

        public String getDestination() {
            if (destination == null) return "";
            return destination;
        }

        public String getDistance() {
            if (distance == null) return "";
            return distance;
        }

        public String getDqm() {
            if (dqm == null) return "";
            return dqm;
        }

        /**
         * favorite is text, not a boolean, so callers compare its content; an unset value reads as
         * "" and matches no non-empty flag.
         */
        public String getFavorite() {
            if (favorite == null) return "";
            return favorite;
        }

        public String getFlux() {
            if (flux == null) return "";
            return flux;
        }

        /**
         * id is also a String. Two entries that both lack an id each return "", so an equality
         * check on ids would treat them as the same entry.
         */
        public String getId() {
            if (id == null) return "";
            return id;
        }

        /**
         * A missing image URL comes back as "", not null, so the test for absence is isEmpty()
         * rather than a null check.
         */
        public String getImageUrl() {
            if (imageUrl == null) return "";
            return imageUrl;
        }

        public String getInstitutionId() {
            if (institutionId == null) return "";
            return institutionId;
        }

        public String getIntroduce() {
            if (introduce == null) return "";
            return introduce;
        }

        public String getLayerStatus() {
            if (layerStatus == null) return "";
            return layerStatus;
        }

        public String getLinkman() {
            if (linkman == null) return "";
            return linkman;
        }

        public String getLogourl() {
            if (logourl == null) return "";
            return logourl;
        }

        /**
         * Like getPhonenumber, this returns "" when its field is unset; the two are separate
         * fields, and neither falls back to the other.
         */
        public String getLxdh() {
            if (lxdh == null) return "";
            return lxdh;
        }

        public String getMc() {
            if (mc == null) return "";
            return mc;
        }

        public String getOpenStatus() {
            if (openStatus == null) return "";
            return openStatus;
        }

        public String getPhonenumber() {
            if (phonenumber == null) return "";
            return phonenumber;
        }

        public String getPosition() {
            if (position == null) return "";
            return position;
        }

        public String getRemarks() {
            if (remarks == null) return "";
            return remarks;
        }

        /**
         * restareaid and stationid are ints while roadId and stationCode are Strings, so an unset
         * numeric id reads 0 and an unset text id reads "".
         */
        public int getRestareaid() {
            return restareaid;
        }

        public String getRoadId() {
            if (roadId == null) return "";
            return roadId;
        }

        public String getRoadName() {
            if (roadName == null) return "";
            return roadName;
        }

        public String getServiceCity() {
            if (serviceCity == null) return "";
            return serviceCity;
        }

        public String getServiceName() {
            if (serviceName == null) return "";
            return serviceName;
        }

        /**
         * starlevel is kept as a String; an unset level returns "" rather than 0, so numeric use
         * needs its own parse and empty check.
         */
        public String getStarlevel() {
            if (starlevel == null) return "";
            return starlevel;
        }

        public String getStationCode() {
            if (stationCode == null) return "";
            return stationCode;
        }

        public String getStationName() {
            if (stationName == null) return "";
            return stationName;
        }

        public int getStationid() {
            return stationid;
        }

        public String getTravel() {
            if (travel == null) return "";
            return travel;
        }

        /**
         * Returns 0 when xlh was never set.
         */
        public int getXlh() {
            return xlh;
        }

        public String getXzqh_code() {
            if (xzqh_code == null) return "";
            return xzqh_code;
        }

        public String getXzqh_name() {
            if (xzqh_name == null) return "";
            return xzqh_name;
        }

        /**
         * Stores "" for null, so address is never null after any call to this setter; the getter's
         * own check covers entries where the setter was never called.
         */
        public void setAddress(String address) {
            if (address == null) {
                this.address = "";
            } else {
                this.address = address;
            }
        }

        /**
         * Each String setter from here on follows the same rule: a null argument is stored as "",
         * and any other value, including "", is stored unchanged.
         */
        public void setBlcz(String blcz) {
            if (blcz == null) {
                this.blcz = "";
            } else {
                this.blcz = blcz;
            }
        }

        public void setBqaz(String bqaz) {
            if (bqaz == null) {
                this.bqaz = "";
            } else {
                this.bqaz = bqaz;
            }
        }

        public void setBusiness(String business) {
            if (business == null) {
                this.business = "";
            } else {
                this.business = business;
            }
        }

        public void setBz_lat(String bz_lat) {
            if (bz_lat == null) {
                this.bz_lat = "";
            } else {
                this.bz_lat = bz_lat;
            }
        }

        public void setBz_lng(String bz_lng) {
            if (bz_lng == null) {
                this.bz_lng = "";
            } else {
                this.bz_lng = bz_lng;
            }
        }

        /**
         * Int setters take the value as given; any int, including 0 or a negative, is stored
         * without checks.
         */
        public void setCatid(int catid) {
            this.catid = catid;
        }

        public void setChargeAmount(String chargeAmount) {
            if (chargeAmount == null) {
                this.chargeAmount = "";
            } else {
                this.chargeAmount = chargeAmount;
            }
        }

        public void setCoordinateX(String coordinateX) {
            if (coordinateX == null) {
                this.coordinateX = "";
            } else {
                this.coordinateX = coordinateX;
            }
        }

        public void setCoordinateY(String coordinateY) {
            if (coordinateY == null) {
                this.coordinateY = "";
            } else {
                this.coordinateY = coordinateY;
            }
        }

        public void setDestination(String destination) {
            if (destination == null) {
                this.destination = "";
            } else {
                this.destination = destination;
            }
        }

        public void setDistance(String distance) {
            if (distance == null) {
                this.distance = "";
            } else {
                this.distance = distance;
            }
        }

        public void setDqm(String dqm) {
            if (dqm == null) {
                this.dqm = "";
            } else {
                this.dqm = dqm;
            }
        }

        public void setFavorite(String favorite) {
            if (favorite == null) {
                this.favorite = "";
            } else {
                this.favorite = favorite;
            }
        }

        public void setFlux(String flux) {
            if (flux == null) {
                this.flux = "";
            } else {
                this.flux = flux;
            }
        }

        /**
         * setId(null) stores "", so getId then returns "", the same as for an entry whose id was
         * never set.
         */
        public void setId(String id) {
            if (id == null) {
                this.id = "";
            } else {
                this.id = id;
            }
        }

        /**
         * Passing null stores "" rather than leaving null, so the field and getImageUrl agree.
         */
        public void setImageUrl(String imageUrl) {
            if (imageUrl == null) {
                this.imageUrl = "";
            } else {
                this.imageUrl = imageUrl;
            }
        }

        public void setInstitutionId(String institutionId) {
            if (institutionId == null) {
                this.institutionId = "";
            } else {
                this.institutionId = institutionId;
            }
        }

        public void setIntroduce(String introduce) {
            if (introduce == null) {
                this.introduce = "";
            } else {
                this.introduce = introduce;
            }
        }

        public void setLayerStatus(String layerStatus) {
            if (layerStatus == null) {
                this.layerStatus = "";
            } else {
                this.layerStatus = layerStatus;
            }
        }

        public void setLinkman(String linkman) {
            if (linkman == null) {
                this.linkman = "";
            } else {
                this.linkman = linkman;
            }
        }

        public void setLogourl(String logourl) {
            if (logourl == null) {
                this.logourl = "";
            } else {
                this.logourl = logourl;
            }
        }

        public void setLxdh(String lxdh) {
            if (lxdh == null) {
                this.lxdh = "";
            } else {
                this.lxdh = lxdh;
            }
        }

        public void setMc(String mc) {
            if (mc == null) {
                this.mc = "";
            } else {
                this.mc = mc;
            }
        }

        public void setOpenStatus(String openStatus) {
            if (openStatus == null) {
                this.openStatus = "";
            } else {
                this.openStatus = openStatus;
            }
        }

        public void setPhonenumber(String phonenumber) {
            if (phonenumber == null) {
                this.phonenumber = "";
            } else {
                this.phonenumber = phonenumber;
            }
        }

        public void setPosition(String position) {
            if (position == null) {
                this.position = "";
            } else {
                this.position = position;
            }
        }

        public void setRemarks(String remarks) {
            if (remarks == null) {
                this.remarks = "";
            } else {
                this.remarks = remarks;
            }
        }

        /**
         * No range check is made, and a restareaid of 0 set here cannot be told apart from one
         * never set.
         */
        public void setRestareaid(int restareaid) {
            this.restareaid = restareaid;
        }

        public void setRoadId(String roadId) {
            if (roadId == null) {
                this.roadId = "";
            } else {
                this.roadId = roadId;
            }
        }

        public void setRoadName(String roadName) {
            if (roadName == null) {
                this.roadName = "";
            } else {
                this.roadName = roadName;
            }
        }

        public void setServiceCity(String serviceCity) {
            if (serviceCity == null) {
                this.serviceCity = "";
            } else {
                this.serviceCity = serviceCity;
            }
        }

        public void setServiceName(String serviceName) {
            if (serviceName == null) {
                this.serviceName = "";
            } else {
                this.serviceName = serviceName;
            }
        }

        public void setStarlevel(String starlevel) {
            if (starlevel == null) {
                this.starlevel = "";
            } else {
                this.starlevel = starlevel;
            }
        }

        public void setStationCode(String stationCode) {
            if (stationCode == null) {
                this.stationCode = "";
            } else {
                this.stationCode = stationCode;
            }
        }

        public void setStationName(String stationName) {
            if (stationName == null) {
                this.stationName = "";
            } else {
                this.stationName = stationName;
            }
        }

        public void setStationid(int stationid) {
            this.stationid = stationid;
        }

        public void setTravel(String travel) {
            if (travel == null) {
                this.travel = "";
            } else {
                this.travel = travel;
            }
        }

        /**
         * xlh is stored as passed; like the other int setters, it cannot express an absent value.
         */
        public void setXlh(int xlh) {
            this.xlh = xlh;
        }

        /**
         * xzqh_code and xzqh_name are set separately. Setting one does not touch the other, so a
         * record can hold a code with "" for its name.
         */
        public void setXzqh_code(String xzqh_code) {
            if (xzqh_code == null) {
                this.xzqh_code = "";
            } else {
                this.xzqh_code = xzqh_code;
            }
        }

        public void setXzqh_name(String xzqh_name) {
            if (xzqh_name == null) {
                this.xzqh_name = "";
            } else {
                this.xzqh_name = xzqh_name;
            }
        }
    }
}
