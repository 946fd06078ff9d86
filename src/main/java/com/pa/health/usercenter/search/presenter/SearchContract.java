/*
 * Groups the MVP interfaces of the search screen around one shared SearchModel, with a view and
 * presenter pair for each of tabs, results and keywords. A presenter asks the model for a Flowable
 * and reports the outcome to its view through success or failure callbacks. The keyword pair also
 * covers search history, and addSearchHistory both changes the history and returns the new list.
 */
package com.pa.health.usercenter.search.presenter;

import android.content.Context;

import com.base.mvp.BaseModel;
import com.base.mvp.BaseView;
import com.base.mvp.Presenter;
import com.pa.health.lib.common.bean.TopResponse;
import com.pa.health.usercenter.bean.SearchHotKeyword;
import com.pa.health.usercenter.bean.SearchRelateKeyword;
import com.pa.health.usercenter.bean.SearchResult;
import com.pa.health.usercenter.bean.SearchRewardResult;
import com.pa.health.usercenter.bean.SearchTabBean;
import com.pa.health.usercenter.bean.SearchTabListBean;

import io.reactivex.Flowable;

import java.util.List;

public class SearchContract {

    /**
     * SearchDataModel implements this for the tab and keyword presenters; BasePresenter.subscribe
     * unwraps each TopResponse so observers receive the inner bean.
     */
    public interface SearchModel extends BaseModel {
        /**
         * 请求搜索结果
         */
        Flowable<TopResponse<SearchResult>> getSearchResult(String keyword, String top, String input, String sort, String tilable, String limit);

        /**
         * 获取分类列表
         */
        Flowable<TopResponse<SearchTabListBean>> getTabList();

        /**
         * 获取搜索联想词
         */
        Flowable<TopResponse<SearchRelateKeyword>> getRelateKeywords(String keywords);

        /**
         * 获取单个搜索热词
         */
        Flowable<TopResponse<SearchRewardResult>> getReward();
    }

    /**
     * SearchTabPresentImpl calls this only with a non-empty list and has no failure callback to
     * report errors.
     */
    public interface TabView extends BaseView {
        /**
         * 搜索分类列表请求成功
         */
        void onSearchTabSuccess(List<SearchTabBean> list);
    }

    public interface TabPresenter extends Presenter{
        /**
         * 请求搜索分类列表
         */
        void loadTabs();
    }

    public interface ResultView extends BaseView {
        /**
         * 显示搜索带过去等待视图
         */
        void showLoading();

        /**
         * 搜索请求成功
         */
        void onSearchResultSuccess(SearchResult searchResult);

        /**
         * 搜索结果请求失败
         */
        void onSearchResultFailed(String errorMessage);
    }

    public interface ResultPresenter extends Presenter {
        /**
         * Takes the same six string parameters, in the same order, as SearchModel.getSearchResult.
         */
        void search(String keywords, String top, String input, String sort, String tilable, String limit);
    }

    /**
     * In SearchKeywordPresentImpl, onSearchRewardSuccess gets only non-empty text.
     * onSearchHistorySuccess gets an empty list when nothing is stored or when the stored JSON
     * fails to parse.
     */
    public interface KeywordView extends BaseView {
        /**
         * 请求搜索联想词成功
         */
        void onSearchRelateSuccess(SearchRelateKeyword searchRelateKeyword);

        /**
         * 搜索热词请求成功
         */
        void onSearchRewardSuccess(String data);

        /**
         * 搜索联想词请求失败
         */
        void onSearchRelateFailed(String errorMessage);

        /**
         * 加载搜索历史记录成功
         */
        void onSearchHistorySuccess(List<SearchHotKeyword.HotKeyword> data);
    }

    public interface KeywordPresenter extends Presenter {
        /**
         * 请求搜索联想词
         */
        void requestRelateKeywords(String keyWords);

        /**
         * 请求搜索热词
         */
        void loadReward();

        /**
         * 加载搜索历史
         */
        void loadSearchHistory(Context context);

        /**
         * 增加记录
         */
        List<SearchHotKeyword.HotKeyword> addSearchHistory(Context context, List<SearchHotKeyword.HotKeyword> hotKeywords, String result);

        /**
         * 删除所有搜索历史记录
         */
        void clearSearchHistory(Context context);
    }
}
