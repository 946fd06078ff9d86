// Stand-in for the IxreZa APM agent, which no registry serves: the envelope of an answer of the APM server.
package com.ixreza.agent.android.comm.transfer;

public class SDKResponseBean {
    public ConfigResponseBean mConfigResponse;
    public UploadDataResponse mUploadDataResponse;

    public static class UploadDataResponse {
        public int mResultCode;
    }
}
