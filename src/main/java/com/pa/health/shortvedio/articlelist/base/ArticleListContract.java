/*
 * Groups the three interfaces of an article list screen's model-view-presenter split into one
 * contract type. The model side returns RxJava Flowables of TopResponse-wrapped results, and each
 * fetch takes an auth string. ArticleListView extends Presenter and declares the show calls that
 * request, update or filter pages. ArticleListPresenter extends BaseView and declares the
 * callbacks for an updated item, a page change and a load error.
 */
package com.pa.health.shortvedio.articlelist.base;

import com.base.mvp.BaseModel;
import com.base.mvp.BaseView;
import com.base.mvp.Presenter;
import com.pa.health.lib.common.bean.TopResponse;
import com.cylevo.shortvideo.bean.ContentEntity;
import com.cylevo.shortvideo.bean.NetworkResponseBean;

import io.reactivex.Flowable;

public interface ArticleListContract {

    interface ArticleListModel extends BaseModel {

        Flowable<TopResponse<ContentEntity>> fetchContentPage(int sortId, int currentPage, int fromPageIndex, String auth);

        Flowable<TopResponse<ContentEntity>> fetchContentByKeyword(int keyword, int currentPage, String pageIndex, String auth);

        Flowable<TopResponse<NetworkResponseBean>> fetchNetworkPage(int sortId, int currentPage, String auth);
    }

    interface ArticleListView extends Presenter {

        void showContentPage(int level, int agentId, int page, String tagId);

        void showContentUpdate(boolean isSuccess, int page, int sortId, int subPos, String tag);

        void showFilteredContent(boolean isFilter, int page, int sortId, String from, String tag);
    }

    interface ArticleListPresenter extends BaseView {

        void onItemUpdated(boolean isSuccess, ContentEntity event);

        void onPageChanged(int fromIndex, int toIndex);

        void onLoadError(String message);
    }
}
