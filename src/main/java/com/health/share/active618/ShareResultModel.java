/*
 * Forwards the presenter's eight arguments to the ShareApi joinActivity endpoint, which posts them
 * as form fields, and returns the response Flowable untouched.
 */
package com.health.share.active618;

import com.base.mvp.BaseApiClient;
import com.health.share.api.ShareApi;
import com.health.share.bean.ShareResult;
import com.pa.health.lib.common.bean.TopResponse;

import io.reactivex.Flowable;

public class ShareResultModel extends BaseApiClient<ShareApi> implements ShareResultContract.Model {

    public ShareResultModel() {
        // Hands the API interface type to the base client, which provides the mServiceApi used
        // below.
        super(ShareApi.class);
    }

    @Override
    public Flowable<TopResponse<ShareResult>> joinActivity(String activityId,
                                               String orderNo,
                                               String logicId,
                                               String bizSourceCate,
                                               String bizSourceType,
                                               String bizSourceId,
                                               String blackBox,
                                               String blackBoxType) {
        // Arguments go through unchanged and in the same positions; swapping two here would send
        // each value under the wrong form field.
        return mServiceApi.joinActivity(activityId,
                orderNo,
                logicId,
                bizSourceCate,
                bizSourceType,
                bizSourceId,
                blackBox,
                blackBoxType);
    }
}
