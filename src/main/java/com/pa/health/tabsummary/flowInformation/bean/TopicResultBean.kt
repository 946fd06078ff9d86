/*
 * Carries the topic-detail response that FlowInfoPresentImpl hands to showTopicDetail: a topic
 * list link, the topic info and its vote details, read by fastjson under the JSONField names.
 */
package com.pa.health.tabsummary.flowInformation.bean

import com.alibaba.fastjson.annotation.JSONField
import com.cylevo.shortvideo.bean.flowinfo.ContentTopicInfo
import com.cylevo.shortvideo.bean.flowinfo.ContentVoteDetailInfo
import java.io.Serializable

class TopicResultBean:Serializable {

    @JSONField(name = "listLinkUrl")
    var topicListUrl:String? = null

    @JSONField(name = "topic")
    var topicInfo:ContentTopicInfo? = null

    @JSONField(name = "voteDetail")
    var voteDetailList:ArrayList<ContentVoteDetailInfo>?= null

}
