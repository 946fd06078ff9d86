package com.pa.health.shortvedio.articlelist.base;

import com.pa.health.lib.common.bean.TopResponse;
import com.cylevo.shortvideo.bean.ContentEntity;
import com.cylevo.shortvideo.bean.NetworkResponseBean;
import com.cylevo.shortvideo.list.ContentListModelImpl;

import io.reactivex.d_2;

/**
 * Maps the article list contract onto the requests inherited from ContentListModelImpl.
 */
class ArticleListModelImpl extends ContentListModelImpl implements ArticleListContract.ArticleListModel {

    @Override
    public d_2<TopResponse<ContentEntity>> fetchContentPage(int sortId, int currentPage, int fromPageIndex, String auth) {
        // The first argument is always -1 and the fourth always 1; only sortId, page, index and
        // auth vary.
        return requestContents(-1, sortId, currentPage, 1, fromPageIndex, auth);
    }

    @Override
    public d_2<TopResponse<ContentEntity>> fetchContentByKeyword(int keyword, int currentPage, String pageIndex, String auth) {
        // The fixed 1 comes before currentPage here, the reverse of the order in fetchContentPage.
        return requestContentsByKeyword(-1, keyword, 1, currentPage, pageIndex, auth);
    }

    @Override
    public d_2<TopResponse<NetworkResponseBean>> fetchNetworkPage(int sortId, int currentPage, String auth) {
        return requestNetworkContents(sortId, 1, currentPage, auth);
    }
}
