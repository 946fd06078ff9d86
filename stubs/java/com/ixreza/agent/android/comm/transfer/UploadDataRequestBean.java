// Stand-in for the IxreZa APM agent, which no registry serves: a request that uploads payloads.
package com.ixreza.agent.android.comm.transfer;

import java.util.List;

public class UploadDataRequestBean {
    public List<UploadDataBean> mUploadDatas;
    public boolean mHasActionResult;
}
