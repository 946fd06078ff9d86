/*
 * Presenter for a results tab: it forwards search requests to SearchDataModel and passes the
 * result or the failure message back to the view.
 */
package com.pa.health.usercenter.search.result;

import android.text.TextUtils;

import com.base.mvp.BasePresenter;
import com.base.nethelper.BaseObserver;
import com.pa.health.usercenter.bean.SearchResult;
import com.pa.health.usercenter.search.model.SearchDataModel;
import com.pa.health.usercenter.search.presenter.SearchContract;

public class SearchResultPresentImpl extends
    BasePresenter<SearchContract.SearchModel, SearchContract.ResultView> implements
    SearchContract.ResultPresenter {

  public SearchResultPresentImpl(SearchContract.ResultView view) {
    super(new SearchDataModel(), view);
  }

  @Override
  public void search(String searchType, String source, String searchName, String scrollId,
      String centerLat, String centerLon) {
    // The loading view is shown only for a first page, meaning an empty scrollId; pull-up pages
    // rely on the list's own refresh indicator.
    if (view != null && TextUtils.isEmpty(scrollId)) {
      view.showLoading();
    }
    subscribe(model.getSearchResult(searchType, source, searchName, scrollId, centerLat, centerLon),
        new BaseObserver() {
          @Override
          public void onSuccess(Object body) {
            // The body is cast to SearchResult, so a different body type throws ClassCastException
            // inside the observer.
            handleSearchResult((SearchResult) body);
          }

          public void handleSearchResult(SearchResult body) {
            if (view != null) {
              view.onSearchResultSuccess(body);
            }
          }

          @Override
          public void onFailure(Throwable e) {
            // Only the exception message reaches the view, and that message may be null.
            if (view != null) {
              view.onSearchResultFailed(e.getMessage());
            }
          }
        });
  }

}
