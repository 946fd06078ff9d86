/*
 * Declares the roles for the paged claim list: the model fetches one page by page number and page
 * size, and the view receives a page, an error message or a call to hide loading.
 */
package com.pa.health.insurance.claims.contract;

import com.pa.health.insurance.claims.model.entity.ClaimListResponse;
import com.pa.health.lib.common.bean.TopResponse;

import com.base.mvp.BaseModel;
import com.base.mvp.BaseView;
import com.base.mvp.Presenter;

import io.reactivex.Flowable;

public interface ClaimListContract {

    interface ClaimListModel2 extends BaseModel {
        Flowable<TopResponse<ClaimListResponse>> loadClaimList(int currentPageNum, int pageSize);
    }

    interface ClaimListView extends BaseView {
        void showClaimList(ClaimListResponse response, boolean isLoadMore);

        void showError(String errorMsg);

        void hideLoading();
    }

    interface ClaimListPresenter extends Presenter {
        /**
         * showLoading and isLoadMore are both presenter flags; only isLoadMore reappears, in
         * showClaimList.
         */
        void loadClaimList(int currentPageNum, int pageSize, boolean showLoading, boolean isLoadMore);
    }
}
