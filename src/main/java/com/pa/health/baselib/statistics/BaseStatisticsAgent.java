/*
 * Base class for statistics backends. Subclasses implement onResume, onPause and onEvent, while
 * the dispatch methods first run every registered EventInterceptor in insertion order and then
 * call the matching abstract hook once. Interceptors answer through small HashMaps they may edit,
 * and the agent reads the rewritten values back after each call.
 */
package com.pa.health.baselib.statistics;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

 public abstract class BaseStatisticsAgent<K, V> {
        private List<EventInterceptor> interceptors = new ArrayList<>();

        public abstract void onResume(Context context,Object expand,Map<K, V>data);
        public abstract void onPause(Context context,Object expand,Map<K, V>data);
        public abstract void onEvent(Context ctx, String eventId, String label, Map<K, V> map,Object expand);

        public void addInterceptors(List<EventInterceptor> list) {
            interceptors.addAll(list);
        }


        /**
         * Each interceptor gets fresh maps seeded with the current eventId under "event" and label
         * under "label", so a rename is what the next interceptor sees: "open" rewritten to
         * "open_home" by the first reaches the second as "open_home". Expand is overwritten every
         * round, so only the last interceptor's "expand" value reaches onEvent. With no
         * interceptors, eventId and label pass through unchanged and expand is null.
         */
        public void dispatchEvent(Context ctx, String eventId, String label, Map<K, V> map){
            Object expand=null;
            for (EventInterceptor interceptor : interceptors) {
                Map<String, String> event = new HashMap<>();
                event.put("event", eventId);

                Map<String, String> labels = new HashMap<>();
                labels.put("label", label);
                Map<String,Object>map2=new HashMap<>();
                interceptor.intercept(ctx, event,  labels, map,map2);
                eventId = event.get("event");
                label = labels.get("label");
                expand=map2.get("expand");
            }
            onEvent(ctx, eventId, label, map,expand);
        }


     /**
      * Interceptors receive null event, labels and data here and can only supply "expand"; as in
      * dispatchEvent, the last interceptor's value wins.
      */
     public void dispatchResume(Context ctx, Map<K, V> map){
         Object expand=null;
         for (EventInterceptor interceptor : interceptors) {
             Map<String, Object> event = new HashMap<>();
             interceptor.intercept(ctx, null,  null, null,  event);
             expand=event.get("expand");
         }
         onResume(ctx,expand,map);
     }

     public void dispatchPause(Context ctx, Map<K, V> map){
         Object expand=null;
         for (EventInterceptor interceptor : interceptors) {
             Map<String, Object> event = new HashMap<>();
             interceptor.intercept(ctx, null,  null, null,  event);
             expand=event.get("expand");
         }
         onPause(ctx,expand,map);
     }


    }
