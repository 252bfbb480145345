// Stand-in for PoiInfo of the Baidu Map SDK (com.baidu.mapapi): a place: name, address and location.
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

public class PoiInfo {
    public String name;
    public String address;
    public String city;
    public LatLng location;
}
