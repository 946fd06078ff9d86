// Stand-in for the IxreZa APM agent, which no registry serves: a state change event.
package com.ixreza.agent.android.comm.data;

public class StateChangeBean {
    public int mType;
}
