/*
 * Holds the toll station reply: code and msg plus a list of DataBean entries with name, image,
 * distance, position, coordinates, destination, open status, travel and city, all as strings.
 * DataBean extends MapPlaceBean and uses stationName as its map station name.
 */
package com.solrolor.etccb_android.bean;

import java.io.Serializable;
import java.util.List;

//收费站
public class TollStationBean implements Serializable {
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

    public static class DataBean extends MapPlaceBean {
        private String stationName;
        private String imageUrl;
        private String distance;
        private String position;
        /**
         * Coordinates arrive as strings; StringUtils.Convert2Double would turn a null or malformed
         * value into 0.
         */
        private String coordinateX;
        private String coordinateY;
        private String destination;
        /**
         * openStatus and travel are kept as raw text; this class attaches no meaning to their
         * values.
         */
        private String openStatus;
        private String travel;
        /** 所属管理中心（城市）的 institutionId */
        private String city;

        public String getStationName() {
            return stationName;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getDistance() {
            return distance;
        }

        public String getPosition() {
            return position;
        }

        public String getCoordinateX() {
            return coordinateX;
        }

        public String getCoordinateY() {
            return coordinateY;
        }

        public String getDestination() {
            return destination;
        }

        public String getOpenStatus() {
            return openStatus;
        }

        public String getTravel() {
            return travel;
        }

        public String getCity() {
            return city;
        }

        /**
         * A null stationName yields a null map station name.
         */
        @Override
        public String getMapStationName() {
            return stationName;
        }
    }
}
