/*
 * Links the three roles of this screen. The view calls Presenter.loadHistory, the presenter gets a
 * Flowable from Model.requestHistory, and it answers View2 with the result bean or an error
 * message.
 */
package com.health.bloodpressure.history;

import com.base.mvp.BaseModel;
import com.base.mvp.BaseView;
import com.health.bean.BloodPressureHistoryBean;
import com.pa.health.lib.common.bean.TopResponse;

import io.reactivex.Flowable;

interface BloodPressureHistoryContract {

    interface Presenter extends com.base.mvp.Presenter {
        void loadHistory(int pageNo);

    }

    interface View2 extends BaseView {

        void onBloodPressureHistorySuccess(BloodPressureHistoryBean result);

        /**
         * pageNo is the page the failed request asked for, which lets the view treat a failed
         * first load apart from a failed later page.
         */
        void onBloodPressureHistoryFailed(String errMsg, int pageNo);

    }

    interface Model extends BaseModel {

        Flowable<TopResponse<BloodPressureHistoryBean>> requestHistory(int pageNo);

    }
}
