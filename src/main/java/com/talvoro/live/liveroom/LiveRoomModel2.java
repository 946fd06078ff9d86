/*
 * Forwards the live room's data requests to the LiveApi service that BaseApiClient builds for it,
 * returning each Flowable unchanged. Almost every method passes its arguments through to one
 * mServiceApi call, sometimes adding a fixed value the caller never supplies: the string "SPARTA"
 * for the detail, red-packet and task calls, and "8" for the role lookup. The follow request is
 * the only one that builds its own body, a form with three fields.
 */
package com.talvoro.live.liveroom;

import com.pa.health.lib.common.bean.TopResponse;
import com.talvoro.live.bean.LiveAttentionBean;
import com.talvoro.live.bean.LiveChatForbiddenBean;
import com.talvoro.live.bean.LiveDataUploadResult;
import com.talvoro.live.bean.LiveFinishTaskBean;
import com.talvoro.live.bean.LiveHomeDetailBean;
import com.talvoro.live.bean.LiveNotifyRedPacketBean;
import com.talvoro.live.bean.LiveOpenRedPacketBean;
import com.talvoro.live.bean.LiveProductRecommendList;
import com.talvoro.live.bean.LiveUserRoleBean;
import com.talvoro.live.bean.LiveWordsValidateResultBean;
import com.talvoro.live.bean.PlaceholderBean;
import com.talvoro.live.network.LiveApi;
import com.base.mvp.BaseApiClient;

import io.reactivex.Flowable;

import okhttp3.FormBody;

public class LiveRoomModel2 extends BaseApiClient<LiveApi> implements LiveRoomContract.LiveRoomModel2 {
    /**
     * Package-private, so instances can only be created from inside com.talvoro.live.liveroom.
     */
    LiveRoomModel2() {
        // LiveApi.class is the service type the base client is parameterised with, and its
        // instance, mServiceApi, is what every method below calls.
        super(LiveApi.class);
    }

    @Override
    public Flowable<TopResponse<PlaceholderBean>> uploadLikeCount(
            int action, String userId, int actionCount, String liveId) {
        // The like upload goes through fetchThumbnails, with the four arguments passed in the same
        // order and not checked here.
        return mServiceApi.fetchThumbnails(action, userId, actionCount, liveId);
    }

    @Override
    public Flowable<TopResponse<LiveHomeDetailBean>> loadLiveHomeDetail(String productId, String paperId, String userId, String eventId) {
        // The fixed "SPARTA" is appended as the fifth argument, so callers supply only the first
        // four.
        return mServiceApi.fetchStudioDetail(productId, paperId, userId, eventId,"SPARTA");
    }

    @Override
    public Flowable<TopResponse<LiveProductRecommendList>> loadLiveRecommendProductList(String userId, String productId) {
        return mServiceApi.fetchRecommendList(userId, productId);
    }

    @Override
    public Flowable<TopResponse<LiveWordsValidateResultBean>> validateLiveWords(String paperId) {
        return mServiceApi.validateContent(paperId);
    }

    @Override
    public Flowable<TopResponse<LiveDataUploadResult>> uploadLiveData(String productId, String paperId, String base64ProductJsonStr,
                                                                String base64LivePaperStr, String base64RoomJsonStr, String deviceId, String eventId) {
        // The three payload strings are forwarded exactly as the caller prepared them, and no
        // encoding happens in this method.
        return mServiceApi.uploadStateContent(productId, paperId, base64ProductJsonStr, base64LivePaperStr, base64RoomJsonStr, deviceId, eventId);
    }

    @Override
    public Flowable<TopResponse<LiveChatForbiddenBean>> loadChatForbidden(String userId, String roomId) {
        return mServiceApi.queryChatForbidden(userId, roomId);
    }

    @Override
    public Flowable<TopResponse<LiveAttentionBean>> changeAttentionState(String action, String openFrom, String agentId) {
        // Unlike the other calls, this request is sent as a form body assembled here rather than
        // as separate arguments.
        FormBody.Builder bodyBuilder = new FormBody.Builder();
        bodyBuilder.add("action", action);
        // The form field is named "op_from", not openFrom, and a null value is sent as an empty
        // string so the field is always present.
        bodyBuilder.add("op_from", openFrom == null ? "" : openFrom);
        bodyBuilder.add("agentId", String.valueOf(agentId));
        FormBody body = bodyBuilder.build();
        return mServiceApi.followStudio(body);
    }

    @Override
    public Flowable<TopResponse<LiveOpenRedPacketBean>> openRedPacket(String userId, String redPacketId, String amount, String paper_id) {
        // The fixed "SPARTA" goes between amount and paper_id, so the service's argument order
        // differs from this method's parameter order.
        return mServiceApi.openRedPacket(userId, redPacketId, amount,"SPARTA",paper_id);
    }

    @Override
    public Flowable<TopResponse<LiveNotifyRedPacketBean>> notifyRedPacket(String userId, String redPacketId, String agentId,String paper_id) {
        // As in openRedPacket, "SPARTA" is placed before paper_id.
        return mServiceApi.receiveRedPacket(userId, redPacketId, agentId,"SPARTA",paper_id);
    }

    @Override
    public Flowable<TopResponse<LiveFinishTaskBean>> finishLiveTask(String userId, int from, String paperId, String productId) {
        // The fixed "SPARTA" is placed between paperId and productId.
        return mServiceApi.finishTask(userId, from, paperId,"SPARTA",productId);
    }

    @Override
    public Flowable<TopResponse<LiveUserRoleBean>> loadUserRole(String userId) {
        // The fixed "8" is the first argument, and the caller supplies only the user id.
        return mServiceApi.fetchUserRole("8",userId);
    }

}
