// Stand-in for the IxreZa APM agent, which no registry serves: the agent configuration answered by the server.
package com.ixreza.agent.android.comm.transfer;

public class ConfigResponseBean {
    public int mStatus;
}
