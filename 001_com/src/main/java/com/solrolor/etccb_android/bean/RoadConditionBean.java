/*
 * Holds a road-condition response: an int CODE, a MSG string and a list of DATABean entries, each
 * carrying position, name and status strings. Each entry also serves as a ClusterItem, so map
 * clustering code can read its position, display name and a text summary from the same object.
 */
package com.solrolor.etccb_android.bean;

import android.text.TextUtils;

import com.amap.api.maps.model.LatLng;
import com.solrolor.etccb_android.maker.ClusterItem;

import java.io.Serializable;
import java.util.List;

public class RoadConditionBean {

    private int CODE;
    private String MSG;
    private List<DATABean> DATA;

    public int getCODE() {
        return CODE;
    }

    public void setCODE(int CODE) {
        this.CODE = CODE;
    }

    public String getMSG() {
        return MSG;
    }

    public void setMSG(String MSG) {
        this.MSG = MSG;
    }

    public List<DATABean> getDATA() {
        return DATA;
    }

    public void setDATA(List<DATABean> DATA) {
        this.DATA = DATA;
    }

    /**
     * All fields are strings, including LAT and LNG. The only constructor takes NAME, so the other
     * fields stay null until their setters run.
     */
    public static class DATABean implements Serializable, ClusterItem{

        private String LAT;
        private String LNG;
        private String NAME;
        private String ROAD_CODE;
        private String State_of_the_road;
        private String GAP;
        private String REASON;
        private String SECTION_ID;

        public DATABean(String NAME) {
            this.NAME = NAME;
        }

        public String getLAT() {
            return LAT;
        }

        public void setLAT(String LAT) {
            this.LAT = LAT;
        }

        public String getLNG() {
            return LNG;
        }

        public void setLNG(String LNG) {
            this.LNG = LNG;
        }

        public String getNAME() {
            return NAME;
        }

        public void setNAME(String NAME) {
            this.NAME = NAME;
        }

        public String getROAD_CODE() {
            return ROAD_CODE;
        }

        public void setROAD_CODE(String ROAD_CODE) {
            this.ROAD_CODE = ROAD_CODE;
        }

        public String getState_of_the_road() {
            return State_of_the_road;
        }

        public void setState_of_the_road(String State_of_the_road) {
            this.State_of_the_road = State_of_the_road;
        }

        public String getGAP() {
            return GAP;
        }

        public void setGAP(String GAP) {
            this.GAP = GAP;
        }

        public String getREASON() {
            return REASON;
        }

        public void setREASON(String REASON) {
            this.REASON = REASON;
        }

        public String getSECTION_ID() {
            return SECTION_ID;
        }

        public void setSECTION_ID(String SECTION_ID) {
            this.SECTION_ID = SECTION_ID;
        }

        @Override
        public LatLng getAmapPosition() {
            // Parses the LAT and LNG strings on every call. A null value throws
            // NullPointerException and non-numeric text throws NumberFormatException. For example,
            // LAT "31.5" and LNG "120.3" give LatLng(31.5, 120.3).
            return new LatLng(Double.parseDouble(LAT), Double.parseDouble(LNG));
        }

        @Override
        public String getMapStationName() {
            return NAME;
        }

        @Override
        public String getInfo() {
            // A null or empty REASON is replaced by "" in the field itself, so later getREASON
            // calls return "" rather than null. Other null fields are printed as the word null.
            if (TextUtils.isEmpty(REASON)){
                REASON = "";
            }
            // Builds one brace-wrapped line with single-quoted values in the fixed field order
            // below, such as {LAT='31.5', LNG='120.3', NAME='x', ...}.
            StringBuilder info = new StringBuilder();
            info.append("{");
            info.append("LAT='").append(LAT).append('\'');
            info.append(", LNG='").append(LNG).append('\'');
            info.append(", NAME='").append(NAME).append('\'');
            info.append(", ROAD_CODE='").append(ROAD_CODE).append('\'');
            info.append(", State_of_the_road='").append(State_of_the_road).append('\'');
            info.append(", GAP='").append(GAP).append('\'');
            info.append(", REASON='").append(REASON).append('\'');
            info.append(", SECTION_ID='").append(SECTION_ID).append('\'');
            info.append('}');
            return info.toString();
        }
    }
}
