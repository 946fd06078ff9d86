/*
 * Defines the MVP roles for the claim list: the model fetches one page of records, the view shows
 * the list, loading state and errors and sets the pull mode, and the presenter drives paging and
 * the local cache.
 */
package com.pa.health.comp.service.claimlist;

import com.base.mvp.BaseModel;
import com.base.mvp.BaseView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.pa.health.comp.service.bean.ClaimListModel;
import com.pa.health.lib.common.bean.TopResponse;

import io.reactivex.Flowable;

/**
 * 报案列表
 */
public interface ClaimListContract {

    interface Model extends BaseModel {

        /**
         * Every argument is passed as text, including the page number.
         */
        Flowable<TopResponse<ClaimListModel>> requestClaimList(String pageNo,String claimType,String yearDate);
    }

    interface View2 extends BaseView {

        /**
         * Lets the presenter turn load-more on or off depending on the size of the last page.
         */
        void setLoadMode(PullToRefreshBase.Mode mode);

        void showClaimList(ClaimListModel claimListModel);

        void showError(String error);

        void showLoading();

        void hideLoading();

    }

    interface Presenter extends com.base.mvp.Presenter{

        void syncClaimList(int type,String yearName,boolean showLoadingView);

        void loadMore(int type,String yearName);

        /**
         * Returns whether any cache entry exists for the type, not whether a list was shown.
         */
        boolean loadLocalCache(int type);

        void setPageNo(int pageNo);
    }
}
