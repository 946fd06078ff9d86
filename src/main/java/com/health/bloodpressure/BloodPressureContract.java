/*
 * Declares the three MVP roles for the blood-pressure page. The model fetches the home data as a
 * Flowable for an int flag. The view receives load results, health-kit sync results and
 * loading-dialog calls. The presenter starts a load or a sync.
 */
package com.health.bloodpressure;

import androidx.annotation.StringRes;

import com.base.mvp.BaseModel;
import com.base.mvp.BaseView;
import com.health.bean.BloodPressureBean;
import com.health.bean.RecordBloodPressureSugarSuccessBean;
import com.pa.health.lib.common.bean.TopResponse;

import io.reactivex.Flowable;

interface BloodPressureContract {

    interface Model extends BaseModel {
        Flowable<TopResponse<BloodPressureBean>> fetchBloodPressure(int flag);
    }

    interface View2 extends BaseView {
        void onBloodPressureSuccess(BloodPressureBean result, boolean isShowLoading, boolean
            isFirstLoad, boolean isCanAddIntegral);

        /**
         * The presenter passes its isShowLoading argument as isVisibility, together with the error
         * message.
         */
        void onBloodPressureFailed(boolean isVisibility, String error);

        void onSyncHealthBloodPressureSuccess(RecordBloodPressureSugarSuccessBean bean);

        void onSyncHealthBloodPressureFailed(String error);

        void showLoadingDialog();

        /**
         * showToast is true only when the saved sync result carries a non-empty message.
         */
        void dismissLoadingDialog(boolean showToast);

        void onSyncSDKFailed(boolean inAuthority, boolean autoSync);

        void onSyncSDKOutTime(@StringRes int resId);
    }

    interface Presenter extends com.base.mvp.Presenter {
        void loadBloodPressure(final boolean isShowLoading,final boolean isFirstLoad,
            final boolean isCanAddIntegral);
        void syncHiHealthData(String sourceName);
    }
}
