// Stand-in for the IxreZa APM agent, which no registry serves: a request for the agent configuration.
package com.ixreza.agent.android.comm.transfer;

import com.ixreza.agent.android.comm.data.SessionEvent;
import java.util.List;
import org.json.JSONObject;

public class ConfigRequestBean {
    public JSONObject mDeviceStateInfo;
    public JSONObject mNetStateInfo;
    public boolean mIsRetry;
    public long appStartTimeStamp;
    public String mMemberId;
    public long mLastExitTime;
    public List<SessionEvent> mSessionEvents;
}
