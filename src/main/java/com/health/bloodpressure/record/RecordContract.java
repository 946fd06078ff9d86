/*
 * MVP contract for the blood pressure entry page: the activity (RecordView) calls
 * RecordPresenter.saveRecord, the presenter takes the upload stream from RecordModel and reports
 * the result to onRecordSuccess or onRecordFailed.
 */
package com.health.bloodpressure.record;

import com.base.mvp.BaseModel;
import com.base.mvp.BaseView;
import com.base.mvp.Presenter;
import com.health.bean.BloodPressureRecordBean;
import com.health.bean.RecordBloodPressureSugarSuccessBean;
import com.pa.health.lib.common.bean.TopResponse;

import io.reactivex.Flowable;

interface RecordContract {
    /**
     * The upload returns the Flowable stream from the API, which the presenter subscribes to.
     */
    interface RecordModel extends BaseModel {
        Flowable<TopResponse<RecordBloodPressureSugarSuccessBean>> saveRecord(BloodPressureRecordBean bean, String spartaResponse);
    }

    interface RecordView extends BaseView {
        /**
         * Called with the server's result bean, which the activity reads through its flag and
         * message.
         */
        void onRecordSuccess(RecordBloodPressureSugarSuccessBean bloodPressureSugarSuccessBean);
        /**
         * Receives a text the activity shows to the user directly.
         */
        void onRecordFailed(String errorTip);
    }

    interface RecordPresenter extends Presenter {
        void saveRecord(BloodPressureRecordBean bean, String spartaResponse);
    }
}
