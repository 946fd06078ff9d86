/*
 * Serializable wrapper whose JSON list array becomes myCommentList under fastjson; the list and
 * its entries may be null.
 */
package com.pa.health.shortvedio.bean.commentList

import com.alibaba.fastjson.annotation.JSONField

import java.io.Serializable

class MyCommentList : Serializable {
    @JSONField(name = "list")
    var myCommentList: List<MyCommentEntity?>? = null
}
