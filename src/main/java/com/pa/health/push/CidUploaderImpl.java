package com.pa.health.push;

import android.content.Context;

import com.bradavik.api.ApiClientFactory;
import com.bradavik.api.InsuranceApi;

public class CidUploaderImpl  implements PushContracts.CidUploader{
    private InsuranceApi client = null;

    /**
     * The API client is created once, when the uploader is constructed.
     */
    public CidUploaderImpl(Context context) {
        client = ApiClientFactory.create(context);
    }


}
