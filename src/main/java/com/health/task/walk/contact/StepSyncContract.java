/*
 * Declares the roles for step syncing. The presenter starts an SDK sync or uploads step records
 * with a type label. The model posts those records and returns the raw coupon response. The view
 * receives SDK failure, timeout and success callbacks plus the coupon outcome.
 */
package com.health.task.walk.contact;

import androidx.annotation.StringRes;

import com.base.mvp.BaseModel;
import com.base.mvp.BaseView;
import com.base.mvp.Presenter;
import com.health.bean.BindingDeviceObtainCouponBean;
import com.health.comm.walktakecash.WalkTakeCashContract;
import com.health.task.walk.bean.StepSourceBean;
import com.pa.health.lib.common.bean.TopResponse;
import com.cylevo.util.hwHealth.bean.HiHealthStepNumData;

import io.reactivex.Flowable;

import java.util.List;

public interface StepSyncContract {


    interface StepSyncPresenter extends Presenter, WalkTakeCashContract.WalkTakeCashPresenter {

        void startSdkSync();

        void startStepSync(List<StepSourceBean> stepList, String stepType);
    }


    interface StepSyncModel extends BaseModel {

        /**
         * Returns the server wrapper unprocessed, so unwrapping the TopResponse and handling
         * errors is left to whoever subscribes.
         */
        Flowable<TopResponse<BindingDeviceObtainCouponBean>> syncSteps(List<StepSourceBean> stepList, String stepType);

    }


    interface StepSyncView extends BaseView, WalkTakeCashContract.WalkTakeCashView {


        void onSyncSDKFailed(boolean isHasUsefulOldData, boolean isNeedQueryIfNoStepData);

        void onSyncHwSDKStepSuccess(HiHealthStepNumData.HiHealthStepNumBean health);

        void onSyncSDKOutTime(@StringRes int stringId);

        void onObtainCouponComplete(BindingDeviceObtainCouponBean bean, String errorMsg);
    }
}
