/*
 * Turns content-feed and topic-detail requests into TabFlowInfoApi calls through the mServiceApi
 * client provided by BaseApiClient.
 */
package com.pa.health.tabsummary.flowInformation.model

import android.text.TextUtils
import com.base.mvp.BaseApiClient
import com.pa.health.lib.common.bean.TopResponse
import com.pa.health.tabsummary.flowInformation.TabFlowInfoApi
import com.pa.health.tabsummary.flowInformation.bean.TopicResultBean
import com.cylevo.shortvideo.bean.flowinfo.ContentFlowInfoListBean
import io.reactivex.Flowable

class FlowInfoModelImpl : BaseApiClient<TabFlowInfoApi>(TabFlowInfoApi::class.java),
        FlowInfoContract.FlowInfoModel {


    override fun requestContentList(tagKeys: String?, categoryCodes: String?, pageNo: Int, pageSize: Int,opFrom:String?): Flowable<TopResponse<ContentFlowInfoListBean>> {
        // Null or empty tag keys and category codes are sent as an empty string instead of null.
        // In the API call opFrom comes before the page number and page size.
        return mServiceApi.fetchContentList(
                               if (TextUtils.isEmpty(tagKeys)) "" else tagKeys,
                               if (TextUtils.isEmpty(categoryCodes)) "" else categoryCodes,
                               opFrom,
                               pageNo, pageSize)
    }

    override fun requestTopicDetail(topicId: String, detailId: String, opFrom: String?): Flowable<TopResponse<TopicResultBean>> {
        return mServiceApi.voteTopic(topicId,detailId,opFrom)
    }


}
