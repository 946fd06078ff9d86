/*
 * Loads the app-wide activity popup: loadAppPopup subscribes to the model's Flowable through
 * BasePresenter.subscribe. It forwards a success bean or a failure message to View2, in each case
 * only when view is not null.
 */
package com.pa.health.tabsummary.huodong.overall;

import com.base.mvp.BasePresenter;
import com.base.nethelper.BaseObserver;
import com.pa.health.tabsummary.huodong.overall.bean.ActivityAppPopupBean;

/**
 * Description:活动弹窗
 */
public class ActivityAppPopupPresenterImpl
        extends BasePresenter<ActivityAppPopupContract.Model, ActivityAppPopupContract.View2>
        implements ActivityAppPopupContract.Presenter {

    public ActivityAppPopupPresenterImpl(ActivityAppPopupContract.View2 view) {
        super(new ActivityAppPopupModel(), view);
    }

    @Override
    public void loadAppPopup() {
        try {
            subscribe(model.fetchAppPopup(), new BaseObserver<ActivityAppPopupBean>() {
                @Override
                public void onSuccess(ActivityAppPopupBean bean) {
                    showAppPopup(bean);
                }

                public void showAppPopup(ActivityAppPopupBean bean) {
                    // When view is null the bean is dropped without error.
                    if (view != null) {
                        view.showAppPopup(bean);
                    }
                }

                @Override
                public void onFailure(Throwable throwable) {
                    if (view != null) {
                        // The throwable's message is passed as is and may be null.
                        view.showError3(throwable.getMessage());
                    }
                }
            });
        } catch (Exception e) {
            // Only exceptions thrown while setting up the subscription land here, and the view
            // gets a fixed network-error message. Failures of the request itself go through
            // onFailure.
            if (view != null) {
                view.showError3("网络不好，请确认网络重新连接");
            }
        }
    }
}
