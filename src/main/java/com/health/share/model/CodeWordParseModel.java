/*
 * Fetches the parse result for a share code word by passing the message text straight to ShareApi
 * parseShareCommand and returning that response stream to the caller.
 */
package com.health.share.model;

import com.health.share.api.ShareApi;
import com.health.share.bean.CodeWordParseNewBean;
import com.base.mvp.BaseApiClient;
import com.health.share.presenter.CodeWordParseContract;
import com.pa.health.lib.common.bean.TopResponse;

import io.reactivex.Flowable;

public class CodeWordParseModel extends BaseApiClient<ShareApi> implements CodeWordParseContract.Model {
    public CodeWordParseModel() {
        super(ShareApi.class);
    }

    @Override
    public Flowable<TopResponse<CodeWordParseNewBean>> queryCodeWord(String msg) {
        return mServiceApi.parseShareCommand(msg);
    }
}
