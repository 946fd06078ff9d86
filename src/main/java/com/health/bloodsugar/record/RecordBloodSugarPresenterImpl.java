/*
 * Runs the save for the activity. It builds its own RecordBloodSugarModelImpl, subscribes to the
 * Flowable from model.saveRecord through BasePresenter.subscribe, and passes the result on to
 * View2. Success hands the response bean to onRecordSuccess and failure hands the exception
 * message to onRecordFailed; both skip the call when view is null.
 */
package com.health.bloodsugar.record;

import com.base.mvp.BasePresenter;
import com.base.nethelper.BaseObserver;
import com.health.bean.HealthBloodSugarRecordBean;
import com.health.bean.RecordBloodPressureSugarSuccessBean;

public class RecordBloodSugarPresenterImpl extends BasePresenter<RecordBloodSugarContract.Model, RecordBloodSugarContract.View2>
        implements RecordBloodSugarContract.Presenter {

    public RecordBloodSugarPresenterImpl(RecordBloodSugarContract.View2 view) {
        super(new RecordBloodSugarModelImpl(), view);
    }

    @Override
    public void saveRecord(HealthBloodSugarRecordBean bean, String spartaResponse) {
        subscribe(model.saveRecord(bean, spartaResponse), new BaseObserver<RecordBloodPressureSugarSuccessBean>() {
            @Override
            public void onSuccess(RecordBloodPressureSugarSuccessBean recordBloodSugarSuccessBean) {
                handleSuccess(recordBloodSugarSuccessBean);
            }

            private void handleSuccess(RecordBloodPressureSugarSuccessBean response) {
                if (null != view) {
                    view.onRecordSuccess(response);
                }
            }

            @Override
            public void onFailure(Throwable e) {
                if (null != view) {
                    // e.getMessage() is passed on unchanged, so the activity's toast and tracking
                    // get whatever text the exception carries.
                    view.onRecordFailed(e.getMessage());
                }
            }
        });
    }

}
