/*
 * Serializable topic block for a comment, reusing TopicVoteBean's Topic and VoteDetail types for
 * the topic and its vote options.
 */
package com.pa.health.shortvedio.bean.commentList

import com.google.gson.annotations.SerializedName
import com.pa.health.shortvedio.bean.topic.TopicVoteBean

import java.io.Serializable
import java.util.ArrayList

class MyTopicInfo : Serializable {
    @SerializedName("topic")
    var topic: TopicVoteBean.Topic? = null

    // 投票内容及列表
    @SerializedName("voteDetail")
    var voteDetail: ArrayList<TopicVoteBean.VoteDetail?>? = null
}
