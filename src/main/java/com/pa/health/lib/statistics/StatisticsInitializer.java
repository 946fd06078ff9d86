/*
 * Sets up statistics once and offers static shortcuts into StatisticsManager. Building through
 * StatisticsConfigBuilder creates an AnalyticsAgent from category and action, plus an
 * EventStatistics whose JSON template is the builder's label. Both are registered on a
 * StatisticsHub that is installed, unless StatisticsManager already reports initialization. The
 * class also holds the enabled flag that EventStatistics checks before every event, and the reset
 * that starts a new session.
 */
package com.pa.health.lib.statistics;

import android.content.Context;

import com.pa.health.baselib.statistics.AnalyticsAgent;
import com.pa.health.baselib.statistics.EventInterceptor;
import com.pa.health.baselib.statistics.StatisticsHub;
import com.pa.health.baselib.statistics.StatisticsManager;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 统计数据的初始化类
 */
public class StatisticsInitializer {

    /**
     * Read by EventStatistics.trackEvent; while false, nothing is written to the log.
     */
    private static boolean enabled = true;

    private StatisticsInitializer(StatisticsConfigBuilder builder) {
        //校验初始化问题
        if(StatisticsManager.isInitialized()){
            // A second build is a no-op, so the first configuration's agents and hub stay in
            // place.
            return ;
        }
        //根据config决定使用哪些统计agent然后设置给统计hub
        String category = builder.category;
        String action = builder.action;
        AnalyticsAgent analyticsAgent = new AnalyticsAgent.AnalyticsAgentBuilder().build(builder.context, category, action);
        // The builder's label is passed as the JSON template; without it EventStatistics writes no
        // events.
        EventStatistics eventStatistics = new EventStatistics.EventStatisticsBuilder()
                .addListener(builder.listener)
                .setJsonTemplate(builder.label).build();

        //创建统计hub，这里需要设置小代理到统计hub，然后通过统计hub回调小代理
        StatisticsHub statisticsHub = new StatisticsHub.StatisticsHubBuilder()
                .addAgent(eventStatistics)
                .addAgent(analyticsAgent)
                .build(builder.context);
        //设置到统计类的静态内部中
        StatisticsManager.setHub(statisticsHub);
    }

    public final static boolean isInitialized() {
        return StatisticsManager.isInitialized();
    }

    public final static void setCommonParams(Context context, Map<String, String> map) {
        // Despite the name, this forwards to StatisticsManager.trackResume, and addCommonParams
        // below forwards to trackPause.
        StatisticsManager.trackResume(context, map);
    }

    public final static void addCommonParams(Context context, Map<String, String> map) {
        StatisticsManager.trackPause(context, map);
    }

    public final static void trackClick(String label, String path) {
        // label goes in as the event id and path as the label of trackClickWithParams.
        trackClickWithParams(label, path, null);
    }

    public final static void trackClickWithParams(String eventId, String eventlabel, Map<String, String> params) {
        // A null map becomes a new one, and a missing eventType is set to click; a caller's map is
        // changed in place, and an existing eventType is kept.
        if (params == null) {
            params = new HashMap<>();
            params.put("eventType", "click");
        } else if (!params.containsKey("eventType")) {
            params.put("eventType", "click");
        }
        StatisticsManager.trackEvent(eventId, eventlabel, params);
    }

    public final static void trackEvent(String eventlabel, String eventId, Map<String, String> eventParams) {
        StatisticsManager.trackEvent(eventlabel, eventId, eventParams);
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static void setEnabled(boolean enabled) {
        StatisticsInitializer.enabled = enabled;
    }

    public static final void reset(){
        // Clearing sessionId makes the next event build a new one; a non-null counter is replaced
        // by a fresh one at 0, so the next seq_id is 1.
        EventStatistics.sessionId = null;
        if(EventStatistics.sequenceId != null){
            EventStatistics.sequenceId = null;
            EventStatistics.sequenceId = new AtomicInteger(0);
        }
    }

    public static final class StatisticsConfigBuilder {

        private String category;
        private String action;
        private String label ;
        private Context context;
        private EventInterceptor listener;

        public StatisticsConfigBuilder setLabel(String label) {
            this.label = label;
            return this;
        }

        public StatisticsConfigBuilder setCategory(String category){
            this.category = category;
            return this;
        }

        public StatisticsConfigBuilder setAction(String action){
            this.action = action;
            return this;
        }

        public StatisticsConfigBuilder setListener(EventInterceptor listener) {
            this.listener = listener;
            return this;
        }

        public StatisticsInitializer build(Context context) {
            // Only the application context is stored, so the hub and agents do not hold the
            // caller's activity.
            this.context = context.getApplicationContext();
            return new StatisticsInitializer(this);
        }

    }
}
