/*
 * Runs the city search screen. Searches go to the server through SearchApiImpl and come back
 * through BaseObserver callbacks. Search history and the last hot-city list are stored as JSON
 * strings through ObjectStorageUtils. Those strings are read on the calling thread, but every
 * write and delete goes through one single-thread executor, so they run one at a time in the order
 * submitted. onDestroy shuts that executor down.
 */
package com.pa.city.provider.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.base.mvp.BasePresenter;
import com.base.nethelper.BaseObserver;
import com.pa.city.provider.CitySearchContract;
import com.pa.health.lib.common.bean.SearchTagBean;
import com.pa.health.lib.common.bean.city.CommHotCityBean;
import com.pa.health.lib.common.bean.city.CommSearchCityResultBean;
import com.cylevo.util.ObjectStorageUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SearchCityPresenterImpl extends BasePresenter<CitySearchContract.SearchModel, CitySearchContract.SearchView>
        implements CitySearchContract.SearchPresenter {

    /**
     * A single worker thread keeps a later history or hot-city write from overtaking an earlier
     * one.
     */
    private ExecutorService executor = Executors.newSingleThreadExecutor();

    public SearchCityPresenterImpl(CitySearchContract.SearchView view) {
        super(new SearchApiImpl(), view);
    }

    @Override
    public void loadHotCity(final Context context, final String countryType) {
        // 加载本地缓存的热门城市列表
        CommHotCityBean hotCityBean = getCachedHotCity(context);
        // getCachedHotCity returns an empty bean rather than null when nothing is stored, so the
        // view is called here even on first use and then again when the server answers.
        if (view != null && hotCityBean != null) {
            view.onHotCitySuccess(hotCityBean);
        }

        // 加载服务器的热门城市列表
        subscribe(model.getHotCity(countryType), new BaseObserver() {
            @Override
            public void onSuccess(Object result) {
                onHotCityResult((CommHotCityBean) result);
            }

            public void onHotCityResult(CommHotCityBean data) {
                if (view != null) {
                    // The fresh list is cached only while a view is attached. The write is queued
                    // on the executor and does not hold up the view update.
                    saveHotCityCache(context, data);
                    view.onHotCitySuccess(data);
                }
            }

            @Override
            public void onFailure(Throwable e) {
                if (view != null) {
                    view.onHotCityFailed(e.getMessage());
                }
            }
        });
    }

    @Override
    public void loadLocalHistory(Context context) {
        // History is a JSON array string under its own key. A missing or empty string gives a new
        // empty list instead of being parsed.
        String history = (String) ObjectStorageUtils.loadObject(context, "cache_city_search_history_location");
        List<SearchTagBean> historyTagBeans = TextUtils.isEmpty(history) ?
                new ArrayList<SearchTagBean>() : JSONObject.parseArray(history, SearchTagBean.class);
        if (view != null) {
            view.onLocalHistorySuccess(historyTagBeans);
        }
    }

    @Override
    public void saveLocalHistory(final Context context, final List<SearchTagBean> mSearchHistory) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // A null list deletes the stored key instead of saving.
                if (mSearchHistory != null) {
                    String history = JSONObject.toJSONString(mSearchHistory);
                    ObjectStorageUtils.saveObject(context, history, "cache_city_search_history_location");
                } else {
                    ObjectStorageUtils.deleteObject(context, "cache_city_search_history_location");
                }
            }
        });
    }

    @Override
    public void searchCity(final int pageNo, final String searchNameWord, final boolean showLoading) {
        // An empty or null keyword returns without any view callback, so the loading view is never
        // shown for it.
        if (TextUtils.isEmpty(searchNameWord)) {
            return;
        }
        if (view != null) {
            if (showLoading) {
                view.showLoadingView(true);
            }
            // Only the first page adds the keyword to history, so loading page 2 or 3 of the same
            // search adds no second entry.
            if (pageNo == 1) {
                view.onAddHistory(searchNameWord);
            }
        }
        subscribe(model.searchCity(pageNo, searchNameWord), new BaseObserver() {
            @Override
            public void onSuccess(Object result) {
                onSearchResult((CommSearchCityResultBean) result);
            }

            public void onSearchResult(CommSearchCityResultBean data) {
                if (view != null) {
                    // The loading view is hidden on success or failure only if this call showed
                    // it, which keeps show and hide paired.
                    if (showLoading) {
                        view.showLoadingView(false);
                    }
                    view.onSearchCitySuccess(data, pageNo, searchNameWord);
                }
            }

            @Override
            public void onFailure(Throwable e) {
                if (view != null) {
                    if (showLoading) {
                        view.showLoadingView(false);
                    }
                    // pageNo is passed back so the view can tell a failed first search from a
                    // failed next-page load.
                    view.onSearchCityFailed(e.getMessage(), pageNo);
                }
            }
        });
    }


    /**
     * Reads on the calling thread, unlike the queued write in saveHotCityCache.
     */
    private CommHotCityBean getCachedHotCity(Context context) {
        String hotCache = (String) ObjectStorageUtils.loadObject(context, "cache_city_search_history_hot");
        return TextUtils.isEmpty(hotCache) ?
                new CommHotCityBean() : JSONObject.parseObject(hotCache, CommHotCityBean.class);
    }

    /**
     * The work is queued on the executor, and a null bean deletes the hot-city cache.
     */
    private void saveHotCityCache(final Context context, final CommHotCityBean bean) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (bean != null) {
                    String jsonStr = JSONObject.toJSONString(bean);
                    ObjectStorageUtils.saveObject(context, jsonStr, "cache_city_search_history_hot");
                } else {
                    ObjectStorageUtils.deleteObject(context, "cache_city_search_history_hot");
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // shutdown lets already-queued writes finish but accepts no new tasks, and the field is
        // then set to null.
        if (executor != null) {
            executor.shutdown();
            executor = null;
        }
    }
}
