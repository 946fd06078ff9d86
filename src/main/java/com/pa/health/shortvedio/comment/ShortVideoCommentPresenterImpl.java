/*
 * Runs the short video comment flows: loading pages, expanding replies, liking, posting, deleting
 * and pinning. Each public method first checks ShortVideoRouter.isShortVideoReady(). If that check
 * fails, it toasts a network error and sends nothing. Otherwise it shows the loading view (a
 * load-more page is the exception) and subscribes to the matching CommentModel call. Every
 * observer checks view for null and hides the loader. On success it forwards the result with the
 * positions captured at call time. On failure most flows just end the loading state; the like,
 * delete and pin flows also toast the message or ask for a login.
 */
package com.pa.health.shortvedio.comment;

import android.text.TextUtils;

import com.base.mvp.BasePresenter;
import com.base.nethelper.BaseObserver;
import com.pa.health.shortvedio.R;
import com.pa.health.shortvedio.bean.comment.AddCommentBean;
import com.pa.health.shortvedio.bean.comment.CommentBean;
import com.pa.health.shortvedio.bean.comment.DelCommentBean;
import com.pa.health.shortvedio.bean.comment.FirstLevelBean;
import com.pa.health.shortvedio.bean.comment.MoreReplyBean;
import com.pa.health.shortvedio.bean.comment.SecondLevelBean;
import com.pa.health.shortvedio.bean.comment.SetTopComment;
import com.pa.health.shortvedio.bean.comment.ThumbupBean;
import com.pa.health.shortvedio.util.ShortVideoRouter;
import com.pa.network.bean.ResultException;
import com.cylevo.app.BaseApplication;
import com.cylevo.util.ToastUtil2;

