/*
 * Builds form-encoded request bodies and passes them to the VideoApi service from BaseApiClient.
 * Each method returns the service's Flowable directly, so no request starts until a caller
 * subscribes.
 */
package com.pa.health.shortvedio.videolivelist;

import com.base.mvp.BaseApiClient;
import com.pa.health.lib.common.bean.TopResponse;
import com.pa.health.shortvedio.api.VideoApi;
import com.cylevo.shortvideo.bean.ContentEntity;
import com.cylevo.shortvideo.bean.NetworkResponseBean;

import io.reactivex.Flowable;

import okhttp3.FormBody;

public class VideoLiveListModel extends BaseApiClient<VideoApi> implements VideoLiveListContract.ContractModel {
    public VideoLiveListModel() {
        super(VideoApi.class);
    }

    @Override
    public Flowable<TopResponse<ContentEntity>> fetchLiveList(int pageNo, int pageSize, String opFrom) {

        FormBody.Builder formBodyBuilder = new FormBody.Builder();
        formBodyBuilder.add("pageNo", String.valueOf(pageNo));
        formBodyBuilder.add("pageSize", String.valueOf(pageSize));
        // OkHttp's FormBody.Builder.add throws on a null value, so a missing opFrom is sent as an
        // empty string.
        opFrom = opFrom == null?"":opFrom;
        formBodyBuilder.add("op_from", opFrom);
        FormBody formBody = formBodyBuilder.build();

        return mServiceApi.getStudioList(formBody);
    }

    @Override
    public Flowable<TopResponse<NetworkResponseBean>> reportEvent(String eventId, String content) {
        // Unlike fetchLiveList, nothing here replaces nulls, so eventId and content must both be
        // non-null or add throws.
        FormBody.Builder formBodyBuilder = new FormBody.Builder();
        formBodyBuilder.add("eventId",eventId);
        formBodyBuilder.add("content",content);
        FormBody body = formBodyBuilder.build();
        return mServiceApi.getContentState(body);
    }
}
