/*
 * Declares the three roles of the stay-remind request. The presenter takes a policy number, a
 * policy id and a renew status. The model returns a Flowable of the wrapped response, and the view
 * receives the unwrapped result.
 */
package com.pa.health.insurance.renewal.stay;

import com.base.mvp.BaseModel;
import com.base.mvp.BaseView;
import com.pa.health.insurance.bean.RenewalStayRemindResp;
import com.pa.health.lib.common.bean.TopResponse;

import io.reactivex.Flowable;

public interface RenewalStayRemindContract {

    interface View2 extends BaseView {
        void getStayRemindInfo(RenewalStayRemindResp renewalStayRemindResp);
    }

    interface Model extends BaseModel {
        Flowable<TopResponse<RenewalStayRemindResp>> fetchStayRemind(String policyNo, String policydId, int renewStatus);
    }

    interface Presenter extends com.base.mvp.Presenter {
        void requestStayRemind(String policyNo, String policydId, int renewStatus);
    }
}
