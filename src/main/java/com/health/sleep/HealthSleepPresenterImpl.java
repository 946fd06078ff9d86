/*
 * Presenter for the sleep page that runs two requests through the model and reports results to the
 * view. loadSleepByTime first passes a credit status check, then fetches sleep data. syncSleepData
 * shows a loading view, uploads a clock-in and hides the loading view on either outcome. Results
 * come back through subscribe with BaseObserver callbacks, each of which checks view for null
 * first.
 */
package com.health.sleep;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSONObject;
import com.base.nethelper.BaseObserver;
import com.health.bean.HealthSleepBean;
import com.health.task.creditstatue.CreditStatueCallback;
import com.health.task.creditstatue.TaskPageCheckCreditStatuePresent;

import io.reactivex.disposables.Disposable;

public class HealthSleepPresenterImpl extends TaskPageCheckCreditStatuePresent<SleepContract.SleepModel, SleepContract.SleepView> implements SleepContract.SleepPresenter {

    private static String sleepApiPath = "iotezreal.lifeSenseSleepByTime";

    private Disposable disposable;

    HealthSleepPresenterImpl(FragmentActivity activity, SleepContract.SleepView iView) {
        super(activity, new SleepModelImpl(), iView);
    }


    /**
     * When checkCreditStatue returns true the fetch is deferred: its callback calls this method
     * again with the same three flags on success, or reports the error to the view on failure.
     */
    @Override
    public void loadSleepByTime(final boolean isRefresh, final boolean haveDeviceBind, final boolean isSync) {

        //检查授信状态
        if (checkCreditStatue("HRC_smgl_pajkbd",new CreditStatueCallback() {
            @Override
            public void onSuccess() {
                loadSleepByTime(isRefresh, haveDeviceBind, isSync);
            }

            @Override
            public void onFailure(String error) {
                if (view != null) view.onHealthSleepFailed(isRefresh, error);
            }
        })) {
            return;
        }

        // The flags are handed back to the view unchanged with the result, so it can react to the
        // kind of load it asked for; only haveDeviceBind reaches the model.
        subscribe(model.fetchSleepByTime(haveDeviceBind), new BaseObserver<HealthSleepBean>() {

            @Override
            public void onSuccess(HealthSleepBean healthSleepBean) {
                if (view != null)
                    view.onHealthSleepSuccess(healthSleepBean, isRefresh,haveDeviceBind, isSync);
            }

            @Override
            public void onFailure(Throwable e) {
                if (view != null) view.onHealthSleepFailed(isRefresh, e.getMessage());
            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    /**
     * 同步睡眠数据
     */
    @Override
    public void syncSleepData() {
        //显示loading
        if (view != null) {
            view.showLoadingView();
        }

        subscribe(model.fetchSyncSleep(), new BaseObserver<JSONObject>() {

            @Override
            public void onSuccess(JSONObject data) {
                // hideLoadingView runs before the result in both branches, so the loading view set
                // at the start never stays up.
                if (view != null) {
                    view.hideLoadingView();
                    view.onSyncClickSleepSuccess(data);
                }
            }

            @Override
            public void onFailure(Throwable e) {
                if (view != null) {
                    view.hideLoadingView();
                    view.onSyncClickFailed(e.getMessage());
                }
            }
        });
    }

}
