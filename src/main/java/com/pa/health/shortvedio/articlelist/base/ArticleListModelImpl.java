/*
 * Implements the article list model by forwarding each fetch to a method inherited from
 * ContentListModelImpl and filling in fixed arguments, so no request logic lives here.
 */
package com.pa.health.shortvedio.articlelist.base;

import com.pa.health.lib.common.bean.TopResponse;
import com.cylevo.shortvideo.bean.ContentEntity;
import com.cylevo.shortvideo.bean.NetworkResponseBean;
import com.cylevo.shortvideo.list.ContentListModelImpl;

import io.reactivex.Flowable;

class ArticleListModelImpl extends ContentListModelImpl implements ArticleListContract.ArticleListModel {

    @Override
    public Flowable<TopResponse<ContentEntity>> fetchContentPage(int sortId, int currentPage, int fromPageIndex, String auth) {
        // Passes -1 first and the constant 1 after currentPage, then fromPageIndex and auth.
        return getAgentWorksList(-1, sortId, currentPage, 1, fromPageIndex, auth);
    }

    @Override
    public Flowable<TopResponse<ContentEntity>> fetchContentByKeyword(int keyword, int currentPage, String pageIndex, String auth) {
        // The argument order differs from fetchContentPage: here the constant 1 comes before
        // currentPage, so swapping them changes what getCollectionList receives.
        return getCollectionList(-1, keyword, 1, currentPage, pageIndex, auth);
    }

    @Override
    public Flowable<TopResponse<NetworkResponseBean>> fetchNetworkPage(int sortId, int currentPage, String auth) {
        // Forwards to the inherited reportAction with the constant 1 placed between sortId and
        // currentPage.
        return reportAction(sortId, 1, currentPage, auth);
    }
}
