/*
 * Static helpers for page-view tracking and for building underscore-joined keys.
 */
package com.pa.health.insurance.payment.statistics;

import android.content.Context;

import com.pa.health.lib.statistics.StatisticsInitializer;

import java.util.Map;

public class PaymentAnalytics {

    public static void trackPageView(Context context, Map<String, String> params){
        // The caller's map is changed in place, so it must be non-null and writable.
        params.put("eventType", "PageView");
        StatisticsInitializer.trackClickWithParams("PageView", "PageView", params);
    }

    public static String joinKeys(String key1, String key2){
        // Nulls become empty strings, so joinKeys(null, "b") returns "_b".
        if(key1 == null){
            key1 = "";
        }
        if(key2 == null){
            key2 = "";
        }
        return key1 + "_" + key2;
    }
}