public class ShortVideoCommentPresenterImpl extends BasePresenter<CommentContract.CommentModel, CommentContract.CommentView>
        implements CommentContract.CommentPresenter {
    /**
     * Each presenter builds its own CommentModelImpl; the model and view fields used below are
     * inherited from BasePresenter.
     */
    public ShortVideoCommentPresenterImpl(CommentContract.CommentView view) {
        super(new CommentModelImpl(), view);
    }

    public void loadComments(final boolean isLoadMore, int targetId, int targetType, String action, String id,
                             String uuid, int pageSize, int agentId) {
        // When the module is not ready, a first-page load only toasts. A load-more also calls
        // onLoadingFinished, so the view can leave its load-more state instead of waiting for a
        // response that never comes.
        if (!ShortVideoRouter.isShortVideoReady()) {
            showNetworkError();
            if (isLoadMore && view != null) {
                view.onLoadingFinished();
            }
            return;
        } else if (view != null && !isLoadMore) {
            view.showLoadingView();
        }

        subscribe(model.fetchComments(targetId, targetType, action, id, uuid, pageSize, agentId),
                new BaseObserver() {
                    @Override
                    public void onSuccess(Object model) {
                        // BaseObserver delivers Object, so this cast expects the fetchComments
                        // stream to yield a CommentBean.
                        handleComments((CommentBean)model);
                    }

                    // Success and failure both call resetLoadState, hideLoadingView and
                    // onLoadingFinished, in that order and whatever isLoadMore is; the page is
                    // passed on only when non-null.
                    private void handleComments(CommentBean model) {
                        if (view != null) {
                            view.resetLoadState();
                            view.hideLoadingView();
                            view.onLoadingFinished();
                            if (model != null) {
                                view.showComments(model, isLoadMore);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        if (view != null) {
                            view.resetLoadState();
                            view.hideLoadingView();
                            view.onLoadingFinished();
                        }
                    }
                });
    }

    /**
     * Unlike a load-more page, expanding replies always shows the loading view, and a failure only
     * hides it again with no message.
     */
    public void loadMoreReplies(int commentId, final int parentPosition, final int position, int agentId) {
        if (!ShortVideoRouter.isShortVideoReady()) {
            showNetworkError();
            return;
        } else if (view != null) {
            view.showLoadingView();
        }

        // Replies are fetched with targetType fixed at 7; parentPosition and position are handed
        // back so the view can find the comment that asked for them.
        subscribe(model.fetchMoreReplies(commentId, 7, agentId), new BaseObserver() {
            @Override
            public void onSuccess(Object model) {
                handleMoreReplies((MoreReplyBean)model);
            }

            private void handleMoreReplies(MoreReplyBean model) {
                if (view != null) {
                    view.hideLoadingView();
                    if (model != null) {
                        view.showMoreReplies(model, parentPosition, position);
                    }
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
                if (view != null) {
                    view.hideLoadingView();
                }
            }
        });
    }

    public void thumbUp(final int parentPosition, final int position, int commentId, int thumbUpId, final int action,
                        String fromSource) {
        if (!ShortVideoRouter.isShortVideoReady()) {
            showNetworkError();
            return;
        } else if (view != null) {
            view.showLoadingView();
        }

        subscribe(model.thumbUp(commentId, thumbUpId, action, fromSource), new BaseObserver() {
            @Override
            public void onSuccess(Object model) {
                handleThumbUp((ThumbupBean)model);
            }

            private void handleThumbUp(ThumbupBean model) {
                if (view != null) {
                    view.hideLoadingView();
                    // The result goes to the view as received, with the parent and reply positions
                    // captured when the like was sent.
                    view.onThumbUpSuccess(model, parentPosition, position);
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
                if (view != null) {
                    view.hideLoadingView();
                    // A null throwable ends handling silently once the loader is hidden.
                    if (throwable == null) {
                        return;
                    }
                    if (throwable instanceof ResultException) {
                        // Error code 110010 asks the view for a login and passes back
                        // parentPosition, position and action. Other ResultExceptions toast their
                        // message only when it is non-empty. Any other throwable toasts its
                        // message directly.
                        if ("110010".equals(((ResultException)throwable).getErrCode())) {
                            view.onLoginRequired(parentPosition, position, action);
                        } else if (!TextUtils.isEmpty(throwable.getMessage())) {
                            ToastUtil2.getInstance().show(throwable.getMessage());
                        }
                    } else {
                        ToastUtil2.getInstance().show(throwable.getMessage());
                    }
                }
            }
        });
    }

    /**
     * 点赞给一级评论
     *
     * @param firstLevelBean 评论实体bean
     * @param position       评论所在的position
     * @param commentId      commentId
     * @param thumbUpId      thumbUpId
     * @param action         action
     * @param fromSource     fromSource
     */
    public void thumbUpFirstLevel(final FirstLevelBean firstLevelBean, final int position, int commentId,
                                  int thumbUpId, final int action, String fromSource) {
        if (!ShortVideoRouter.isShortVideoReady()) {
            showNetworkError();
            return;
        } else if (view != null) {
            view.showLoadingView();
        }

        // Same thumbUp request as the reply like. Success hands back the FirstLevelBean instead of
        // a parent position, and the 110010 login case uses the two-argument onLoginRequired.
        subscribe(model.thumbUp(commentId, thumbUpId, action, fromSource), new BaseObserver() {
            @Override
            public void onSuccess(Object model) {
                handleFirstLevelThumbUp((ThumbupBean)model);
            }

            private void handleFirstLevelThumbUp(ThumbupBean model) {
                if (view != null) {
                    view.hideLoadingView();
                    view.onFirstLevelThumbUpSuccess(model, firstLevelBean, position);
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
                if (view != null) {
                    view.hideLoadingView();
                    if (throwable == null) {
                        return;
                    }
                    if (throwable instanceof ResultException) {
                        if ("110010".equals(((ResultException)throwable).getErrCode())) {
                            view.onLoginRequired(position, action);
                        } else if (!TextUtils.isEmpty(throwable.getMessage())) {
                            ToastUtil2.getInstance().show(throwable.getMessage());
                        }
                    } else {
                        ToastUtil2.getInstance().show(throwable.getMessage());
                    }
                }
            }
        });
    }

    /**
     * Posts a first-level comment; only a non-null result reaches onCommentAdded, together with
     * the caller's FirstLevelBean, and a failure just hides the loader.
     */
    public void addComment(final FirstLevelBean firstLevelBean, int commentId, int thumbId, int type,
                           int replyId, String content, String fromSource, int agentId) {
        if (!ShortVideoRouter.isShortVideoReady()) {
            showNetworkError();
            return;
        } else if (view != null) {
            view.showLoadingView();
        }

        subscribe(model.addComment(commentId, thumbId, type, replyId, content, fromSource, agentId),
                new BaseObserver() {
                    @Override
                    public void onSuccess(Object model) {
                        handleAddComment((AddCommentBean)model);
                    }

                    private void handleAddComment(AddCommentBean model) {
                        if (view != null) {
                            view.hideLoadingView();
                            if (model != null) {
                                view.onCommentAdded(firstLevelBean, model);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        if (view != null) {
                            view.hideLoadingView();
                        }
                    }
                });
    }

    /**
     * Sends the same addComment request as the method above; it differs only in the callback,
     * which gets the SecondLevelBean and its position.
     */
    public void addReply(final SecondLevelBean secondLevelBean, final int position, int commentId, int thumbupId,
                         int type, int replyId, String content, String fromSource, int agentId) {
        if (!ShortVideoRouter.isShortVideoReady()) {
            showNetworkError();
            return;
        } else if (view != null) {
            view.showLoadingView();
        }

        subscribe(model.addComment(commentId, thumbupId, type, replyId, content, fromSource, agentId),
                new BaseObserver() {
                    @Override
                    public void onSuccess(Object model) {
                        handleAddReply((AddCommentBean)model);
                    }

                    private void handleAddReply(AddCommentBean model) {
                        if (view != null) {
                            view.hideLoadingView();
                            if (model != null) {
                                view.onReplyAdded(secondLevelBean, position, model);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        if (view != null) {
                            view.hideLoadingView();
                        }
                    }
                });
    }

    public void deleteComment(final int position, int id, int agentId) {
        if (!ShortVideoRouter.isShortVideoReady()) {
            showNetworkError();
            return;
        } else if (view != null) {
            view.showLoadingView();
        }

        // Deletion uses targetType 7, the same fixed value used for fetching replies and pinning.
        subscribe(model.deleteComment(id, 7, agentId), new BaseObserver() {
            @Override
            public void onSuccess(Object model) {
                handleDelete((DelCommentBean)model);
            }

            private void handleDelete(DelCommentBean model) {
                if (view != null) {
                    view.hideLoadingView();
                    view.onCommentDeleted(position, model);
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
                if (view != null) {
                    view.hideLoadingView();
                }
                // The toast does not depend on the view, so it runs even when view is null; null
                // or empty messages are skipped.
                if (throwable != null && !TextUtils.isEmpty(throwable.getMessage())) {
                    ToastUtil2.getInstance().show(throwable.getMessage());
                }
            }
        });
    }

    /**
     * Deletes a reply with the same request as deleteComment; only the callback differs, taking
     * the parent comment's position as well as the reply's.
     */
    public void deleteReply(final int parentPosition, final int position, int id, int agentId) {
        if (!ShortVideoRouter.isShortVideoReady()) {
            showNetworkError();
            return;
        } else if (view != null) {
            view.showLoadingView();
        }

        subscribe(model.deleteComment(id, 7, agentId), new BaseObserver() {
            @Override
            public void onSuccess(Object model) {
                handleDeleteReply((DelCommentBean)model);
            }

            private void handleDeleteReply(DelCommentBean model) {
                if (view != null) {
                    view.hideLoadingView();
                    view.onReplyDeleted(parentPosition, position, model);
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
                if (view != null) {
                    view.hideLoadingView();
                }
                if (throwable != null && !TextUtils.isEmpty(throwable.getMessage())) {
                    ToastUtil2.getInstance().show(throwable.getMessage());
                }
            }
        });
    }

    public void setTopComment(final FirstLevelBean firstLevelBean, int agentId, int type, final int position) {
        if (!ShortVideoRouter.isShortVideoReady()) {
            showNetworkError();
            return;
        } else if (view != null) {
            view.showLoadingView();
        }
        // The request is made only when model is non-null; the comment id is read from
        // firstLevelBean.getId(), and targetType is again 7.
        if (model != null) {
            subscribe(model.setTopComment(firstLevelBean.getId(), 7, agentId, type), new BaseObserver() {
                @Override
                public void onSuccess(Object o) {
                    handleSetTop((SetTopComment)o);
                }

                private void handleSetTop(SetTopComment setTopComment) {
                    if (view != null) {
                        // Here onSetTopResult runs before hideLoadingView, the reverse of the
                        // order in the other success handlers.
                        view.onSetTopResult(firstLevelBean, position);
                        view.hideLoadingView();
                    }
                }

                @Override
                public void onFailure(Throwable throwable) {
                    if (view != null) {
                        view.hideLoadingView();
                    }
                    if (throwable != null && !TextUtils.isEmpty(throwable.getMessage())) {
                        ToastUtil2.getInstance().show(throwable.getMessage());
                    }
                }
            });
        }
    }

    /**
     * Used by every public method when the module is not ready; the text is the
     * shortvideo_network_error_tip string resource, read through the application instance.
     */
    private void showNetworkError() {
        ToastUtil2.getInstance()
                .show(BaseApplication.getInstance().getString(R.string.shortvideo_network_error_tip));
    }
}
