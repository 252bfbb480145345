/*
 * Read-only reply that lists management centres, each with an institution id and a station name.
 */
package com.solrolor.etccb_android.bean;

import java.util.List;

//高速管理中心（城市）列表
public class CenterCityBean {
    private int code;
    private String msg;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String institutionId;
        private String stationName;

        /**
         * Builds an entry from a name alone. Its institutionId stays null, so code that reads ids
         * must allow for that.
         */
        public DataBean(String stationName) {
            this.stationName = stationName;
        }

        public String getInstitutionId() {
            return institutionId;
        }

        public String getStationName() {
            return stationName;
        }
    }
}
