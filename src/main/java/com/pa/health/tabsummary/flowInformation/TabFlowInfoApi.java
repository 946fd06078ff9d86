/*
 * Declares three POST endpoints for the content tab as Retrofit methods, each returning a Flowable
 * of a TopResponse wrapping that call's bean. Each method also carries a MockHttp annotation with
 * enable set to false and a JSON file name.
 */
package com.pa.health.tabsummary.flowInformation;

import com.base.nethelper.mock.MockHttp;
import com.pa.health.lib.common.bean.TopResponse;
import com.pa.health.tabsummary.flowInformation.bean.TabIndexListBean;
import com.pa.health.tabsummary.flowInformation.bean.TopicResultBean;
import com.cylevo.shortvideo.bean.flowinfo.ContentFlowInfoListBean;

import io.reactivex.Flowable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface TabFlowInfoApi {

    @MockHttp(enable = false, value="ContentTagList.json")
    @POST("/mapi/live/homeContent/taglist.json")
    Flowable<TopResponse<TabIndexListBean>> fetchTagList();

    /**
     * The three strings are sent in parameter order as the form fields topicId, detailId and
     * opFrom.
     */
    @MockHttp(enable = false, value="topicResultList.json")
    @POST("/mapi/live/homeContent/votetopic.json")
    @FormUrlEncoded
    Flowable<TopResponse<TopicResultBean>> voteTopic(@Field("topicId") String param,
            @Field("detailId") String param2, @Field("opFrom") String param3);

    /**
     * Here the source field is sent as op_from rather than opFrom, and pageNo and pageSize are
     * sent as form values.
     */
    @MockHttp(enable = false,value="ContentRecommendList.json")
    @POST("/mapi/live/homeContent/contentlist.json")
    @FormUrlEncoded
    Flowable<TopResponse<ContentFlowInfoListBean>> fetchContentList(
            @Field("tagKeys") String tagKeys,
            @Field("tag2Keys") String tag2Keys,
            @Field("op_from") String opFrom,
            @Field("pageNo") int pageNo,
            @Field("pageSize") int pageSize);
}
