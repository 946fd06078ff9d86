/*
 * Bridges the statistics dispatch chain to the TCAgent SDK. The nested builder collects a context,
 * channel and appId, and build() passes them to the private constructor, which configures and
 * initialises TCAgent for each agent it creates. Resume, pause and event callbacks arrive from
 * BaseStatisticsAgent's dispatch methods after the interceptors have run, and are forwarded to the
 * matching TCAgent static calls.
 */
package com.pa.health.baselib.statistics;

import android.app.Activity;
import android.content.Context;

import com.pingan.pad.skyeye.data.TCAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AnalyticsAgent extends BaseStatisticsAgent<String, Object> {

    /**
     * Interceptors are copied in before any dispatch can happen. The four TCAgent switches and
     * exception reporting are all set before TCAgent.init receives the application context.
     */
    private AnalyticsAgent(AnalyticsAgentBuilder builder) {
        addInterceptors(builder.interceptors);
        TCAgent.TEST_ON=false;
        TCAgent.LOG_ON =false;
        TCAgent.LD_ON =false;
        TCAgent.MAC_ON =false;
        TCAgent.setReportUncaughtExceptions(true );
        String channel=builder.channel;
        String appId=builder.appId;
        TCAgent.init(builder.context, appId, channel);
    }




    @Override
    public void onResume(Context context, Object o1, Map<String, Object> stringObjectMap) {
        // TCAgent page tracking takes an Activity, so resume calls with any other Context, such as
        // the application context, are dropped; expand and the map are not used.
        if (context instanceof Activity) {
            TCAgent.onResume((Activity) context);
        }
    }

    @Override
    public void onPause(Context context, Object o1, Map<String, Object> stringObjectMap) {
        if (context instanceof Activity) {
            TCAgent.onPause((Activity) context);
        }
    }

    @Override
    public void onEvent(Context ctx, String eventId, String label, Map<String, Object> data, Object expand) {
        TCAgent.onEvent(ctx, eventId,label,data);
    }


    public static final class AnalyticsAgentBuilder {
        private List<EventInterceptor> interceptors = new ArrayList<>();
        private Context context;
        private String channel;
        private String appId;

        public AnalyticsAgentBuilder() {

        }

        public AnalyticsAgent build(Context context,String channel,String appId) {
            this.channel=channel;
            this.appId=appId;
            this.context = context.getApplicationContext();
            return new AnalyticsAgent(this);
        }
    }
}
