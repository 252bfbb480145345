/*
 * Read-only road line reply. Each entry has an id, a name, a number, and start and end stations.
 */
package com.solrolor.etccb_android.bean;

import java.util.List;

//高速线路
public class LineListBean {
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
        private String id;
        private String road_name;
        private String road_num;
        /**
         * Both ends are StationEntity objects and stay null when the reply gives none.
         */
        private StationEntity startStation;
        private StationEntity endStation;

        /**
         * Builds an entry from a name alone. Its id, number and both stations stay null, so code
         * that uses them must check first.
         */
        public DataBean(String road_name) {
            this.road_name = road_name;
        }

        public String getId() {
            return id;
        }

        public String getRoad_name() {
            return road_name;
        }

        public String getRoad_num() {
            return road_num;
        }

        public StationEntity getStartStation() {
            return startStation;
        }

        public StationEntity getEndStation() {
            return endStation;
        }
    }
}
