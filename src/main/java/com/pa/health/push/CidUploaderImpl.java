package com.pa.health.push;

import android.content.Context;

import com.bradavik.api.ApiClientFactory;
import com.bradavik.api.InsuranceApi;
import com.cylevo.callback.ActionCallback;
import com.health.sp.AppPrefs;

public class CidUploaderImpl  implements PushContracts.CidUploader{
    private InsuranceApi client = null;

    /**
     * The API client is created once, when the uploader is constructed.
     */
    public CidUploaderImpl(Context context) {
        client = ApiClientFactory.create(context);
    }

    /**
     * Binds the client id to the current user on the server, so pushes reach this device.
     */
    @Override
    public void uploadCid(String clientId, String phone) {
        client.uploadCid(clientId, phone, AppPrefs.getCurrentUid(), new ActionCallback() {
            @Override
            public void onSuccess() {
            }
        });
    }

}
