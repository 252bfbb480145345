// Stand-in for BitmapDescriptorFactory of the Baidu Map SDK (com.baidu.mapapi): icons from resources.
package com.baidu.mapapi.map;

public class BitmapDescriptorFactory {
    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId);
    }
}
