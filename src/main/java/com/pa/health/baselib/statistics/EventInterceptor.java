/*
 * Hook that lets code rewrite an event's id and label in place and add an "expand" value before an
 * agent reports the event.
 */
package com.pa.health.baselib.statistics;

import android.content.Context;

import java.util.Map;

/**
 * 功能描述：拦截
 */
 public interface EventInterceptor<K,V> {
    public void intercept(Context context, Map<String, String> event, Map<String, String> labels, Map<K, V> data, Map<String,Object> expand);
}
