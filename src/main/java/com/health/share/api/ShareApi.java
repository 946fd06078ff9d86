package com.health.share.api;

import com.base.nethelper.mock.MockHttp;
import com.health.share.bean.CodeWordParseNewBean;
import com.health.share.bean.ShareDataBean;
import com.health.share.bean.ShareResult;
import com.pa.health.lib.common.bean.TopResponse;

import io.reactivex.Flowable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 分享相关api
 */
public interface ShareApi {
    /**
     * 口令解析
     * @param shareCommand 口令
     */
    @MockHttp(value = "codeWordParse2.json", enable = true)
    @FormUrlEncoded
    @POST("platformWapi/shareCommand/parse.json")
    Flowable<TopResponse<CodeWordParseNewBean>> parseShareCommand(@Field("shareCommand") String shareCommand);

    /**
     * 通用分享组件-获取分享数据
     */
    @FormUrlEncoded
    @POST("platformWapi/shareContentInfo/getShareContentInfo.json")
    Flowable<TopResponse<ShareDataBean>> getShareContentInfo(@Field("firstLevelScene") String firstLevelScene, @Field("secondLevelScene") String secondLevelScene, @Field("threeLevelScene") String threeLevelScene);

    /**
     * 分享-上报分享结果
     */
    @FormUrlEncoded
    @POST("newActivity/interim/joinActivity.json")
    Flowable<TopResponse<ShareResult>> joinActivity(@Field("activityId") String activityId,
                                               @Field("orderNo") String orderNo,
                                               @Field("logicId") String logicId,
                                               @Field("bizSourceCate") String bizSourceCate,
                                               @Field("bizSourceType") String bizSourceType,
                                               @Field("bizSourceId") String bizSourceId,
                                               @Field("blackBox") String blackBox,
                                               @Field("blackBoxType") String blackBoxType);
}
