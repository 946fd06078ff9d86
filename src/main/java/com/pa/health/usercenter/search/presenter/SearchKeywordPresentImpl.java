/*
 * Drives the search keyword panel. It fetches suggestions and a single reward keyword through
 * SearchDataModel and passes them to KeywordView. Suggestions are filtered in place before the
 * view sees them. Recent queries live as one JSON string under a single storage key, which load,
 * add, save and clear all read or rewrite.
 */
package com.pa.health.usercenter.search.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.base.mvp.BasePresenter;
import com.base.nethelper.BaseObserver;
import com.pa.health.lib.common.bean.TopResponse;
import com.pa.health.usercenter.bean.SearchHotKeyword;
import com.pa.health.usercenter.bean.SearchRelateKeyword;
import com.pa.health.usercenter.bean.SearchRewardResult;
import com.pa.health.usercenter.search.model.SearchDataModel;
import com.cylevo.util.ObjectStorageUtils;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class SearchKeywordPresentImpl extends BasePresenter<SearchContract.SearchModel, SearchContract.KeywordView>
        implements SearchContract.KeywordPresenter{

    public SearchKeywordPresentImpl(SearchContract.KeywordView searchView) {
        super(new SearchDataModel(), searchView);
    }

    @Override
    public void requestRelateKeywords(String keywords){
        Flowable<TopResponse<SearchRelateKeyword>> observable = model.getRelateKeywords(keywords);
        subscribe(observable, new BaseObserver<SearchRelateKeyword>() {
            @Override
            public void onSuccess(SearchRelateKeyword data) {
                handleRelateKeywords(data);
            }

            @Override
            public void onFailure(Throwable e) {
                if(view != null){
                    view.onSearchRelateFailed(e.getMessage());
                }
            }
        });
    }

    /**
     * Filters the server list itself, walking backwards so that removing by index does not skip
     * the element that shifts into place. For example, types [1, 7, 2] lose index 1 and the view
     * gets [1, 2]. A null bean or an empty list is still passed on to the view.
     */
    private void handleRelateKeywords(SearchRelateKeyword searchRelateKeyword) {
        if(view == null) return;
        //过滤字段
        if(searchRelateKeyword != null && searchRelateKeyword.result != null && searchRelateKeyword.result.size() > 0){
            for(int i = searchRelateKeyword.result.size() - 1; i >= 0; i--){
                SearchRelateKeyword.RelateKeyword relateKeyword = searchRelateKeyword.result.get(i);
                if(relateKeyword.type != 1 &&
                        relateKeyword.type != 2 &&
                        relateKeyword.type != 3){
                    searchRelateKeyword.result.remove(i);
                }
            }
        }
        view.onSearchRelateSuccess(searchRelateKeyword);
    }

    @Override
    public void loadReward() {
        Flowable<TopResponse<SearchRewardResult>> observable = model.getReward();
        subscribe(observable, new BaseObserver<SearchRewardResult>() {
            @Override
            public void onSuccess(SearchRewardResult data) {
                handleReward(data);
            }

            @Override
            public void onFailure(Throwable e) {
            }
        });
    }

    /**
     * Failures are ignored, and a null bean or empty content is dropped, so the view only hears
     * about a usable keyword.
     */
    private void handleReward(SearchRewardResult data) {
        if(data == null) return;
        if(view != null && !TextUtils.isEmpty(data.getContent())){
            view.onSearchRewardSuccess(data.getContent());
        }
    }

    /**
     * Starts from an empty list. If the stored JSON cannot be parsed, the entry is deleted and the
     * view still receives the empty list.
     */
    @Override
    public void loadSearchHistory(Context context) {
        List<SearchHotKeyword.HotKeyword> searchHistorys = new ArrayList<>();;
        String savedHistory = (String) ObjectStorageUtils.loadObject(context, "cache_search_history_key");
        try {
            if (!TextUtils.isEmpty(savedHistory)) {
                searchHistorys  = JSONObject.parseArray(savedHistory, SearchHotKeyword.HotKeyword.class);
            }
        } catch (Exception e) {
            ObjectStorageUtils.deleteObject(context, "cache_search_history_key");
        }

        if(view != null){
            view.onSearchHistorySuccess(searchHistorys);
        }
    }

    @Override
    public List<SearchHotKeyword.HotKeyword> addSearchHistory(Context context, List<SearchHotKeyword.HotKeyword> hotKeywords, String keywords) {
        if(hotKeywords == null){
            hotKeywords = new LinkedList<SearchHotKeyword.HotKeyword>();
        }
        //去重
        for(int i = hotKeywords.size() - 1; i >= 0; i--){
            SearchHotKeyword.HotKeyword hk = hotKeywords.get(i);
            if(hk != null && TextUtils.equals(hk.hotValue, keywords)){
                hotKeywords.remove(i);
            }
        }
        if (hotKeywords.size() == 20) {
            hotKeywords.remove(hotKeywords.size() - 1);
        }
        hotKeywords.add(0, new SearchHotKeyword.HotKeyword(keywords, 2));
        saveSearchHistory(context, hotKeywords);
        return hotKeywords;
    }

    @Override
    public void clearSearchHistory(Context context) {
        ObjectStorageUtils.deleteObject(context, "cache_search_history_key");
    }

    /**
     * A null list deletes the entry instead, so a serialized null is never written here.
     */
    public void saveSearchHistory(Context context, List<SearchHotKeyword.HotKeyword> hotKeywords) {
        if (hotKeywords != null) {
            ObjectStorageUtils.saveObject(context, JSONObject.toJSONString(hotKeywords), "cache_search_history_key");
        } else {
            ObjectStorageUtils.deleteObject(context, "cache_search_history_key");
        }
    }
}
