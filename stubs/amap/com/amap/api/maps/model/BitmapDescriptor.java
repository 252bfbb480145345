// Stand-in for BitmapDescriptor of the AMap 3D map SDK (com.amap.api.maps): a marker icon; the default marker is kept by its hue.
package com.amap.api.maps.model;

public final class BitmapDescriptor {
    final float hue;

    BitmapDescriptor(float hue) {
        this.hue = hue;
    }
}
