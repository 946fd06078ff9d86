/*
 * Builds the short-video network requests as Flowables from the inherited mServiceApi client. Most
 * methods assemble an okhttp FormBody, turning each int into its decimal string and sending a null
 * opFrom as an empty op_from, then hand it to one API method; getContentByIds and gainPoints pass
 * their arguments straight through. The three list queries share fetchShortVideoList and differ in
 * relative path and fields, while reportEvent and submitComment share getContentState.
 */
package com.pa.health.shortvedio.videoplay.base;

import android.text.TextUtils;

import com.base.mvp.BaseApiClient;
import com.pa.health.lib.common.bean.TopResponse;
import com.pa.health.shortvedio.api.VideoApi;
import com.pa.health.shortvedio.bean.GainPointsBean;
import com.pa.health.shortvedio.bean.TimerInfoBean;
import com.pa.health.shortvedio.bean.comment.ThumbupBean;
import com.cylevo.shortvideo.bean.ContentEntity;
import com.cylevo.shortvideo.bean.NetworkResponseBean;

import io.reactivex.Flowable;

import java.util.List;

import okhttp3.FormBody;

public class ShortVideoModelImpl extends BaseApiClient<VideoApi> implements ShortVideoContract.ShortVideoModel {

    /**
     * Package-private, so only code in this package can create the model.
     */
    ShortVideoModelImpl() {
        super(VideoApi.class);
    }

    @Override
    public Flowable<TopResponse<ContentEntity>> getVideoList(boolean firstLoadFlag, int carousel, int pageNo, int pageSize, int videoId, int categoryId, String opFrom) {
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("pageNo", String.valueOf(pageNo));
        builder.add("pageSize", String.valueOf(pageSize));
        // videoId is sent only on the first page and only when non-zero: pageNo 1 with videoId 42
        // adds videoId=42, pageNo 2 omits it. categoryId is always sent, 0 included.
        if (videoId != 0 && pageNo == 1) builder.add("videoId", String.valueOf(videoId));
        builder.add("categoryId", String.valueOf(categoryId));
        builder.add("op_from", opFrom == null ? "" : opFrom);

        FormBody formBody = builder.build();
        return mServiceApi.fetchShortVideoList("live/shortVideo/list.json", formBody);
    }

    @Override
    public Flowable<TopResponse<ContentEntity>> getCollectionList(boolean firstLoadFlag, int carousel, int pageSize, int targetType, int agentId, String uuId,String opFrom) {
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("pageSize", String.valueOf(pageSize));
        // -1 means omit: targetType -1 with agentId 5 sends only agentId=5, and a null or empty
        // uuId is left out. No pageNo field is sent here.
        if (targetType != -1) builder.add("targetType", String.valueOf(targetType));
        if (agentId != -1) builder.add("agentId", String.valueOf(agentId));
        if (!TextUtils.isEmpty(uuId)) builder.add("uuId", uuId);
        builder.add("op_from", opFrom == null ? "" : opFrom);

        FormBody formBody = builder.build();
        return mServiceApi.fetchShortVideoList("live/collection/list.json", formBody);
    }

    @Override
    public Flowable<TopResponse<ContentEntity>> getAgentWorksList(boolean firstLoadFlag, int carousel, int pageNo, int pageSize, int targetType, int agentId, String opFrom) {
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("pageNo", String.valueOf(pageNo));
        builder.add("pageSize", String.valueOf(pageSize));
        // Same -1 omission as the collection query, but pageNo is always sent.
        if (targetType != -1) builder.add("targetType", String.valueOf(targetType));
        if (agentId != -1) builder.add("agentId", String.valueOf(agentId));
        builder.add("op_from", opFrom == null ? "" : opFrom);

        FormBody formBody = builder.build();
        return mServiceApi.fetchShortVideoList("live/agent/worksList.json", formBody);
    }

