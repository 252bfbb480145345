// Stand-in for LocationClient of the Baidu Location SDK (com.baidu.location): there is no positioning here, so the
// fix comes from the system property "app.location" ("latitude,longitude[,city]", default the centre of Changchun; the
// city only when the option asks for the address); after start() it is given on the main thread at once and then every
// scan span.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private static final String DEFAULT_LOCATION = "43.8868,125.3245";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    private final Runnable fix = new Runnable() {
        @Override
        public void run() {
            String[] latLng = System.getProperty("app.location", DEFAULT_LOCATION).split(",");
            BDLocation location = new BDLocation(Double.parseDouble(latLng[0].trim()),
                    Double.parseDouble(latLng[1].trim()), 30f,
                    latLng.length > 2 && option.isNeedAddress ? latLng[2].trim() : null);
            for (BDLocationListener listener : new ArrayList<>(listeners)) {
                listener.onReceiveLocation(location);
            }
            if (started && option.scanSpan >= 1000) {
                handler.postDelayed(this, option.scanSpan);
            }
        }
    };

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        if (!started) {
            started = true;
            handler.post(fix);
        }
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(fix);
    }
}
