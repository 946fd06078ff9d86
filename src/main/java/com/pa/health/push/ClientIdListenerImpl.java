/*
 * Hands each new push client id and phone to a CidUploaderImpl, which the constructor builds once
 * from the same context.
 */
package com.pa.health.push;

import android.content.Context;

public class ClientIdListenerImpl implements PushContracts.ClientIdListener{
    private Context context;
    private PushContracts.CidUploader uploader;

    public ClientIdListenerImpl(Context context) {
        this.context = context;
        uploader = new CidUploaderImpl(context);
    }

    @Override
    public void onClientId(String clientId, String phone) {
        uploader.uploadCid(clientId, phone);
    }
}
