/*
 * Loads weight history pages for the view. loadWeightHistory can show the loading view first, then
 * requests the page through HistoryModel, which always asks HealthDataApi.queryWeightHistoryList
 * for 20 rows. The result or the failure message goes back to the view with the requested pageNo.
 * In both outcomes the loading view is hidden only if it was shown.
 */
package com.health.healthweight.present;

import com.base.mvp.BaseApiClient;
import com.base.mvp.BasePresenter;
import com.base.nethelper.BaseObserver;
import com.health.api.HealthDataApi;
import com.health.bean.HealthWeightHistoryBean;
import com.pa.health.lib.common.bean.TopResponse;

import io.reactivex.Flowable;

public class HealthWeightHistoryPresenterImpl
        extends BasePresenter<HealthWeightHistoryContract.HealthWeightHistoryModel, HealthWeightHistoryContract.HealthWeightHistoryView>
        implements HealthWeightHistoryContract.HealthWeightHistoryPresenter {

    public HealthWeightHistoryPresenterImpl(HealthWeightHistoryContract.HealthWeightHistoryView view) {
        super(new HistoryModel(), view);
    }

    @Override
    public void loadWeightHistory(final int pageNo, final boolean showLoading) {
        // view can be null, so every view call is guarded, here and in both callbacks at answer
        // time.
        if (showLoading && view != null) {
            view.showLoadingView(true);
        }
        subscribe(model.requestWeightHistory(pageNo), new BaseObserver<HealthWeightHistoryBean>() {
            @Override
            public void onSuccess(HealthWeightHistoryBean result) {
                if (view != null) {
                    if (showLoading) {
                        view.showLoadingView(false);
                    }
                    view.onWeightHistorySuccess(result, pageNo);
                }
            }

            @Override
            public void onFailure(Throwable failure) {
                if (view != null) {
                    if (showLoading) {
                        view.showLoadingView(false);
                    }
                    // failure.getMessage() may be null, and that null is what the view receives.
                    view.onWeightHistoryFailed(failure.getMessage(), pageNo);
                }
            }
        });
    }

    static class HistoryModel extends BaseApiClient<HealthDataApi> implements HealthWeightHistoryContract.HealthWeightHistoryModel {
        HistoryModel() {
            super(HealthDataApi.class);
        }

        @Override
        public Flowable<TopResponse<HealthWeightHistoryBean>> requestWeightHistory(int pageNo) {
            // The page size is fixed at 20 for every page.
            return mServiceApi.queryWeightHistoryList(pageNo, 20);
        }
    }
}
