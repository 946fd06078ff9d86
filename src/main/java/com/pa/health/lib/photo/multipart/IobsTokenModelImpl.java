/*
 * Model that hands out IobsApi's token request; the API instance comes from BaseApiClient, which
 * is built for IobsApi.class.
 */
package com.pa.health.lib.photo.multipart;

import com.base.mvp.BaseApiClient;
import com.pa.health.lib.common.bean.TopResponse;

import io.reactivex.Flowable;

public class IobsTokenModelImpl extends BaseApiClient<IobsApi>
        implements IobsContract.IobsTokenModel{

    /**
     * Instantiates a new Iobs token model.
     */
    public IobsTokenModelImpl() {
        super(IobsApi.class);
    }

    @Override
    public Flowable<TopResponse<TokenBean>> requestToken() {
        // The request is sent only once the presenter subscribes to the returned Flowable.
        return mServiceApi.fetchToken();
    }
}
