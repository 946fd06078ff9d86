/*
 * Declares the comment feature's MVP contract: the model turns each request into a Flowable of
 * TopResponse, the presenter subscribes to it, and the view receives the outcome. Most view
 * callbacks carry back the list positions the presenter was given, so the view can update the
 * matching first-level comment or nested reply. CommentPresenter adds no methods; the shown
 * implementation exposes its request methods directly.
 */
package com.pa.health.shortvedio.comment;

import com.base.mvp.BaseModel;
import com.base.mvp.BaseView;
import com.base.mvp.Presenter;
import com.pa.health.lib.common.bean.TopResponse;
import com.pa.health.shortvedio.bean.comment.AddCommentBean;
import com.pa.health.shortvedio.bean.comment.CommentBean;
import com.pa.health.shortvedio.bean.comment.DelCommentBean;
import com.pa.health.shortvedio.bean.comment.FirstLevelBean;
import com.pa.health.shortvedio.bean.comment.MoreReplyBean;
import com.pa.health.shortvedio.bean.comment.SecondLevelBean;
import com.pa.health.shortvedio.bean.comment.SetTopComment;
import com.pa.health.shortvedio.bean.comment.ThumbupBean;

import io.reactivex.Flowable;

/**
 * 短视频评论数据协议
 */
public interface CommentContract {
    /**
     * Each method builds one request and returns its response stream; the presenter is the one
     * that subscribes.
     */
    interface CommentModel extends BaseModel {

        Flowable<TopResponse<CommentBean>> fetchComments(int targetId, int targetType, String action, String id,
                                                     String uuid, int pageSize, int agentId);

        Flowable<TopResponse<MoreReplyBean>> fetchMoreReplies(int commentId, int targetType, int agentId);

        Flowable<TopResponse<ThumbupBean>> thumbUp(int commentId, int thumbUpId, int action, String fromSource);

        Flowable<TopResponse<AddCommentBean>> addComment(int commentId, int thumbId, int type, int replyId,
                                                     String content, String fromSource, int agentId);

        Flowable<TopResponse<DelCommentBean>> deleteComment(int id, int targetType, int agentId);

        Flowable<TopResponse<SetTopComment>> setTopComment(int id, int targetType, int agentId, int type);
    }

    interface CommentPresenter extends Presenter {

    }


    interface CommentView extends BaseView {

        /**
         * 显示加载进度条
         */
        @Override
        void showLoadingView();

        /**
         * 隐藏进度条
         */
        @Override
        void hideLoadingView();

        /**
         * Called when a page request ends, whether it succeeded or failed, and also when a
         * load-more is refused because the short video module is not ready.
         */
        void onLoadingFinished();

        /**
         * Login prompt for liking a first-level comment, carrying its position and action; the
         * three-argument overload below serves replies and also carries the parent comment's
         * position.
         */
        void onLoginRequired(final int position, int action);

        void onLoginRequired(final int parentPosition, final int position, int action);

        /**
         * isLoadMore arrives unchanged from loadComments, so the view can tell a first page from a
         * following one.
         */
        void showComments(CommentBean model, boolean isLoadMore);

        void showMoreReplies(MoreReplyBean model, int parentPosition, int position);

        void onThumbUpSuccess(ThumbupBean model, int parentPosition, int position);

        void onFirstLevelThumbUpSuccess(ThumbupBean model, FirstLevelBean firstLevelBean, int position);

        void onCommentAdded(FirstLevelBean firstLevelBean, AddCommentBean model);

        void onReplyAdded(SecondLevelBean secondLevelBean, int position, AddCommentBean model);

        void onCommentDeleted(int position, DelCommentBean model);

        void onReplyDeleted(int parentPosition, int position, DelCommentBean model);

        void onSetTopResult(FirstLevelBean firstLevelBean, int position);


        /**
         * 刷新过程结束
         */
        void resetLoadState();
    }
}
