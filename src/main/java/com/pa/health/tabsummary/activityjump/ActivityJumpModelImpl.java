/*
 * Model for the activity-jump feature that hands the bubble request straight to the Retrofit
 * service built for ActivityJumpApi.
 */
package com.pa.health.tabsummary.activityjump;

import com.base.mvp.BaseApiClient;
import com.pa.health.bean.ActivityJumpInfoBean;
import com.pa.health.lib.common.bean.TopResponse;

import io.reactivex.Flowable;

public class ActivityJumpModelImpl extends BaseApiClient<ActivityJumpApi> implements ActivityJumpContract.ActivityJumpModel {

    public ActivityJumpModelImpl() {
        super(ActivityJumpApi.class);
    }

    @Override
    public Flowable<TopResponse<ActivityJumpInfoBean>> fetchTipBubble(String bubbleId, String operateType)
    {
        // mServiceApi is inherited and typed by the API class given to super; nothing here is
        // cached or changed.
        return mServiceApi.fetchTipBubble(bubbleId,operateType);

    }
}
