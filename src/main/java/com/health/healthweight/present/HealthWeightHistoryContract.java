package com.health.healthweight.present;

import com.base.mvp.BaseModel;
import com.base.mvp.BaseView;
import com.health.bean.HealthWeightHistoryBean;
import com.pa.health.lib.common.bean.TopResponse;

import io.reactivex.Flowable;

/**
 * Model, view and presenter contract for the weight history page.
 */
public class HealthWeightHistoryContract {
    public interface HealthWeightHistoryModel extends BaseModel {
        /** pageNo is one-based. */
        Flowable<TopResponse<HealthWeightHistoryBean>> requestWeightHistory(int pageNo);
    }

    public interface HealthWeightHistoryView extends BaseView {
        /** pageNo is the page that was requested. */
        void onWeightHistorySuccess(HealthWeightHistoryBean historyBean, int pageNo);

        void onWeightHistoryFailed(String msg, int pageNo);

        void showLoadingView(boolean isShow);
    }

    public interface HealthWeightHistoryPresenter extends com.base.mvp.Presenter {
        /** showLoading: cover the page with the loading view while the page loads. */
        void loadWeightHistory(int pageNo, boolean showLoading);
    }
}
