/*
 * Builds Retrofit service proxies that parse JSON with Gson and return RxJava observables.
 */
package com.dalbevia.iphone_ringtones_remix.data.remote;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ServiceUtils {
    /**
     * The system property that, when set, replaces every base URL, e.g. with a host on this
     * machine.
     */
    public static final String HOST_PROPERTY = "ringtone.host";

    public static <T> T createService(Class<T> serviceClass, String baseUrl) {
        // When the property is set, it wins over baseUrl for every service. Retrofit requires any
        // path in that URL to end with a slash.
        return new Retrofit.Builder()
                .baseUrl(System.getProperty(HOST_PROPERTY, baseUrl))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(serviceClass);
    }
}