    @Override
    public Flowable<TopResponse<ContentEntity>> getContentByIds(List<Integer> idList, String opFrom) {
        // The id list goes to the API as is, with no form body; only a null opFrom is replaced.
        return mServiceApi.getVideosByIds(idList, opFrom == null ? "" : opFrom);
    }

    @Override
    public Flowable<TopResponse<ThumbupBean>> thumbUp(int targetId, int action, String opFrom) {
        // Target type 7 is fixed here, so callers supply only the target, action and source.
        Flowable<TopResponse<ThumbupBean>> responseObservable = postTargetAction(targetId, 7, action, opFrom);
        return responseObservable;
    }

    /**
     * Builds the same fields as submitTargetAction but posts to thumbUpComment and is typed for
     * ThumbupBean.
     */
    private Flowable<TopResponse<ThumbupBean>> postTargetAction(int targetId, int targetType, int action, String opFrom) {
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("targetId", String.valueOf(targetId));
        builder.add("targetType", String.valueOf(targetType));
        builder.add("action", String.valueOf(action));
        builder.add("op_from", opFrom == null ? "" : opFrom);

        FormBody formBody = builder.build();
        return mServiceApi.thumbUpComment(formBody);
    }

    @Override
    public Flowable<TopResponse<NetworkResponseBean>> reportEvent(String eventType, int id, int preId, int videoFrom,String opFrom) {
        FormBody.Builder builder = new FormBody.Builder();
        // type is always shortVideo; eventType is left out when null or empty, while id, preId and
        // videoFrom are always sent, 0 included.
        builder.add("type", "shortVideo");
        if (!TextUtils.isEmpty(eventType)) builder.add("eventType", eventType);
        builder.add("id", String.valueOf(id));
        builder.add("preId", String.valueOf(preId));
        builder.add("videoFrom", String.valueOf(videoFrom));
        builder.add("op_from", opFrom == null ? "" : opFrom);

        FormBody formBody = builder.build();
        return mServiceApi.getContentState(formBody);
    }

    @Override
    public Flowable<TopResponse<NetworkResponseBean>> submitComment(String eventId, String content) {
        FormBody.Builder builder = new FormBody.Builder();
        // Sends only eventId and content, with no op_from field, through the same getContentState
        // call as reportEvent.
        builder.add("eventId", eventId);
        builder.add("content", content);

        FormBody formBody = builder.build();
        return mServiceApi.getContentState(formBody);
    }

    @Override
    public Flowable<TopResponse<NetworkResponseBean>> changeAgentFollow(int targetId, int action, String opFrom) {
        FormBody.Builder builder = new FormBody.Builder();
        // The targetId argument is sent under the field name agentId.
        builder.add("agentId", String.valueOf(targetId));
        builder.add("action", String.valueOf(action));
        builder.add("op_from", opFrom == null ? "" : opFrom);

        FormBody formBody = builder.build();
        return mServiceApi.followUser(formBody);
    }

    @Override
    public Flowable<TopResponse<NetworkResponseBean>> submitTargetAction(int targetId, int targetType, int action, String opFrom) {
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("targetId", String.valueOf(targetId));
        builder.add("targetType", String.valueOf(targetType));
        builder.add("action", String.valueOf(action));
        builder.add("op_from", opFrom == null ? "" : opFrom);

        FormBody formBody = builder.build();
        // Same four fields as postTargetAction, but any targetType is accepted and the post goes
        // to collectContent.
        return mServiceApi.collectContent(formBody);
    }

    @Override
    public Flowable<TopResponse<TimerInfoBean>> getTimerInfo() {
        // The timer query sends an empty form body with no fields.
        FormBody formBody = new FormBody.Builder().build();
        return mServiceApi.getTimerInfo(formBody);
    }

    @Override
    public Flowable<TopResponse<GainPointsBean>> gainPoints(int adspaceCode, int targetId, String eventCode, String eventKey,String kpi) {
        return mServiceApi.getGainPoints(adspaceCode, targetId, eventCode, eventKey,kpi);
    }
}
