// Stand-in for the IxreZa APM agent, which no registry serves: a page view.
package com.ixreza.agent.android.comm.data;

public class ViewBean {
    public int mType;
    public int mModel;
    public long mLoadTime;
    public boolean mIsSlow;
    public int mStayTime;
    public String mName;
}
