/*
 * Groups the view, presenter and model interfaces for the step-history screen. The model returns a
 * Flowable of the wrapped history response. The presenter drives loading and share reporting, and
 * the view receives data, failures and a finish signal.
 */
package com.health.rank.present;

import com.base.mvp.BaseModel;
import com.base.mvp.BaseView;
import com.base.mvp.Presenter;
import com.health.bean.RankingHistoryBean;
import com.pa.health.lib.common.bean.IntegralEvent;
import com.pa.health.lib.common.bean.TopResponse;

import io.reactivex.Flowable;

public class HistoryContract {

    public interface RankingView extends BaseView {
        void getInfo(RankingHistoryBean itemBean);

        /**
         * Called after both success and failure of a history load.
         */
        void onIntegralFinish();

        //积分失败
        void onIntegralFailed(String msg);

        void getShareIntegralSuccess(IntegralEvent response);

        void getShareIntegralFailed(String msg);
    }

    public interface RankingPresenter extends Presenter {
        void loadHistory(String startDate ,String pageSize,String queryString);

        //分享积分
        void shareIntegral(String eventCode, String orderNumber, String eventLevel);
    }

    public interface RankingModel  extends BaseModel {
        Flowable<TopResponse<RankingHistoryBean>> fetchHistory(String startDate ,String pageSize,String queryString);
    }

}
