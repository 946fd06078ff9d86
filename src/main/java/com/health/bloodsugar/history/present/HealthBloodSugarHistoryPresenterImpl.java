/*
 * Connects the history view to the model. loadHistory requests one page and subscribes through the
 * base presenter. It then forwards either the result or the error message along with the requested
 * page number, which lets the view tell a first-page load from a load-more. A full-screen loading
 * view wraps the request only when the caller asks for it.
 */
package com.health.bloodsugar.history.present;

import com.base.mvp.BasePresenter;
import com.base.nethelper.NetObserver;
import com.health.bean.HealthBloodSugarHistoryBean;
import com.health.bloodsugar.history.model.BloodSugarHistoryModel;
import com.health.bloodsugar.history.present.BloodSugarHistoryContract.HistoryModel;
import com.health.bloodsugar.history.present.BloodSugarHistoryContract.HistoryPresenter;
import com.health.bloodsugar.history.present.BloodSugarHistoryContract.HistoryView;
import com.pa.health.lib.common.bean.TopResponse;

import io.reactivex.Flowable;

public class HealthBloodSugarHistoryPresenterImpl extends BasePresenter<HistoryModel, HistoryView>
        implements HistoryPresenter {
    public HealthBloodSugarHistoryPresenterImpl(HistoryView view) {
        super(new BloodSugarHistoryModel(), view);
    }

    @Override
    public void loadHistory(final int pageNo, final boolean showLoading) {
        // The loading view is hidden later under the same flag, so calls made with false never
        // touch it.
        if (showLoading) {
            view.showLoadingView(true);
        }
        Flowable<TopResponse<HealthBloodSugarHistoryBean>> stepObservable = model.fetchHistory(pageNo);
        subscribe(stepObservable, new NetObserver<HealthBloodSugarHistoryBean>() {
            @Override
            public void onSuccess(HealthBloodSugarHistoryBean result) {
                // When view is null, neither the result callback nor the hide step runs.
                if (null != view) {
                    view.onBloodSugarHistorySuccess(result, pageNo);
                    // Hiding comes after the view callback, so the list is already updated when
                    // the loading view goes away.
                    if (showLoading) {
                        view.showLoadingView(false);
                    }
                }
            }

            @Override
            public void onFailure(Throwable e) {
                if (null != view) {
                    // The view receives only the throwable's message, paired with the page that
                    // failed.
                    view.onBloodSugarHistoryFailed(e.getMessage(), pageNo);
                    if (showLoading) {
                        view.showLoadingView(false);
                    }
                }
            }
        });

    }
}
