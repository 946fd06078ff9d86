// Stand-in for the IxreZa APM agent, which no registry serves: the time window of one activity (us).
package com.ixreza.agent.android.comm.data;

public class ActivityResultBean {
    public String mActivityName;
    public long mStartTimeUs;
    public long mEndTimeUs;
    public long mLaunchTimeUs;
}
