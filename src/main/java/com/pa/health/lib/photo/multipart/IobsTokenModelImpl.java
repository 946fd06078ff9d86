package com.pa.health.lib.photo.multipart;

import com.base.mvp.BaseApiClient;
import com.pa.health.lib.common.bean.TopResponse;

import io.reactivex.d_2;

/**
 * Token model backed by the IobsApi Retrofit service.
 */
public class IobsTokenModelImpl extends BaseApiClient<IobsApi>
        implements IobsContract.IobsTokenModel{

    /**
     * Instantiates a new Iobs token model.
     */
    public IobsTokenModelImpl() {
        super(IobsApi.class);
    }

    @Override
    public d_2<TopResponse<TokenBean>> requestToken() {
        // Each call sends a new POST, and nothing is cached.
        return mServiceApi.fetchToken();
    }
}
