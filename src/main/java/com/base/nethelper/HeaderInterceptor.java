package com.base.nethelper;

import android.content.Context;
import android.content.pm.PackageManager;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the app's client header (the same "exampleapp/" agent string the API declares) to every
 * request that does not set its own.
 */
public class HeaderInterceptor implements Interceptor {

    private final String userAgent;

    public HeaderInterceptor(Context context) {
        String versionName = "";
        try {
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            e.printStackTrace();
        }
        userAgent = "exampleapp/" + (versionName == null ? "" : versionName);
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request origin = chain.request();
        if (origin.header("HTTP_USER_AGENT") != null) {
            return chain.proceed(origin);
        }
        return chain.proceed(origin.newBuilder().header("HTTP_USER_AGENT", userAgent).build());
    }
}
