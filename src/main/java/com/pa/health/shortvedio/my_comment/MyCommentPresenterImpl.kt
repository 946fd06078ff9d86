/*
 * Presenter behind MyCommentActivity, built with a fresh MyCommentModelImpl. onDelCommentResult
 * fetches one page of the user's comments with a cursor, page size and source tag. loadCommentList
 * deletes one comment by id. Each request goes through subscribe with a BaseObserver. The observer
 * toggles the view's loading indicator and calls back into the view with the page, the failure
 * message or the deleted row's position.
 */
package com.pa.health.shortvedio.my_comment

import android.text.TextUtils
import com.base.mvp.BasePresenter
import com.base.nethelper.BaseObserver
import com.pa.health.shortvedio.R
import com.pa.health.shortvedio.bean.comment.DelCommentBean
import com.pa.health.shortvedio.bean.commentList.MyCommentList
import com.pa.health.shortvedio.util.ShortVideoRouter
import com.cylevo.app.BaseApplication
import com.cylevo.util.ToastUtil2

class MyCommentPresenterImpl(view: MyCommentContract.MyCommentView) :
    BasePresenter<MyCommentContract.MyCommentModel, MyCommentContract.MyCommentView>(
        MyCommentModelImpl(), view
    ),
    MyCommentContract.MyCommentPresenter {
    override fun onDelCommentResult(
        isLoadMore: Boolean,
        sortId: String?,
        pageSize: Int,
        opFrom: String?
    ) {
        // If ShortVideoRouter reports the module is not ready, the user only gets a toast and no
        // request is made.
        if (!ShortVideoRouter.isShortVideoReady()) {
            showNetworkError()
            return
        }
        if (model == null) {
            return
        }
        // The blocking loading view is shown only for a first load or refresh; load-more relies on
        // the refresh footer.
        if (view != null && !isLoadMore) {
            view.showLoadingView()
        }
        // The success response is cast to MyCommentList. The captured isLoadMore tells the view
        // whether to append or replace.
        subscribe(model.loadMyComments(sortId, pageSize, opFrom), object : BaseObserver<Any?>() {
            override fun onSuccess(response: Any?) {
                showCommentList(response as MyCommentList?)
            }

            override fun onFailure(e: Throwable) {
                val commentView = view
                commentView?.onLoadCommentListFailed(e.message)
                commentView?.hideLoadingView()
            }

            private fun showCommentList(bean: MyCommentList?) {
                val commentView = view
                if (commentView != null) {
                    commentView?.onLoadCommentListSuccess(isLoadMore, bean)
                    commentView?.hideLoadingView()

                }
            }
        })
    }

    override fun loadCommentList(position: Int, commentId: Int) {
        if (model == null) {
            return
        }
        if (view != null) {
            view.showLoadingView()
        }
        // The position is captured so that a successful delete removes that same row from the
        // view's list.
        subscribe(model.deleteComment(commentId), object: BaseObserver<Any?>(){
            override fun onSuccess(response: Any?) {
                handleDeleteResult(response as DelCommentBean?)
            }

            // A failed delete only hides the loading view and toasts any non-empty message; the
            // list is left as it was.
            override fun onFailure(e: Throwable?) {
                view?.hideLoadingView()
                if (e != null && !TextUtils.isEmpty(e.message)) {
                    ToastUtil2.getInstance().show(e.message)
                }
            }

            private fun handleDeleteResult(bean: DelCommentBean?) {
                if (view != null) {
                    view?.hideLoadingView()
                    view?.delCommentView(position)
                }
            }
        })
    }


    private fun showNetworkError() {
        ToastUtil2.getInstance()
            .show(BaseApplication.getInstance().getString(R.string.shortvideo_network_error_tip))
    }
}
