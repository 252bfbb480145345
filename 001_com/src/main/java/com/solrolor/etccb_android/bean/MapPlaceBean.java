/*
 * Base for clusterable map points. Subclasses supply the two coordinate strings, and this class
 * turns them into a map position and a JSON info string.
 */
package com.solrolor.etccb_android.bean;

import com.amap.api.maps.model.LatLng;
import com.google.gson.Gson;
import com.solrolor.etccb_android.maker.ClusterItem;

import java.io.Serializable;

/**
 * 地图页上的地点（收费站、服务区）：坐标（coordinateY 纬度，coordinateX 经度）、所在线路的 id；标记携带它的 JSON
 */
public abstract class MapPlaceBean implements Serializable, ClusterItem {
    private String SECTION_ID;

    public String getSECTION_ID() {
        return SECTION_ID;
    }

    public abstract String getCoordinateX();

    public abstract String getCoordinateY();

    /**
     * Both coordinates are strings parsed on every call, with latitude first. For example,
     * coordinateY "43.8" and coordinateX "125.3" give LatLng(43.8, 125.3). A null or non-numeric
     * string throws.
     */
    @Override
    public LatLng getAmapPosition() {
        return new LatLng(Double.parseDouble(getCoordinateY()), Double.parseDouble(getCoordinateX()));
    }

    /**
     * Serializes the whole runtime object, subclass fields and SECTION_ID included, using a new
     * Gson on each call.
     */
    @Override
    public String getInfo() {
        return new Gson().toJson(this);
    }
}
