// Stand-in for the IxreZa APM agent, which no registry serves: a live stream session.
package com.ixreza.agent.android.comm.data;

import java.util.List;

public class LiveStreamBean {
    public List<LiveStreamRealTimeDataBean> mLiveStreamRealTimeDataArray;
    public long mLagBeginTime;
    public long mLagEndTime;
}
