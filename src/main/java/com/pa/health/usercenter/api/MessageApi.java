/*
 * Retrofit interface that fetches one page of messages of a given type and emits the wrapped
 * MessageEventInfo.
 */
package com.pa.health.usercenter.api;

import com.base.nethelper.mock.MockHttp;
import com.pa.health.lib.common.bean.TopResponse;
import com.pa.health.usercenter.bean.MessageEventInfo;

import io.reactivex.Flowable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface MessageApi {
    /**
     * The three ints are sent unchanged as the form fields msgType, pageNo and pageSize.
     */
    @MockHttp(enable = true, value = "getMsgList.json")
    @FormUrlEncoded
    @POST("message-center-api/msg/getMsgList.json")
    Flowable<TopResponse<MessageEventInfo>> getMessageList(@Field("msgType") int msgType,
                                                          @Field("pageNo") int pageNo,
                                                          @Field("pageSize") int pageSize);
}
