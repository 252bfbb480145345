// Stand-in for MapStatusUpdate of the Baidu Map SDK (com.baidu.mapapi): a change of the map status.
package com.baidu.mapapi.map;

public final class MapStatusUpdate {
    final MapStatus status;

    MapStatusUpdate(MapStatus status) {
        this.status = status;
    }
}
