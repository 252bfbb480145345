// Stand-in for BitmapDescriptor of the Baidu Map SDK (com.baidu.mapapi): an icon, kept by resource id.
package com.baidu.mapapi.map;

public class BitmapDescriptor {
    private int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }

    public void recycle() {
        resourceId = 0;
    }
}
