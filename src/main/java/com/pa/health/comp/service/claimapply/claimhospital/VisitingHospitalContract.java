/*
 * Ties together the hospital list screen's MVP pieces. The presenter's loadHospitals drives the
 * model's fetchHospitals with a start value and a keyword. Its result reaches the view through one
 * success and one failure callback, and both carry that same start value.
 */
package com.pa.health.comp.service.claimapply.claimhospital;

import com.base.mvp.BaseModel;
import com.base.mvp.BaseView;
import com.base.mvp.Presenter;
import com.pa.health.comp.service.bean.ClaimsVisitingHospitalBean;
import com.pa.health.lib.common.bean.TopResponse;

import io.reactivex.Flowable;

public interface VisitingHospitalContract {
    interface VisitingHospitalModel extends BaseModel {
        Flowable<TopResponse<ClaimsVisitingHospitalBean>> fetchHospitals(int start, String keyword);
    }

    interface VisitingHospitalView extends BaseView {
        void setVisitingHospitalSuccess(int start, ClaimsVisitingHospitalBean visitingHospitalBean);
        void setVisitingHospitalFailed(String msg, int start);
    }

    interface VisitingHospitalPresenter extends Presenter {
        void loadHospitals(int start, String keyword, boolean showProgress);
    }
}
