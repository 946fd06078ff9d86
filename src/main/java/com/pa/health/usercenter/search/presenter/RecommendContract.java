/*
 * Defines the MVP contract for the paged search recommendation feed: a model that returns one page
 * as a Flowable, a presenter that loads by page number, and a view for loading state, results and
 * errors.
 */
package com.pa.health.usercenter.search.presenter;

import android.content.Context;

import com.base.mvp.BaseModel;
import com.base.mvp.BaseView;
import com.base.mvp.Presenter;
import com.pa.health.lib.common.bean.TopResponse;
import com.pa.health.usercenter.bean.SearchBaseViewBean;
import com.pa.health.usercenter.bean.SearchPageBean;

import io.reactivex.Flowable;

import java.util.List;

public class RecommendContract {

    public interface RecommendModel extends BaseModel {
        Flowable<TopResponse<SearchPageBean>> getRecommend(int pageNum);
    }

    public interface RecommendPresenter extends Presenter {
        void loadRecommend(Context context, int pageNum);
    }

    public interface RecommendView extends BaseView {
        void showLoading();

        void hideLoading();

        /**
         * The flag is true only when the page held a non-empty recommendation list, whether it
         * came from cache or from the network.
         */
        void onSearchRecommendInfoSuccess(boolean loadCacheData, List<SearchBaseViewBean> data);

        void onSearchRecommendInfoFailed(String errorMessage);
    }
}
