/*
 * Fans each tracking call out to a fixed list of agents. The builder collects agents in the order
 * they are added, and build() stores the application context; after that the hub calls every
 * agent's dispatch method in that order. Events use the stored application context, while resume
 * and pause use the caller's context.
 */
package com.pa.health.baselib.statistics;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class StatisticsHub {

    private StatisticsHub(StatisticsHubBuilder builder) {
        agents.clear();
        agents.addAll(builder.agents);
        context = builder.context;
    }

    private List<BaseStatisticsAgent> agents = new ArrayList<>();
    private Context context;

    void dispatchEvent(String eventId, String label, Map<String, String> map) {
        for (BaseStatisticsAgent agent : agents) {
            agent.dispatchEvent(context, eventId, label, map);
        }
    }

    /**
     * Passing the caller's context matters here: AnalyticsAgent forwards resume only for an
     * Activity, which the stored application context never is.
     */
    void dispatchResume(Context context, Map<String, String> map) {
        for (BaseStatisticsAgent agent : agents) {
            agent.dispatchResume(context, map);
        }
    }

    void dispatchPause(Context context, Map<String, String> map) {
        for (BaseStatisticsAgent agent : agents) {
            agent.dispatchPause(context, map);
        }
    }


    public static final class StatisticsHubBuilder {
        private List<BaseStatisticsAgent> agents = new ArrayList<>();
        private Context context;

        public StatisticsHubBuilder() {

        }

        public StatisticsHubBuilder addAgent(BaseStatisticsAgent agent) {
            agents.add(agent);
            return this;
        }

        public StatisticsHub build(Context context) {
            this.context = context.getApplicationContext();
            return new StatisticsHub(this);
        }
    }
}
