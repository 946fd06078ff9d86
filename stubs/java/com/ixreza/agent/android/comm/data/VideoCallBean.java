// Stand-in for the IxreZa APM agent, which no registry serves: a video call session.
package com.ixreza.agent.android.comm.data;

public class VideoCallBean {
    public long mTimeStamp;
}
