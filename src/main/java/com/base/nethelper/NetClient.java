/*
 * Holds one OkHttp client and the Retrofit built on it, and init replaces both together. Until
 * init has run, getRetrofit and getOkHttpClient return null. Every access is synchronized on the
 * instance, so a reader never sees the client from one init paired with the Retrofit from another.
 */
package com.base.nethelper;

import com.base.config.HttpConfig;
import com.pa.network.convert.FastJsonConverterFactory;

import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * The one Retrofit client of the main backend, built from an HttpConfig (base url, timeouts,
 * interceptors). init may be called again to re-point it (environment switch).
 */
public class NetClient {

    /**
     * Created when the class loads, and both getInstance and get return it.
     */
    private static final NetClient INSTANCE = new NetClient();

    private OkHttpClient okHttpClient;
    private Retrofit retrofit;

    private NetClient() {
    }

    public static NetClient getInstance() {
        return INSTANCE;
    }

    public static NetClient get() {
        return INSTANCE;
    }

    /**
     * Each call builds new objects, so services already created from the old Retrofit keep the old
     * client and url.
     */
    public synchronized void init(HttpConfig config) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(config.connectTimeout, TimeUnit.SECONDS)
                .readTimeout(config.readTimeout, TimeUnit.SECONDS)
                .writeTimeout(config.writeTimeout, TimeUnit.SECONDS);
        // Interceptors are added as application interceptors and run in list order; a null list
        // adds none.
        if (config.interceptors != null) {
            for (Interceptor interceptor : config.interceptors) {
                builder.addInterceptor(interceptor);
            }
        }
        okHttpClient = builder.build();
        // Retrofit rejects a base url whose path does not end in a slash, so config.url must end
        // in one, such as a path of /api/ rather than /api.
        retrofit = new Retrofit.Builder()
                .baseUrl(config.url)
                .client(okHttpClient)
                .addConverterFactory(FastJsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    public synchronized Retrofit getRetrofit() {
        return retrofit;
    }

    public synchronized OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }
}
