package com.health.healthweight.present;

import com.base.mvp.BaseModel;
import com.base.mvp.BaseView;
import com.health.bean.BindingDeviceObtainCouponBean;
import com.health.bean.HealthWeightBean;
import com.pa.health.lib.common.bean.TopResponse;

import io.reactivex.Flowable;

/**
 * Model, view and presenter contract for the health weight page.
 */
public class WeightContract {
    public interface Model extends BaseModel {
        /** 体重首页数据; taskDevice 1 = a bound device, 0 = hand records. */
        Flowable<TopResponse<HealthWeightBean>> loadWeightHomeData(int taskDevice);

        /** 上传体重数据（设备读到的，或手动记录的） */
        Flowable<TopResponse<com.alibaba.fastjson.JSONObject>> uploadWeightData(String uploadData, String blackBox);

        /** 同步体重（设备数据计入步数体重同步，可得优惠券） */
        Flowable<TopResponse<BindingDeviceObtainCouponBean>> syncWeight(String weightData, String blackBox);

        /** 更新身高等个人信息 */
        void updateHrcInfo(String birthday, String sex, String height, com.cylevo.callback.BaseCallback callback);
    }

    public interface WeightView extends BaseView {
        void onHealthWeightInfoFromServerSuccess(HealthWeightBean health, boolean isAlreadyBind, boolean afterSyncGo,
                                                 boolean isSetAlreadyBind, boolean firstGoToPage);

        void onHealthWeightInfoFromServerFailed(boolean isAlreadyBind, String msg, boolean firstIntoPage);

        /** weightData: the readings of the health kit as JSON */
        void onHealthWeightInfoFromSdkSuccess(String weightData);

        /** errCode: a string resource of the failure */
        void onHealthWeightInfoFromSdkFailed(boolean isAlreadyBind, int errCode);

        void recordWeightSuccess();

        void recordWeightFail(String msg);

        void onSyncHealthWeightInfoSuccess(String type);

        void onSyncHealthWeightInfoFailed(String errMsg);

        void showDialogLoadingView(boolean isShowLoadingView, boolean isSucc);

        void onObtainCouponSuccess(BindingDeviceObtainCouponBean coupon);

        void onObtainCouponFailed(String msg);
    }

    public interface Presenter extends com.base.mvp.Presenter {
        /**
         * @param isAlreadyBind  a weight source is authorized
         * @param afterSyncGo    the load follows a record or sync
         * @param isSetAlreadyBind the view takes isAlreadyBind as its new bind state
         * @param firstGoToPage  first load of the page
         */
        void loadHealthWeight(boolean isAlreadyBind, boolean afterSyncGo, boolean isSetAlreadyBind, boolean firstGoToPage);

        /** reads the weight of the health kit, with the height the server knows */
        void syncHelloRunHeight(String height);

        void recordWeight(String height, String weight, String blackBox);

        void uploadSdkData(String weightData, String blackBox);

        void saveSdkData(String weightData, String blackBox);

        void updateHrcInfo(String birthday, String sex, String height);
    }
}
