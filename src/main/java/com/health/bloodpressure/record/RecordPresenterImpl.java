/*
 * Connects the activity to RecordModelImpl: saveRecord subscribes to the model's upload stream
 * through BasePresenter.subscribe and passes the outcome on to the view. Both callbacks check view
 * for null before forwarding.
 */
package com.health.bloodpressure.record;

import com.base.mvp.BasePresenter;
import com.base.nethelper.BaseObserver;
import com.health.bean.BloodPressureRecordBean;
import com.health.bean.RecordBloodPressureSugarSuccessBean;

public class RecordPresenterImpl extends BasePresenter<RecordContract.RecordModel, RecordContract.RecordView> implements RecordContract.RecordPresenter {
    public RecordPresenterImpl(RecordContract.RecordView view) {
        super(new RecordModelImpl(), view);
    }

    @Override
    public void saveRecord(BloodPressureRecordBean bean, String spartaResponse) {
        subscribe(model.saveRecord(bean, spartaResponse), new BaseObserver() {
            @Override
            public void onSuccess(Object response) {
                // onSuccess receives an Object, which is cast to
                // RecordBloodPressureSugarSuccessBean; a response of any other type would throw
                // ClassCastException here.
                notifyRecordSuccess((RecordBloodPressureSugarSuccessBean) response);
            }

            public void notifyRecordSuccess(RecordBloodPressureSugarSuccessBean bloodPressureSugarSuccessBean) {
                if (view != null) {
                    view.onRecordSuccess(bloodPressureSugarSuccessBean);
                }
            }

            @Override
            public void onFailure(Throwable e) {
                if (view != null) {
                    // Passes only the throwable's message to the view, and that message can be
                    // null.
                    view.onRecordFailed(e.getMessage());
                }
            }
        });
    }
}
