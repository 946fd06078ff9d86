/*
 * Builds the live-list request as a URL-encoded form and sends it through the VideoApi service's
 * getAgentWorks call, handing the resulting Flowable to the presenter.
 */
package com.pa.health.shortvedio.videohome.fragment.live;

import com.base.mvp.BaseApiClient;
import com.pa.health.lib.common.bean.TopResponse;
import com.pa.health.shortvedio.api.VideoApi;
import com.cylevo.shortvideo.bean.ContentEntity;

import io.reactivex.Flowable;

import okhttp3.FormBody;

public class ShortVideoLiveModel extends BaseApiClient<VideoApi> implements LiveContract.Model {

    public ShortVideoLiveModel() {
        super(VideoApi.class);
    }

    @Override
    public Flowable<TopResponse<ContentEntity>> getLiveList(String targetType, int pageNo, int pageSize, String fromSource, int agentId) {
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("targetType", targetType);
        builder.add("pageNo", String.valueOf(pageNo));
        builder.add("pageSize", String.valueOf(pageSize));
        // A null source is sent as an empty string instead of being passed to the form builder;
        // numeric fields are sent as decimal text, so page 2 becomes "2".
        builder.add("op_from", fromSource == null ? "" : fromSource);
        builder.add("agentId", String.valueOf(agentId));
        FormBody requestBody = builder.build();
        return mServiceApi.getAgentWorks(requestBody);
    }
}
