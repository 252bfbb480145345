// Stand-in for GeoCoder of the Baidu Map SDK (com.baidu.mapapi): geocoding. With no address data here a point is described by
// its coordinates, as the address and as the one place found there; the answer comes on the main thread.
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.PoiInfo;

import java.util.Collections;
import java.util.Locale;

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
        PoiInfo poi = new PoiInfo();
        poi.location = option.location;
        poi.name = String.format(Locale.US, "%.6f,%.6f", option.location.latitude, option.location.longitude);
        poi.address = poi.name;
        final ReverseGeoCodeResult result = new ReverseGeoCodeResult(poi.address, poi.location, Collections.singletonList(poi));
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
