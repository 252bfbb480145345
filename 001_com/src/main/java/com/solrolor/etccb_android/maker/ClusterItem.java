/*
 * ClusterOverlay groups by getAmapPosition and joins getMapStationName values into marker
 * snippets.
 */
package com.solrolor.etccb_android.maker;

import com.amap.api.maps.model.LatLng;

/**
 * 地图聚合点：位置、名称，和标记携带的信息（JSON，信息窗口按它还原这一项）
 */
public interface ClusterItem {

    LatLng getAmapPosition();

    String getMapStationName();

    String getInfo();
}
