/*
 * Holds the service area reply: code and msg plus a list of DataBean entries with name, image,
 * distance, position, business, coordinates, introduction, layer status, contact, phone and id,
 * all as strings. DataBean extends MapPlaceBean and supplies its map station name from
 * serviceName.
 */
package com.solrolor.etccb_android.bean;

import java.io.Serializable;
import java.util.List;

//服务区
public class ServiceBean implements Serializable {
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
        private String serviceName;
        private String imageUrl;
        private String distance;
        private String position;
        private String business;
        /**
         * Coordinates are strings, not numbers, and nothing here checks their format.
         */
        private String coordinateX;
        private String coordinateY;
        private String introduce;
        private String layerStatus;
        private String linkman;
        private String phonenumber;
        private String restareaid;

        public String getServiceName() {
            return serviceName;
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

        public String getBusiness() {
            return business;
        }

        public String getCoordinateX() {
            return coordinateX;
        }

        public String getCoordinateY() {
            return coordinateY;
        }

        public String getIntroduce() {
            return introduce;
        }

        public String getLayerStatus() {
            return layerStatus;
        }

        public String getLinkman() {
            return linkman;
        }

        public String getPhonenumber() {
            return phonenumber;
        }

        public String getRestareaid() {
            return restareaid;
        }

        /**
         * Returns serviceName as is, so a null serviceName gives a null map station name.
         */
        @Override
        public String getMapStationName() {
            return serviceName;
        }
    }
}
