/*
 * Declares the view, presenter and model roles of the my-comment screen. The model returns
 * Flowable streams of TopResponse for loading and deleting. The view receives load results flagged
 * as first page or load-more, a failure message, or a list position to remove.
 */
package com.pa.health.shortvedio.my_comment

import com.base.mvp.BaseModel
import com.base.mvp.BaseView
import com.base.mvp.Presenter
import com.pa.health.lib.common.bean.TopResponse
import com.pa.health.shortvedio.bean.comment.DelCommentBean
import com.pa.health.shortvedio.bean.commentList.MyCommentList
import io.reactivex.Flowable

interface MyCommentContract {

    interface MyCommentView:BaseView{
        //加载评论列表
        fun onLoadCommentListSuccess(isLoadMore: Boolean, commentList: MyCommentList?)
        fun onLoadCommentListFailed(errorMsg:String?)
        //删除评论
        fun delCommentView(position: Int)

    }

    /**
     * By their parameters, onDelCommentResult takes the paging arguments of loadMyComments, and
     * loadCommentList takes a list position and a comment id as used for deletion.
     */
    interface MyCommentPresenter:Presenter{
        //加载评论列表
        fun onDelCommentResult(isLoadMore: Boolean, lastId: String?, pageSize: Int, opFrom: String?)
        //删除评论
        fun loadCommentList(position: Int, commentId: Int)
    }

    interface MyCommentModel : BaseModel {
        fun loadMyComments(
            lastId: String?,//分页id
            pageSize: Int,
            opFrom: String?//分页方向
        ): Flowable<TopResponse<MyCommentList>>

        fun deleteComment(id: Int): Flowable<TopResponse<DelCommentBean>>

    }
}
