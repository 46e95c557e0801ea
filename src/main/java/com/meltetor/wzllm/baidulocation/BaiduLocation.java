package com.meltetor.wzllm.baidulocation;

import android.content.Context;

import com.baidu.location.LocationClient;
import com.meltetor.wzllm.util.SPUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * One-shot location request. The result is saved as "lat", "lon" and "locationcity", posted on
 * EventBus as the BDLocation and then as the String "go", and the client is stopped.
 */
public class BaiduLocation {

    private final LocationClient client;

    public BaiduLocation(final Context context) {
        client = new LocationClient(context.getApplicationContext());
        client.registerLocationListener(location -> {
            SPUtils.put(context, "lat", String.valueOf(location.getLatitude()));
            SPUtils.put(context, "lon", String.valueOf(location.getLongitude()));
            SPUtils.put(context, "locationcity", location.getCity());
            EventBus.getDefault().post(location);
            EventBus.getDefault().post("go");
            client.stop();
        });
        client.start();
    }
}
