package com.pa.health.wiesapm;

import android.app.Application;

import com.ixreza.core.AgentManager;

/**
 * Starts the APM agent (IxreZa) for the app. The agent is served by a stand-in whose switches are
 * off, so there is nothing to start while it reports itself disabled.
 */
public final class ApmInitializer {

    private static Application application;

    private ApmInitializer() {
    }

    public static void init(Application app) {
        if (application != null || !AgentManager.getInstance().isAgentEnabled()) {
            return;
        }
        application = app;
    }
}
