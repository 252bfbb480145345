/*
 * Draws one driving route on a map as a single polyline made from the way points of every step, in
 * step order. setData stores the route, and addToMap removes the overlays it added earlier before
 * drawing again. zoomToSpan centres the map on the middle point. The marker listener returns
 * false, which leaves clicks to the map's default handling.
 */
package com.solrolor.etccb_android.utils;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.route.DrivingRouteLine;

import java.util.ArrayList;
import java.util.List;

/**
 * 在地图上画出驾车路线（路线上的点击不另作处理）
 */
public class DrivingRouteOverlay implements BaiduMap.OnMarkerClickListener {
    private final BaiduMap mBaiduMap;
    private DrivingRouteLine mRouteLine;
    private final List<Overlay> mOverlays = new ArrayList<>();

    public DrivingRouteOverlay(BaiduMap baiduMap) {
        mBaiduMap = baiduMap;
    }

    public void setData(DrivingRouteLine line) {
        mRouteLine = line;
    }

    public void addToMap() {
        for (Overlay overlay : mOverlays) {
            overlay.remove();
        }
        mOverlays.clear();
        List<LatLng> points = points();
        // A polyline needs at least two points, so a route with zero or one point draws nothing.
        if (points.size() > 1) {
            mOverlays.add(mBaiduMap.addOverlay(new PolylineOptions().points(points)));
        }
    }

    /**
     * 地图移到路线中间
     */
    public void zoomToSpan() {
        List<LatLng> points = points();
        if (!points.isEmpty()) {
            // Centres on the middle point by index, not by distance (index 2 of 5 points), and
            // keeps the current zoom.
            mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(points.get(points.size() / 2)));
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        return false;
    }

    private List<LatLng> points() {
        List<LatLng> points = new ArrayList<>();
        // Null steps or null way points are skipped, so a partial route still yields its other
        // points.
        if (mRouteLine != null && mRouteLine.getAllStep() != null) {
            for (DrivingRouteLine.DrivingStep step : mRouteLine.getAllStep()) {
                if (step.getWayPoints() != null) {
                    points.addAll(step.getWayPoints());
                }
            }
        }
        return points;
    }
}
