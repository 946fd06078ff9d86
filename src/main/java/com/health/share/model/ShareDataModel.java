/*
 * Supplies share content for the share poster flow: the business type and both scene arguments go
 * unchanged to ShareApi getShareContentInfo, and the returned Flowable is passed back for the
 * caller to subscribe to.
 */
package com.health.share.model;

import com.health.share.api.ShareApi;
import com.health.share.bean.ShareDataBean;
import com.base.mvp.BaseApiClient;
import com.health.share.presenter.SharePosterContract;
import com.pa.health.lib.common.bean.TopResponse;

import io.reactivex.Flowable;

/**
 * 分享数据Model
 */
public class ShareDataModel extends BaseApiClient<ShareApi> implements SharePosterContract.Model {

    public ShareDataModel() {
        super(ShareApi.class);
    }

    @Override
    public Flowable<TopResponse<ShareDataBean>> queryShareData(String businessType, String sceneValue, String sceneAdditional) {
        return mServiceApi.getShareContentInfo(businessType, sceneValue, sceneAdditional);
    }
}
