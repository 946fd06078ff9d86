// Stand-in for the IxreZa APM agent, which no registry serves: an app launch (type 1 cold, 2 warm, 3 hot), load time in us.
package com.ixreza.agent.android.comm.data;

public class LaunchBean {
    public int mType;
    public long mLoadTime;
    public boolean mIsSlow;
}
