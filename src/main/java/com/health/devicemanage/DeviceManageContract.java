/*
 * Declares the MVP contract for device management: the presenter starts authorization changes,
 * OAuth URL requests, device binding, record upload and device list refresh; the model returns
 * each server call as a Flowable of TopResponse; the view receives success or failure callbacks
 * for each request plus the Huawei SDK result and its timeout.
 */
package com.health.devicemanage;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.alibaba.fastjson.JSONObject;
import com.base.mvp.BaseModel;
import com.base.mvp.BaseView;
import com.base.mvp.Presenter;
import com.health.bean.UserDeviceRecordBean;
import com.health.bean.VdpDeviceListBean;
import com.health.sp.AuthType;
import com.health.sp.HuaWeiAccreditEnum;
import com.pa.health.lib.common.bean.TopResponse;
import com.cylevo.util.hwHealth.bean.HwOneTypeAuthStatusBean;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

interface DeviceManageContract {

    interface DeviceManagePresenter extends Presenter {

        /**
         * userHandle and isNeedAuth are passed with the new auth type; their handling lives in the
         * presenter implementation.
         */
        void onAuthTypeChanged(AuthType type,boolean userHandle,boolean isNeedAuth);

        void onOauthUrlRequest(String authType);

        void onBindDevice(String authType, String authCode, String cookie);

        /**
         * The records are the list built by DeviceAuthHelper.buildAuthRecords, which can be null.
         */
        void uploadAuthRecords(List<UserDeviceRecordBean> records, String cookie);

        /**
         * The isBindDevice and isLogin flags are returned unchanged in onDeviceManageSuccess and
         * onDeviceManageFailed so the view knows which flow started the request.
         */
        void refreshDeviceList(boolean isBindDevice, boolean isLogin, String userToken);

    }

    interface DeviceManageModel extends BaseModel {
        /**
         * 获取手环等设备列表
         *
         * @return device
         */
        Flowable<TopResponse<VdpDeviceListBean>> loadVdpDeviceList(String userToken);

        /**
         * 绑定设备
         */
        Flowable<TopResponse<JSONObject>> bindVdpDevice(String authType, String authCode, String userToken);

        /**
         * 上传授权结果
         */
        Flowable<TopResponse<JSONObject>> uploadAuthResult(List<UserDeviceRecordBean> data);
        /**
         * query oauth url
         *
         * @return url
         */
        Flowable<TopResponse<JSONObject>> loadOauthAuthUrl(String userToken);

    }

    interface DeviceManageView extends BaseView {

        void onOauthTypeAuthUrlSuccess(JSONObject jsonObject);

        void onOauthTypeAuthUrlFailed(String errorMsg);

        void onBinVDPDeviceSuccess(JSONObject jsonObject);

        /**
         * @param errorMsg 错误信息
         */
        void onBinVDPDeviceFailed(String errorMsg);

        void onDeviceManageSuccess(VdpDeviceListBean deviceBean, boolean isBindDevice, boolean isLogin);


        void onDeviceManageFailed(String errorMsg, boolean isBindDevice);

        /**
         * The status map can be null; DeviceAuthHelper.updateHwSdkItems treats that as every SDK
         * source unauthorized.
         */
        void onSDKDeviceCallback(AuthType type, @Nullable Map<HuaWeiAccreditEnum, HwOneTypeAuthStatusBean> statueBeanList, boolean isNeedTrigger, boolean isLogin);

        /**
         * Receives the auth type, login flag, auth status, an int reason and a string resource id
         * for the error text.
         */
        void onSDKDeviceOutTime5s(AuthType type, boolean isLogin, boolean authStatus, int reason, @StringRes int errorResId);
    }

}
