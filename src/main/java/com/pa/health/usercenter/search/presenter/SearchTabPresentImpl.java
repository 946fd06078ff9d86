/*
 * Fetches the search tab list and hands it to TabView only when it holds at least one tab; null or
 * empty results leave the view untouched.
 */
package com.pa.health.usercenter.search.presenter;

import com.base.mvp.BasePresenter;
import com.base.nethelper.BaseObserver;
import com.pa.health.lib.common.bean.TopResponse;
import com.pa.health.usercenter.bean.SearchTabListBean;
import com.pa.health.usercenter.search.model.SearchDataModel;

import io.reactivex.Flowable;

public class SearchTabPresentImpl extends BasePresenter<SearchContract.SearchModel, SearchContract.TabView>
        implements SearchContract.TabPresenter{

    public SearchTabPresentImpl(SearchContract.TabView searchView) {
        super(new SearchDataModel(), searchView);
    }

    @Override
    public void loadTabs() {
        Flowable<TopResponse<SearchTabListBean>> observable = model.getTabList();
        subscribe(observable, new BaseObserver<SearchTabListBean>() {
            @Override
            public void onSuccess(SearchTabListBean data) {
                handleTabs(data);
            }

            // Errors are swallowed, so the view cannot tell a failed request from one still in
            // flight.
            @Override
            public void onFailure(Throwable e) {
            }
        });
    }

    private void handleTabs(SearchTabListBean data) {
        if(view != null){
            if(data != null && data.getResults() != null && data.getResults().size() > 0){
                view.onSearchTabSuccess(data.getResults());
            }
        }
    }
}
