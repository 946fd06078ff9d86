// Stand-in for the IxreZa APM agent, which no registry serves: a foreground/background change (type 2 foreground, 3 background), time in us.
package com.ixreza.agent.android.comm.data;

public class ForegroundStageBean {
    public long mTimestamp;
    public int mType;
}
