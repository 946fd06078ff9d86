/*
 * Implements the contract's model by passing each points request unchanged to the VideoApi
 * instance held by BaseApiClient. The constructor is package-private, so only code in this
 * package, such as the presenter, can create it.
 */
package com.pa.health.shortvedio.widget.floatball.base;

import com.base.mvp.BaseApiClient;
import com.pa.health.lib.common.bean.TopResponse;
import com.pa.health.shortvedio.api.VideoApi;
import com.pa.health.shortvedio.bean.GainPointsBean;

import io.reactivex.Flowable;

public class FloatBallModel extends BaseApiClient<VideoApi> implements FloatBallContract.Model {

    FloatBallModel() {
        super(VideoApi.class);
    }

    @Override
    public Flowable<TopResponse<GainPointsBean>> requestGainPoints(
            int type, int scene, String contentId, String playRate, String playDuration) {
        return mServiceApi.getGainPoints(type, scene, contentId, playRate, playDuration);
    }
}
