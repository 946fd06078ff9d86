// Stand-in for the IxreZa APM agent, which no registry serves: the agent versions.
package com.ixreza.agent.android;

public class Agent {
    public static String getAgentVersion() {
        return "0";
    }

    public static String getClassRewriterVersion() {
        return "0";
    }
}
