// Stand-in for the IxreZa APM agent, which no registry serves: a user action.
package com.ixreza.agent.android.comm.data;

public class ActionBean {
    public String mViewName;
    public String mActionName;
    public String mInfo;
    public long mLoadTime;
    public boolean mIsSlow;
}
