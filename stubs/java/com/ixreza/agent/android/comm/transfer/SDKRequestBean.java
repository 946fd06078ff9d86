// Stand-in for the IxreZa APM agent, which no registry serves: the envelope of a request to the APM server.
package com.ixreza.agent.android.comm.transfer;

public class SDKRequestBean {
    public UploadDataRequestBean mUploadDataRequest;
}
