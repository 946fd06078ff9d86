// Stand-in for the IxreZa APM agent, which no registry serves: build switches of the agent.
package com.ixreza.agent.android.util;

public class AgentFlags {
    public static boolean liteMode = true;
    public static boolean streamFlag = false;
}
