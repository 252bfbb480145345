// Stand-in for Overlay of the Baidu Map SDK (com.baidu.mapapi): something shown on the map until removed.
package com.baidu.mapapi.map;

public class Overlay {
    BaiduMap map;

    public void remove() {
        if (map != null) {
            map.overlays.remove(this);
            map = null;
        }
    }
}
