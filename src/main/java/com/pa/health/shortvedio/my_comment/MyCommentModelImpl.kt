/*
 * Implements the contract's model on the VideoApi service supplied by BaseApiClient. It turns its
 * arguments into request values and returns the service's Flowable unchanged for the caller to
 * subscribe to.
 */
package com.pa.health.shortvedio.my_comment

import com.base.mvp.BaseApiClient
import com.pa.health.lib.common.bean.TopResponse
import com.pa.health.shortvedio.api.VideoApi
import com.pa.health.shortvedio.bean.comment.DelCommentBean
import com.pa.health.shortvedio.bean.commentList.MyCommentList
import com.pa.health.shortvedio.my_comment.MyCommentContract.MyCommentModel
import io.reactivex.Flowable
import okhttp3.FormBody

class MyCommentModelImpl : BaseApiClient<VideoApi>(VideoApi::class.java), MyCommentModel {
    //拉取评论列表
     override fun loadMyComments(
        lastId: String?,
        pageSize: Int,
        opFrom: String?
    ): Flowable<TopResponse<MyCommentList>> {
        // A null paging id or direction is sent as an empty string, and pageSize is sent as its
        // decimal text.
        return mServiceApi.getUserCommentList(lastId ?: "", pageSize.toString(), opFrom ?: "")
    }

    //删除评论
     override fun deleteComment(id: Int): Flowable<TopResponse<DelCommentBean>> {
        // The delete request is a form body with the single field id.
        val formBodyBuilder = FormBody.Builder()
            .add("id", id.toString())
        return mServiceApi.deleteComment(formBodyBuilder.build())
    }
}
