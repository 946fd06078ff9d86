package com.health.bloodsugar.history.present;

import com.base.mvp.BaseModel;
import com.base.mvp.BaseView;
import com.base.mvp.Presenter;
import com.health.bean.HealthBloodSugarHistoryBean;
import com.pa.health.lib.common.bean.TopResponse;

import io.reactivex.Flowable;

/**
 * 血糖历史
 *
 */
public interface BloodSugarHistoryContract {

    /**
     * Model
     */
    public static interface HistoryModel extends BaseModel {
        /**
         * 获取血糖历史列表
         */
        Flowable<TopResponse<HealthBloodSugarHistoryBean>> fetchHistory(int pageNo);
    }
    /**
     * View
     */
    public static interface HistoryView extends BaseView {
        /**
         * 获取血糖历史列表成功
         */
        void onBloodSugarHistorySuccess(HealthBloodSugarHistoryBean result, int pageNo);

        /**
         * 获取血糖历史列表失败
         */
        void onBloodSugarHistoryFailed(String errorMsg, int pageNo);

        /**
         * 显示或隐藏加载View
         */
        void showLoadingView(boolean isLoading);
    }
    /**
     * Presenter
     */
    public static interface HistoryPresenter extends Presenter {
        /**
         * 获取血糖历史列表
         */
        void loadHistory(int pageNo, boolean showLoading);
    }

}
