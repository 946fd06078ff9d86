/*
 * Contract for the step upload that feeds the health assessment page. WebPresenter drives
 * WebModel, which performs the upload and its cancellation. Results go back to WebView2 as hidden
 * progress plus either refreshed user info or an error message.
 */
package com.pa.health.tabhealth;

import android.content.Context;

import com.health.bean.HealthUserInfo;
import com.cylevo.callback.BaseCallback;

/**
 * 上传步数到健康评测的接口
 *
 */
public class HealthWebContract {

    /**
     * 与视图相关的逻辑
     */
    public interface WebView2 {

        void hideProgress();
        void refreshHealthUserInfo(HealthUserInfo healthUserInfo);
        void setHttpException(String errorMsg);

    }


    /**
     * 与服务器相关的逻辑
     */
    public interface WebModel {

        void fetchUserInfo(String stepNum, String km, String calories, String responsedData, BaseCallback callback);
        void cancelRequests();

    }


    /**
     * 转接层
     */
    public interface WebPresenter {

        void uploadStepData(Context context, boolean showProgress, String stepNum, String km, String calories, String responsedData);

        /**
         * Called when the view goes away; the implementation cancels pending model requests.
         */
        void detach();

    }


}
