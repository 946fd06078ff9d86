// Stand-in for the IxreZa APM agent, which no registry serves: the agent switches; the agent is off here (nothing is recorded).
package com.ixreza.core;

import com.ixreza.logging.AgentLogger;
import com.ixreza.logging.LogManager;
import java.util.concurrent.atomic.AtomicBoolean;

public class AgentManager {
    public static final AgentLogger logger = LogManager.getLogger();
    private static final AgentManager INSTANCE = new AgentManager();

    public final AtomicBoolean debugEnabled = new AtomicBoolean(false);
    public final AtomicBoolean netLogEnabled = new AtomicBoolean(false);

    public static AgentManager getInstance() {
        return INSTANCE;
    }

    public static long getCurrentTimestamp() {
        return System.currentTimeMillis();
    }

    public boolean isAgentEnabled() {
        return false;
    }

    public boolean isCrashRecovery() {
        return false;
    }

    public String getAppKey() {
        return "";
    }

    public String getChannel() {
        return "";
    }
}
