// Stand-in for the IxreZa APM agent, which no registry serves: the upload switches and the result code of the last upload; uploading is off here.
package com.ixreza.agent.android.comm.upload;

import com.ixreza.agent.android.comm.transfer.SDKResponseBean;

public final class UploadController {
    private int resultCode;

    public UploadController(UploadExecutor executor) {
    }

    public boolean isEnabled() {
        return false;
    }

    public boolean isTraceEnabled() {
        return false;
    }

    public void handleResponse(SDKResponseBean.UploadDataResponse response) {
        resultCode = response.mResultCode;
    }

    public int getResultCode() {
        return resultCode;
    }
}
