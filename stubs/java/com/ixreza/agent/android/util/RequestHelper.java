// Stand-in for the IxreZa APM agent, which no registry serves: the transport to the APM server; there is no such server here, so requests get no answer (null).
package com.ixreza.agent.android.util;

import com.ixreza.agent.android.comm.transfer.ConfigRequestBean;
import com.ixreza.agent.android.comm.transfer.SDKRequestBean;
import com.ixreza.agent.android.comm.transfer.SDKResponseBean;
import com.ixreza.agent.android.comm.upload.UploadRequestInfo;
import com.ixreza.config.ConfigManager;
import java.util.Queue;

public class RequestHelper {
    public RequestHelper(ConfigManager manager) {
    }

    public SDKResponseBean sendConfigRequestSync(ConfigRequestBean request, boolean retry) {
        return null;
    }

    public boolean sendConfigRequest(ConfigRequestBean request) {
        return false;
    }

    public SDKRequestBean buildRequest() {
        return new SDKRequestBean();
    }

    /**
     * No wire format is known to this stand-in, so requests serialize to nothing.
     */
    public byte[] serialize(SDKRequestBean request) {
        return null;
    }

    public SDKResponseBean upload(Queue<UploadRequestInfo> requests) {
        return null;
    }
}
