/*
 * Serializable holder for the TopicVoteBean list that fastjson fills from the JSON key "list";
 * toString prints that list.
 */
package com.pa.health.shortvedio.bean.topic

import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

class TopicEntity: Serializable {

    @JSONField(name = "list")
    var topics: ArrayList<TopicVoteBean>? = null


    override fun toString(): String {
        return "TopicEntity{" +
                "topics=" + topics +
                '}'
    }
}
