/*
 * Loads one page of search recommendations from SearchPageModel. For page 0 it first shows a
 * cached copy and then refreshes it, so the view can receive onSearchRecommendInfoSuccess twice:
 * once from the cache, then once from the network. Both paths build view beans with
 * SearchViewBeanConverter and set the flag from whether the recommendation list is non-empty.
 */
package com.pa.health.usercenter.search.presenter;

import android.content.Context;

import com.base.mvp.BasePresenter;
import com.base.nethelper.BaseObserver;
import com.pa.health.lib.common.bean.TopResponse;
import com.pa.health.usercenter.bean.SearchPageBean;
import com.pa.health.usercenter.search.SearchViewBeanConverter;
import com.pa.health.usercenter.search.model.SearchPageModel;
import com.cylevo.util.ObjectStorageUtils;

import io.reactivex.Flowable;

import java.io.Serializable;

public class SearchRecommendPresentImpl extends BasePresenter<RecommendContract.RecommendModel, RecommendContract.RecommendView>
        implements RecommendContract.RecommendPresenter {

    public SearchRecommendPresentImpl(RecommendContract.RecommendView view) {
        super(new SearchPageModel(), view);
    }

    @Override
    public void loadRecommend(final Context context, final int pageNum) {
        if (view != null) {
            view.showLoading();
        }

        // Only the first page is cached. If the cast or the conversion throws, the cached object
        // is deleted, and the network request below still runs.
        if (pageNum == 0) {
            Serializable serializableObject = ObjectStorageUtils.loadObject(context, "searchRecommendInfoCache");
            if (serializableObject != null && view != null) {
                try {
                    SearchPageBean searchPageBean = (SearchPageBean) serializableObject;
                    if (searchPageBean != null) {
                        //记录是否有缓存的数据
                        boolean isLoadCacheData = true;
                        //检查出无数据的情况
                        if (searchPageBean.getRecommendInfo() == null || searchPageBean.getRecommendInfo().getDataList() == null || searchPageBean.getRecommendInfo().getDataList().size() < 1) {
                            isLoadCacheData = false;
                        }

                        view.onSearchRecommendInfoSuccess(isLoadCacheData, new SearchViewBeanConverter().buildPageViews(searchPageBean, pageNum));
                    }
                } catch (Exception e) {
                    ObjectStorageUtils.deleteObject(context, "searchRecommendInfoCache");
                }
            }
        }
        // The request runs whether or not the cache was shown, so hideLoading comes only with the
        // network result.
        Flowable<TopResponse<SearchPageBean>> observable = model.getRecommend(pageNum);
        subscribe(observable, new BaseObserver<SearchPageBean>() {
            @Override
            public void onSuccess(SearchPageBean data) {
                handleRecommend(data);
            }

            /**
             * 统一处理逻辑
             */
            private void handleRecommend(SearchPageBean data) {
                if (view != null) {
                    view.hideLoading();
                }
                if (view != null && data != null) {
                    //记录是否有网络数据
                    boolean isLoadData = true;
                    //检查出无数据的情况
                    if (data.getRecommendInfo() == null || data.getRecommendInfo().getDataList() == null || data.getRecommendInfo().getDataList().size() < 1) {
                        isLoadData = false;
                    }

                    view.onSearchRecommendInfoSuccess(isLoadData, new SearchViewBeanConverter().buildPageViews(data, pageNum));
                }
                // The cache is written even when no view is attached, so a later first-page load
                // can show this result. A null result leaves the old cache in place.
                if (pageNum == 0 && data != null) {
                    ObjectStorageUtils.saveObject(context, data, "searchRecommendInfoCache");
                }
            }

            @Override
            public void onFailure(Throwable e) {
                if (view != null) {
                    view.onSearchRecommendInfoFailed(e.getMessage());
                    view.hideLoading();
                }
            }
        });
    }
}
