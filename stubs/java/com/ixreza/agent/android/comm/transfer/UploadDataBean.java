// Stand-in for the IxreZa APM agent, which no registry serves: one payload of monitoring data.
package com.ixreza.agent.android.comm.transfer;

import com.ixreza.agent.android.comm.data.SessionEvent;
import com.ixreza.agent.android.comm.data.ThirdInfoBean;
import java.util.List;
import org.json.JSONObject;

public class UploadDataBean {
    public String mStatmainId;
    public long mMonitorTime;
    public long mConfigMonitorTime;
    public JSONObject mTrafficUsage;
    public JSONObject mCustomInfo;
    public JSONObject mDeviceStateInfo;
    public JSONObject mNetStateInfo;
    public List<SessionEvent> mSessionEvents;
    public List<ThirdInfoBean> mThirdInfo;
}
