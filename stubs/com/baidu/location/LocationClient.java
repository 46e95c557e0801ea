// Stand-in for com.baidu.location.LocationClient of the Baidu location SDK (not served by any registry).
// The "device" position comes from system properties baidu.location.city/district/lat/lon
// (default 北京市 / 东城区 / 39.9042 / 116.4074) and is delivered asynchronously on the main thread.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

    private final List<BDLocationListener> listeners = new ArrayList<>();
    private boolean started;

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void start() {
        started = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!started) {
                return;
            }
            BDLocation location = new BDLocation(System.getProperty("baidu.location.city", "北京市"),
                    System.getProperty("baidu.location.district", "东城区"),
                    Double.parseDouble(System.getProperty("baidu.location.lat", "39.9042")),
                    Double.parseDouble(System.getProperty("baidu.location.lon", "116.4074")));
            for (BDLocationListener listener : new ArrayList<>(listeners)) {
                listener.onReceiveLocation(location);
            }
        });
    }

    public void stop() {
        started = false;
    }
}
