/*
 * Declares the three roles of the save flow: the activity implements View2, the presenter takes a
 * record plus the spartaHandler response, and the model returns the server reply as a Flowable of
 * TopResponse around RecordBloodPressureSugarSuccessBean.
 */
package com.health.bloodsugar.record;

import com.base.mvp.BaseModel;
import com.base.mvp.BaseView;
import com.health.bean.HealthBloodSugarRecordBean;
import com.health.bean.RecordBloodPressureSugarSuccessBean;
import com.pa.health.lib.common.bean.TopResponse;

import io.reactivex.Flowable;

interface RecordBloodSugarContract {

    interface Presenter extends com.base.mvp.Presenter {
        void saveRecord(HealthBloodSugarRecordBean bean,String spartaResponse);

    }

    interface View2 extends BaseView {
        void onRecordSuccess(RecordBloodPressureSugarSuccessBean response);

        void onRecordFailed(String msg);

    }

    interface Model extends BaseModel {
        Flowable<TopResponse<RecordBloodPressureSugarSuccessBean>> saveRecord(HealthBloodSugarRecordBean bean,String spartaResponse);
    }
}
