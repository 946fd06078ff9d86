/*
 * Retrofit interface for the message center: loading message types, asking whether a notice shows,
 * and clearing unread state, each with a caller-built RequestBody.
 */
package com.pa.health.usercenter.api;

import com.base.nethelper.mock.MockHttp;
import com.pa.health.lib.common.bean.TopResponse;
import com.pa.health.usercenter.bean.MsgNoticeBean;
import com.pa.health.usercenter.bean.UserMessageCenterInfos;

import io.reactivex.Flowable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * @describe：消息中心接口
 */
public interface MessageCenterApi {
    @MockHttp(enable = true, value = "getMsgTypeList.json")
    @POST("message-center-api/msg/getMsgTypeList.json")
    Flowable<TopResponse<UserMessageCenterInfos>> getMsgTypeList(@Body RequestBody body);

    /**
     * Emits the notice flag data as a MsgNoticeBean inside TopResponse.
     */
    @POST("message-center-api/msgnotice/isShow.json")
    Flowable<TopResponse<MsgNoticeBean>> isMsgNoticeShow(@Body RequestBody body);

    /**
     * The payload type is Object, so callers get no typed result beyond the TopResponse wrapper.
     */
    @POST("message-center-api/msg/unreadClear.json")
    Flowable<TopResponse<Object>> unreadClear(@Body RequestBody body);
}
