// Stand-in for the IxreZa APM agent, which no registry serves: hands out the agent log.
package com.ixreza.logging;

public class AgentLoggerFactory {
    public static AgentLogger getLogger() {
        return LogManager.getLogger();
    }
}
