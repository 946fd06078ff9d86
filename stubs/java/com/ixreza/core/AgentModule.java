// Stand-in for the IxreZa APM agent, which no registry serves: a part of the agent that can be started and stopped.
package com.ixreza.core;

import com.ixreza.logging.AgentLogger;
import com.ixreza.logging.LogManager;

public abstract class AgentModule {
    public final AgentLogger logger = LogManager.getLogger();
    protected final AgentContext agent;

    protected AgentModule(AgentContext agent) {
        this.agent = agent;
    }

    public abstract boolean start();

    public abstract boolean stop();
}
