/*
 * Links the activity and the model. loadSleepHistory subscribes to the model's request through a
 * BaseObserver and casts a successful result to SleepHistoryBean for onSleepHistorySuccess.
 * Failures are reported with the exception message and the requested page, so the view can tell a
 * first-page failure from a later one. Results that arrive while view is null are dropped.
 */
package com.health.sleep.history;

import com.base.mvp.BasePresenter;
import com.base.nethelper.BaseObserver;
import com.health.bean.SleepHistoryBean;

public class SleepHistoryPresenterImpl extends BasePresenter<SleepHistoryContract.SleepHistoryModel, SleepHistoryContract.SleepHistoryView>
        implements SleepHistoryContract.SleepHistoryPresenter {

    SleepHistoryPresenterImpl(SleepHistoryContract.SleepHistoryView view) {
        super(new SleepHistoryModelImpl(), view);
    }

    @Override
    public void loadSleepHistory(int pageNo) {
        subscribe(model.requestSleepHistory(pageNo),new BaseObserver(){
            @Override
            public void onSuccess(Object topResponse) {
                SleepHistoryBean data = (SleepHistoryBean)topResponse;
                if (view!=null) {
                    view.onSleepHistorySuccess(data);
                }
            }

            @Override
            public void onFailure(Throwable e) {
                if (view!=null) {
                    // pageNo is captured from this call, so the failure names the page that was
                    // requested rather than the activity's current field.
                    view.onSleepHistoryFailed(e.getMessage(), pageNo);
                }
            }
        });
    }


}
