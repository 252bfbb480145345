// Stand-in for BDLocation of the Baidu Location SDK (com.baidu.location): one position fix.
package com.baidu.location;

public class BDLocation {
    public static final int TypeGpsLocation = 61;
    public static final int TypeCacheLocation = 65;
    public static final int TypeOffLineLocation = 66;
    public static final int TypeNetWorkLocation = 161;

    private final double latitude;
    private final double longitude;
    private final float radius;
    private final String city;

    public BDLocation(double latitude, double longitude, float radius, String city) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.radius = radius;
        this.city = city;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /** The stand-in's fixes are always good ones, as from GPS. */
    public int getLocType() {
        return TypeGpsLocation;
    }

    public float getRadius() {
        return radius;
    }

    /** The fix's city, when the address was asked for and is known; else null. */
    public String getCity() {
        return city;
    }
}
