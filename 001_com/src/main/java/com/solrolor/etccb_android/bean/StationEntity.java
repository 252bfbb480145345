package com.solrolor.etccb_android.bean;

import java.io.Serializable;

//收费站（起终点）
public class StationEntity implements Serializable {
    private String stationName;
    private String coordinateX;
    private String coordinateY;

    public String getStationName() {
        return stationName;
    }

    public String getCoordinateX() {
        return coordinateX;
    }

    public String getCoordinateY() {
        return coordinateY;
    }
}
