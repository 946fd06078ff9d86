/*
 * Loads a page of step history through HistoryModelImpl and reports share events through an
 * IntegralEventPresenter, passing each result on to the view. Both requests go through the base
 * subscribe method. Every callback first checks that the view is still set before using it.
 */
package com.health.rank.present;

import com.base.mvp.BasePresenter;
import com.base.nethelper.BaseObserver;
import com.health.bean.RankingHistoryBean;
import com.health.rank.service.HistoryModelImpl;
import com.pa.health.lib.common.bean.IntegralEvent;
import com.cylevo.integral.event.IntegralEventPresenter;

public class HealthRankingHistoryPresenterImpl
        extends BasePresenter<HistoryContract.RankingModel ,HistoryContract.RankingView>
                    implements HistoryContract.RankingPresenter {

    IntegralEventPresenter integralService = new IntegralEventPresenter() ;

    public HealthRankingHistoryPresenterImpl(HistoryContract.RankingView view){
        super(new HistoryModelImpl(),view);
    }

    @Override
    public void loadHistory(String startDate ,String pageSize,String queryString) {
        subscribe(model.fetchHistory(startDate ,pageSize ,queryString) ,new BaseObserver<RankingHistoryBean>(){

            @Override
            public void onSuccess(RankingHistoryBean others) {
                if(view != null) {
                    view.getInfo(others);
                    view.onIntegralFinish();
                }
            }

            @Override
            public void onFailure(Throwable t) {
                if(view != null) {
                    view.onIntegralFailed(t.getMessage());
                    view.onIntegralFinish();
                }
            }
        });
    }

    @Override
    public void shareIntegral(String eventCode, String orderNumber, String eventLevel) {
        subscribe(integralService.reportEvent(eventCode ,orderNumber ,eventLevel) ,new BaseObserver<IntegralEvent>(){

            @Override
            public void onSuccess(IntegralEvent response) {
                if(view != null) {
                    view.getShareIntegralSuccess(response);
                }
            }

            @Override
            public void onFailure(Throwable e) {
                if(view != null) {
                    view.getShareIntegralFailed(e.getMessage());
                }
            }
        });
    }
}
