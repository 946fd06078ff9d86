/*
 * Implements the message center model by forwarding each request to the mServiceApi instance held
 * by BaseApiClient, which is set up from the API class passed to its constructor. Each returned
 * Flowable goes straight back to the caller to subscribe.
 */
package com.pa.health.usercenter.message.center;

import com.base.mvp.BaseApiClient;
import com.pa.health.lib.common.bean.TopResponse;
import com.pa.health.usercenter.api.MessageCenterApi;
import com.pa.health.usercenter.bean.MsgNoticeBean;
import com.pa.health.usercenter.bean.UserMessageCenterInfos;

import io.reactivex.Flowable;

import okhttp3.FormBody;

public class MessageCenterModelImpl extends BaseApiClient<MessageCenterApi> implements MessageCenterContract.MessageCenterModel {

    public MessageCenterModelImpl() {
        super(MessageCenterApi.class);
    }


    @Override
    public Flowable<TopResponse<UserMessageCenterInfos>> fetchUserMessageCenterInfos() {
        // The form body is built with no fields, so these requests send an empty body and carry no
        // parameters from here.
        return mServiceApi.getMsgTypeList(new FormBody.Builder().build());
    }

    @Override
    public Flowable<TopResponse<MsgNoticeBean>> fetchMsgNotice() {
        return mServiceApi.isMsgNoticeShow(new FormBody.Builder().build());
    }

    @Override
    public Flowable<TopResponse<Object>> clearMessages() {
        return mServiceApi.unreadClear(new FormBody.Builder().build());
    }
}
