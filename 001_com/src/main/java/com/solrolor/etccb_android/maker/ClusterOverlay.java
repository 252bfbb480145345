/*
 * Groups items into AMap markers and routes marker clicks back to their groups. updateItems
 * removes the previous markers, groups items greedily in list order and adds one marker per group,
 * recording marker to group in clusters, where onMarkerClick looks the marker up. The grouping is
 * fixed at the scale used in that call, so after zooming updateItems must run again to regroup.
 */
package com.solrolor.etccb_android.maker;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 地图点聚合：在当前缩放级别下相距不到聚合半径（像素）的点合为一个标记，放在其中第一点的位置。
 * 单点标记的标题是该项的信息（getInfo），摘要是名称；点击标记把它聚合的各项交给 ClusterClickListener。
 */
public class ClusterOverlay implements AMap.OnMarkerClickListener {
    private final AMap aMap;
    private final int clusterRadius;
    private final ClusterClickListener clusterClickListener;
    private final Map<Marker, List<ClusterItem>> clusters = new LinkedHashMap<>();

    public ClusterOverlay(AMap aMap, int clusterRadius, ClusterClickListener clusterClickListener) {
        this.aMap = aMap;
        this.clusterRadius = clusterRadius;
        this.clusterClickListener = clusterClickListener;
        // Registering here makes this overlay receive clicks on all markers of the map, including
        // ones it did not add.
        aMap.setOnMarkerClickListener(this);
    }

    /**
     * 换成这些点，重新聚合
     */
    public void updateItems(List<? extends ClusterItem> items) {
        onDestroy();
        // Converts the pixel radius to meters at the current scale: 50 px at 20 m per pixel gives
        // 1000 m.
        double radius = clusterRadius * aMap.getScalePerPixel();
        List<List<ClusterItem>> groups = new ArrayList<>();
        for (ClusterItem item : items) {
            List<ClusterItem> group = null;
            for (List<ClusterItem> g : groups) {
                // Only a group's first item is compared, so with a 1000 m radius an item 800 m
                // away joins, one 1200 m away starts a new group, and members can end up nearly
                // 2000 m apart.
                if (AMapUtils.calculateLineDistance(g.get(0).getAmapPosition(), item.getAmapPosition()) < radius) {
                    group = g;
                    break;
                }
            }
            if (group == null) {
                group = new ArrayList<>();
                groups.add(group);
            }
            group.add(item);
        }
        for (List<ClusterItem> group : groups) {
            StringBuilder names = new StringBuilder();
            for (ClusterItem item : group) {
                names.append(names.length() == 0 ? "" : "、").append(item.getMapStationName());
            }
            MarkerOptions options = new MarkerOptions().position(group.get(0).getAmapPosition()).snippet(names.toString());
            if (group.size() == 1) {
                // Only single-item markers get a title, so getInfo of grouped items does not
                // appear on their marker.
                options.title(group.get(0).getInfo());
            }
            clusters.put(aMap.addMarker(options), group);
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        List<ClusterItem> items = clusters.get(marker);
        if (items == null) {
            // Returning false for markers not made here leaves them to the map's default handling.
            return false;
        }
        clusterClickListener.onClick(marker, new ArrayList<>(items));
        return true;
    }

    /**
     * 移除所有聚合标记
     */
    public void onDestroy() {
        for (Marker marker : clusters.keySet()) {
            marker.remove();
        }
        clusters.clear();
    }
}
