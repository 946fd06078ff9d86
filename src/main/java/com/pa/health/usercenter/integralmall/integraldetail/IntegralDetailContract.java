/*
 * Declares the three roles of the points-history screen. The model fetches one page, the presenter
 * keeps the page number and drives loading, and the view shows progress, rows, errors and the
 * refresh mode. IntegralDetailModelImpl, IntegralDetailPresenterImpl and IntegralDetailActivity
 * implement them.
 */
package com.pa.health.usercenter.integralmall.integraldetail;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.pa.health.usercenter.bean.IntegralDetailList;
import com.cylevo.callback.BaseCallback;

import java.util.List;

/**
 * Description 积分明细的model，view，presenter层接口
 */
public class IntegralDetailContract {

    //model层的接口
    public interface IntegralDetailModel {
        /**
         * page counts from 1, as the presenter starts there; the result or error comes back
         * through callback.
         */
        void requestDetails(int page,BaseCallback callback);
    }

    //presenter层的接口
    public interface IntegralDetailPresenter {
       /**
        * loadMore advances the page before loading. setPage(1) followed by loadData reloads from
        * the start.
        */
       void loadMore();
         void loadData();
        void setPage(int page);
    }

    //view层的接口
    public interface IntegralDetailView {

        /**
         * Each load calls showProgress first and hideProgress on every callback path.
         */
        void showProgress();
        //显示积分数据
        void showIntegralDetailList(List<IntegralDetailList.IntegralDetail> list);
        //隐藏进度条
        void hideProgress();
        //接口异常信息
        void setHttpException(String message);
        //更新上下拉刷新模式
        void updatePullToRefreshViewMode(PullToRefreshBase.Mode mode);
    }
}
