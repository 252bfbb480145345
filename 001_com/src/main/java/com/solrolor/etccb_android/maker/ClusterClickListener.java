/*
 * ClusterOverlay passes a fresh list copy, so changing it leaves the overlay's group untouched.
 */
package com.solrolor.etccb_android.maker;

import com.amap.api.maps.model.Marker;

import java.util.ArrayList;

/**
 * 点击聚合标记：标记和它聚合的各项
 */
public interface ClusterClickListener {

    void onClick(Marker marker, ArrayList<ClusterItem> clusterItems);
}
