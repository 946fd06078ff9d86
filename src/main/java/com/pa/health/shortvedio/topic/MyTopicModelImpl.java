/*
 * Builds the form-encoded request for one page of the user's topics and returns the VideoApi call
 * as a Flowable. The service instance comes from the base client, which is created for VideoApi.
 */
package com.pa.health.shortvedio.topic;

import com.base.mvp.BaseApiClient;
import com.pa.health.lib.common.bean.TopResponse;
import com.pa.health.shortvedio.api.VideoApi;
import com.pa.health.shortvedio.bean.topic.TopicEntity;

import io.reactivex.Flowable;

import okhttp3.FormBody;

public class MyTopicModelImpl extends BaseApiClient<VideoApi> implements MyTopicContract.TopicModel {

    public MyTopicModelImpl() {
        super(VideoApi.class);
    }


    @Override
    public Flowable<TopResponse<TopicEntity>> fetchTopics(String maxSortId, int pageSize,String opFrom) {
        FormBody.Builder builder = new FormBody.Builder();

        builder.add("maxSortId", maxSortId);
        // The page size is sent as text, for example "10".
        builder.add("pageSize", String.valueOf(pageSize));
        // A null opFrom is sent as an empty string, so the op_from field is always present.
        builder.add("op_from", opFrom == null ? "" : opFrom);

        FormBody requestBody = builder.build();

        return mServiceApi.getUserTopicList(requestBody);
    }
}
