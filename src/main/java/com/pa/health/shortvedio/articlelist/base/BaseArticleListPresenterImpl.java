/*
 * Runs the article-list requests for the fragment: each method subscribes to a model call and
 * routes the result back to the ArticleListPresenter given to the constructor. The two content
 * methods pass a ContentEntity, or the failure message, to onItemUpdated or onLoadError along with
 * the caller's isLoadMore flag. showContentPage reports a page change and hides the loading view.
 * Nothing is requested when model is null, and no callback is made when view is null.
 */
package com.pa.health.shortvedio.articlelist.base;

import android.text.TextUtils;

import com.base.mvp.BasePresenter;
import com.base.nethelper.BaseObserver;
import com.cylevo.shortvideo.bean.ContentEntity;
import com.cylevo.shortvideo.bean.NetworkResponseBean;
import com.cylevo.util.ToastUtil2;

/**
 * MVP 架构中的Presenter实现类
 */
class BaseArticleListPresenterImpl
        extends BasePresenter<ArticleListContract.ArticleListModel, ArticleListContract.ArticleListPresenter>
        implements ArticleListContract.ArticleListView {

    public BaseArticleListPresenterImpl(ArticleListContract.ArticleListPresenter view) {
        // The model is created here, so each instance works with its own ArticleListModelImpl.
        super(new ArticleListModelImpl(), view);
    }

    @Override
    public void showContentUpdate(final boolean isLoadMore, int pageNo, int pageSize, int categoryId, String opFrom) {
        if (model != null) {
            subscribe(model.fetchContentPage(pageNo, pageSize, categoryId,opFrom), new BaseObserver() {
                @Override
                public void onSuccess(Object object) {
                    // The cast expects the model to emit a ContentEntity; any other type throws
                    // ClassCastException inside onSuccess.
                    handleContent((ContentEntity) object);
                }
                public void handleContent(ContentEntity contentEntity) {
                    if (view != null) {
                       view.onItemUpdated(isLoadMore, contentEntity);

                    }
                }

                @Override
                public void onFailure(Throwable e) {
                    if (view != null) {
                        view.onLoadError(e.getMessage());

                    }
                }
            });
        }
    }

    @Override
    public void showFilteredContent(final boolean isLoadMore,int pageNo, int pageSize,String opFrom, String keywords) {
        if (model != null) {
            subscribe(model.fetchContentByKeyword(pageNo, pageSize,opFrom, keywords), new BaseObserver() {
                @Override
                public void onSuccess(Object object) {
                    handleContent((ContentEntity) object);
                }
                public void handleContent(ContentEntity contentEntity) {
                    if (view != null) {
                        view.onItemUpdated(isLoadMore, contentEntity);

                    }
                }

                @Override
                public void onFailure(Throwable e) {
                    if (view != null) {
                        view.onLoadError(e.getMessage());

                    }
                }
            });
        }
    }

    @Override
    public void showContentPage(final int position, int agentId,int pageSize, String opFrom) {
        if (model != null) {
            subscribe(model.fetchNetworkPage(agentId,pageSize, opFrom), new BaseObserver() {
                @Override
                public void onSuccess(Object object) {
                    handleResponse((NetworkResponseBean) object);
                }

                public void handleResponse(NetworkResponseBean responseBean) {
                    if (view != null) {
                        if (responseBean != null) {
                            // A non-null response calls onPageChanged with the caller's position
                            // and with pageSize as the offset; the loading view is hidden either
                            // way.
                            view.onPageChanged(position, pageSize);
                        }
                        view.hideLoadingView();
                    }
                }


                @Override
                public void onFailure(Throwable e) {
                    if (view != null && e != null) {
                        // The toast appears only when the message is non-empty, but the loading
                        // view is hidden in both cases.
                        if (!TextUtils.isEmpty(e.getMessage()))
                            ToastUtil2.getInstance().show(e.getMessage());
                        view.hideLoadingView();
                    }

                }

            });
        }
    }

}
