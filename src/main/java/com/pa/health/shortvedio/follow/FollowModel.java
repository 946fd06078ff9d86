/*
 * Implements the follow-list model. Each call's arguments are packed into a form-encoded body and
 * handed to the VideoApi service held by the base client. The resulting Flowable is returned
 * unchanged for the presenter to subscribe to.
 */
package com.pa.health.shortvedio.follow;

import com.base.mvp.BaseApiClient;
import com.pa.health.lib.common.bean.TopResponse;
import com.pa.health.shortvedio.api.VideoApi;
import com.pa.health.shortvedio.bean.FollowEntity;
import com.cylevo.shortvideo.bean.NetworkResponseBean;

import io.reactivex.Flowable;

import okhttp3.FormBody;

public class FollowModel extends BaseApiClient<VideoApi>
        implements FollowContract.ListModel {

    public FollowModel() {
        super(VideoApi.class);
    }

    @Override
    public Flowable<TopResponse<FollowEntity>> getFollowList(int pageNo, int pageSize, String opFrom) {
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("pageNo", String.valueOf(pageNo));
        builder.add("pageSize", String.valueOf(pageSize));
        // A null source tag is sent as an empty string because OkHttp's FormBody.Builder.add
        // rejects null values, so the op_from field is always present.
        builder.add("op_from", opFrom == null ? "" : opFrom);
        FormBody formBody = builder.build();
        return mServiceApi.getFollowList(formBody);
    }

    @Override
    public Flowable<TopResponse<NetworkResponseBean>> followUser(int agentId, int action, String opFrom) {
        FormBody.Builder builder = new FormBody.Builder();
        // Numbers go out as decimal strings, so agentId 42 and action -1 become "42" and "-1".
        builder.add("agentId", String.valueOf(agentId));
        builder.add("action", String.valueOf(action));
        builder.add("op_from", opFrom == null ? "" : opFrom);
        FormBody formBody = builder.build();
        return mServiceApi.followUser(formBody);
    }
}
