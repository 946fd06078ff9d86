// Stand-in for the IxreZa APM agent, which no registry serves: the timings of one network request (us).
package com.ixreza.agent.android.comm.data;

public class NetResultBean {
    public int mErrorId;
    public long mDnsTimeUs;
    public long mConnectTimeUs;
    public long mSslTimeUs;
    public long mRequestTimeUs;
    public long mResponseTimeUs;
    public long mDownloadTimeUs;
    public long mRequestDataSize;
    public String mTargetIp6;
}
