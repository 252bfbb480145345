// Stand-in for GeoCoder of the Baidu Map SDK (com.baidu.mapapi): geocoding. A point is described by the nearest place of
// core/places.tsv, as the address and as the one place found there; the answer comes on the main thread.
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.Places;
import com.baidu.mapapi.search.route.RoutePlanSearch;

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
            if (poi == null || RoutePlanSearch.distance(place.location, option.location) < RoutePlanSearch.distance(poi.location, option.location)) {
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

    public void destroy() {
        listener = null;
    }
}
