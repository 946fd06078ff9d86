// Stand-in for the IxreZa APM agent, which no registry serves: the agent's worker thread.
package com.ixreza.agent.android.util;

public class WorkerThread extends ThreadBase {
    public WorkerThread(String name) {
        super(name);
    }
}
