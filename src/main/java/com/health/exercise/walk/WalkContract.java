/*
 * MVP contract for the walk screen: the presenter loads walk data, banners and wish data and syncs
 * steps, the model returns each server call as a Flowable of TopResponse, and the view receives
 * the results and errors.
 */
package com.health.exercise.walk;

import androidx.annotation.StringRes;

import com.base.mvp.BaseModel;
import com.base.mvp.BaseView;
import com.base.mvp.Presenter;
import com.health.bean.BindingDeviceObtainCouponBean;
import com.health.bean.ExerciseAdvertisingBean;
import com.health.bean.HealthWalkBean;
import com.health.bean.SancunWishBean;
import com.pa.health.lib.common.bean.BannerModel;
import com.pa.health.lib.common.bean.TopResponse;
import com.cylevo.util.hwHealth.bean.HiHealthStepNumData;

import io.reactivex.Flowable;

import java.util.List;

interface WalkContract {
    interface WalkPresenter extends Presenter {
        void loadWalk(boolean isRefresh);

        void loadAdvertising();

        void syncHwSteps();

        /**
         * stepList, requestNote and phone pass straight to WalkModel.uploadSteps; the shown
         * implementation makes no request for a null or empty list.
         */
        void syncSteps(List<StepBean> stepList, String requestNote, String phone);

        void loadSancunWish();
    }

    interface WalkModel extends BaseModel {
        Flowable<TopResponse<HealthWalkBean>> fetchWalkInfo();

        Flowable<TopResponse<ExerciseAdvertisingBean>> fetchAdvertising();

        Flowable<TopResponse<BindingDeviceObtainCouponBean>> uploadSteps(List<StepBean> stepList, String requestNote, String phone);

        Flowable<TopResponse<SancunWishBean>> fetchSancunWish();
    }

    interface WalkView extends BaseView {

        void showMessageRes(@StringRes int messageRes);

        void showCouponResult(BindingDeviceObtainCouponBean couponBean);

        /**
         * isRefresh echoes the flag given to loadWalk, as in showWalkError.
         */
        void showWalkInfo(HealthWalkBean walkBean, boolean isRefresh);

        void showSancunWish(SancunWishBean wish);

        /**
         * The shown presenter calls this only when the step query returns exactly one entry.
         */
        void showStepNum(HiHealthStepNumData.HiHealthStepNumBean stepNum);

        void showLoadError(String message);

        void showWalkError(String message, boolean isRefresh);

        void showBanners(List<BannerModel> exerciseAdvertisingBeans);

        /**
         * The shown presenter always passes false for isLogin.
         */
        void showAuthState(boolean hasAuth, boolean isLogin);

        void showSyncError(String message);

        void showWishError(String message);
    }
}
