package com.pa.health.lib.component;

import android.net.Uri;
import android.os.SystemClock;

import java.util.HashMap;
import java.util.Map;

/**
 * Builds route URIs: query parameters added, replaced or read, and the login / identity conditions
 * that the route interceptors check (1 = yes, 2 = no).
 */
public class ComponentUtil {

    private static long lastClickTime;

    /** Adds key=value (encoded) to the query of the uri. */
    public static Uri appendQueryParameter(Uri uri, String key, String value) {
        return uri.buildUpon().appendQueryParameter(key, value).build();
    }

    public static Uri appendParam(Uri uri, String key, String value) {
        return appendQueryParameter(uri, key, value);
    }

    public static Uri addQueryParameter(Uri uri, String key, String value) {
        return appendQueryParameter(uri, key, value);
    }

    public static Uri addQueryParam(Uri uri, String key, String value) {
        return appendQueryParameter(uri, key, value);
    }

    public static Uri appendQueryParam(Uri uri, String key, String value) {
        return appendQueryParameter(uri, key, value);
    }

    public static Uri appendUriParameter(Uri uri, String key, String value) {
        return appendQueryParameter(uri, key, value);
    }

    /** Sets key to value: every earlier value of key is dropped, the other parameters stay. */
    public static Uri replaceQueryParameter(Uri uri, String key, String value) {
        Uri.Builder builder = uri.buildUpon().clearQuery();
        for (String name : uri.getQueryParameterNames()) {
            if (!name.equals(key)) {
                for (String v : uri.getQueryParameters(name)) {
                    builder.appendQueryParameter(name, v);
                }
            }
        }
        return builder.appendQueryParameter(key, value).build();
    }

    public static Uri setQueryParameter(Uri uri, String key, String value) {
        return replaceQueryParameter(uri, key, value);
    }

    /** Adds every entry of params to the query of the uri. */
    public static Uri appendParams(Uri uri, Map<String, String> params) {
        Uri.Builder builder = uri.buildUpon();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                builder.appendQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        return builder.build();
    }

    public static Uri buildUri(Uri uri, Map<String, String> params) {
        return appendParams(uri, params);
    }

    public static Uri buildUriWithParams(Uri uri, Map<String, String> params) {
        return appendParams(uri, params);
    }

    public static Uri appendQueryParams(Uri uri, Map<String, String> params) {
        return appendParams(uri, params);
    }

    public static Uri appendQueryParameters(Uri uri, Map<String, String> params) {
        return appendParams(uri, params);
    }

    /** The query parameters of the uri (first value of each), in a map the caller may change. */
    public static Map<String, String> getQueryParameters(Uri uri) {
        Map<String, String> map = new HashMap<>();
        if (uri == null || uri.isOpaque()) {
            return map;
        }
        for (String name : uri.getQueryParameterNames()) {
            map.put(name, uri.getQueryParameter(name));
        }
        return map;
    }

    public static Map<String, String> parseUrlParams(Uri uri) {
        return getQueryParameters(uri);
    }

    /**
     * Adds the conditions read by the login and identity interceptors: whether the page needs a
     * log-in and a bound identity, and whether the user has them (1 = yes, 2 = no).
     */
    public static Uri buildConditionUri(Uri uri, int needLogin, int login, int needIdentity, int identity) {
        return uri.buildUpon()
                .appendQueryParameter("needLogin", String.valueOf(needLogin))
                .appendQueryParameter("login", String.valueOf(login))
                .appendQueryParameter("needIdentity", String.valueOf(needIdentity))
                .appendQueryParameter("identity", String.valueOf(identity))
                .build();
    }

    public static Uri buildRouterUri(Uri uri, int needLogin, int login, int needIdentity, int identity) {
        return buildConditionUri(uri, needLogin, login, needIdentity, identity);
    }

    public static Uri buildRouteUri(Uri uri, int needLogin, int login, int needIdentity, int identity) {
        return buildConditionUri(uri, needLogin, login, needIdentity, identity);
    }

    public static Uri buildParams(Uri uri, int needLogin, int login, int needIdentity, int identity) {
        return buildConditionUri(uri, needLogin, login, needIdentity, identity);
    }

    /** The route path with the web page url as its urlString parameter. */
    public static String buildUrl(String path, String url) {
        return appendQueryParameter(Uri.parse(path), "urlString", url).toString();
    }

    /** True when called again within intervalMillis of the last call that was let through. */
    public static synchronized boolean isFastClick(long intervalMillis) {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime != 0 && now - lastClickTime < intervalMillis) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
