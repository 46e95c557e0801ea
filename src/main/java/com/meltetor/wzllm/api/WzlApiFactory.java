package com.meltetor.wzllm.api;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the one Retrofit service of the ECMobile shop API. Both flag values reach the same server,
 * so they share the service.
 */
public class WzlApiFactory {
    private static WzlApi wzlApi;

    public static synchronized WzlApi getWzlApi(boolean flag) {
        if (wzlApi == null) {
            wzlApi = new Retrofit.Builder()
                    .baseUrl("http://api.shop.example/ecmobile/")
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build()
                    .create(WzlApi.class);
        }
        return wzlApi;
    }
}
