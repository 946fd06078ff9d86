// Stand-in for the IxreZa APM agent, which no registry serves: hands out the agent log.
package com.ixreza.logging;

public class LogManager {
    private static final AgentLogger LOGGER = new AgentLogger();

    public static AgentLogger getLogger() {
        return LOGGER;
    }
}
