// Stand-in for GeoCoder of the Baidu Map SDK (com.baidu.mapapi): geocoding. A point is described by the nearest place of
// core/places.tsv, as the address and as the one place found there; the answer comes on the main thread.
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.Places;

import java.util.Collections;

public class GeoCoder {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener listener;

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        if (option.location == null) {
            return false;
        }
        PoiInfo poi = null;
        for (PoiInfo place : Places.all()) {
            if (poi == null || apart(place.location, option.location) < apart(poi.location, option.location)) {
                poi = place;
            }
        }
        final ReverseGeoCodeResult result = new ReverseGeoCodeResult(poi.address, option.location, Collections.singletonList(poi));
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetReverseGeoCodeResult(result);
                }
            }
        });
        return true;
    }

    /** How far apart two points are, in degrees of latitude (a degree of longitude is shorter away from the equator). */
    private static double apart(LatLng a, LatLng b) {
        double east = (a.longitude - b.longitude) * Math.cos(Math.toRadians(a.latitude));
        return Math.hypot(a.latitude - b.latitude, east);
    }

    public void destroy() {
        listener = null;
    }
}
