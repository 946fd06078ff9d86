/*
 * Presenter for the device-management screen. Each request goes to DeviceManageModelImpl through
 * subscribe, and each result reaches the view only if the view is still set. The device list,
 * device binding, OAuth URL and record upload use network observers. Authorization changes instead
 * go through a single AuthController, created on first use and released in onDestroy. Its results
 * return through SdkAuthCallback, which holds the presenter weakly and forwards either the data or
 * a timeout with its duration to the view.
 */
package com.health.devicemanage;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSONObject;
import com.base.mvp.BasePresenter;
import com.base.nethelper.BaseObserver;
import com.health.AuthController;
import com.health.R;
import com.health.bean.UserDeviceRecordBean;
import com.health.bean.VdpDeviceListBean;
import com.health.sp.AppPrefs;
import com.health.sp.AuthType;
import com.health.sp.HuaWeiAccreditEnum;
import com.pa.health.jlogger.JLogger;
import com.cylevo.app.BaseApplication;
import com.cylevo.util.ListUtil;
import com.cylevo.util.hwHealth.bean.HwOneTypeAuthStatusBean;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DeviceManagePresenterImpl extends BasePresenter<DeviceManageContract.DeviceManageModel, DeviceManageContract.DeviceManageView> implements DeviceManageContract.DeviceManagePresenter {

    private AuthController authManager;

    DeviceManagePresenterImpl(DeviceManageContract.DeviceManageView view) {
        super(new DeviceManageModelImpl(), view);

    }

    @Override
    public void refreshDeviceList(final boolean isItemRenew, final boolean isAuthTry, String partnerSystemIds) {
        subscribe(model.loadVdpDeviceList(partnerSystemIds), new BaseObserver<VdpDeviceListBean>() {
            @Override
            public void onSuccess(VdpDeviceListBean deviceListBean) {
                // Success reaches the view only when the list is non-empty and its first entry has
                // partnerSystemId "21"; in every other case the view gets no call at all.
                if (!ListUtil.isEmpty(deviceListBean.list)) {
                    String pId = deviceListBean.list.get(0).partnerSystemId;
                    if (TextUtils.equals(pId, "21")) {
                        if (view != null) {
                            view.onDeviceManageSuccess(deviceListBean, isItemRenew, isAuthTry);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Throwable e) {
                if (view != null) {
                    // The failure path passes back isItemRenew but not isAuthTry.
                    view.onDeviceManageFailed(e.getMessage(), isItemRenew);
                }
            }
        });
    }

    @Override
    public void onBindDevice(String bindSystemID, String deviceModelID, String authCode) {
        // The loading view shown here is hidden in both onSuccess and onFailure before the result
        // is forwarded.
        view.showLoadingView();
        subscribe(model.bindVdpDevice(bindSystemID, deviceModelID, authCode), new BaseObserver<JSONObject>() {
            @Override
            public void onSuccess(JSONObject response) {
                if (view != null) {
                    view.hideLoadingView();
                    view.onBinVDPDeviceSuccess(response);
                }

            }

            @Override
            public void onFailure(Throwable e) {
                if (view != null) {
                    view.hideLoadingView();
                    view.onBinVDPDeviceFailed(e.getMessage());
                }
            }
        });
    }


    @Override
    public synchronized void onAuthTypeChanged(final AuthType authType,
                                               final boolean needUpload,
                                               final boolean isDisable) {
        // Loading is shown only when authorization is being enabled, not when it is being
        // disabled.
        if (!isDisable && view != null) {
            view.showLoadingView();
        }

        // The controller is created once and reused by later calls until onDestroy releases it;
        // synchronized keeps two concurrent calls from creating two controllers.
        if (authManager == null) {
            authManager = new AuthController();
        }

        // The argument order maps needUpload to the callback's loading flag and isDisable to its
        // checked flag; the view receives them under those names.
        authManager.requestAuth(authType, isDisable, new SdkAuthCallback(this, authType, needUpload, isDisable));

    }

    @Override
    public void onOauthUrlRequest(String oauthTypeID) {
        subscribe(model.loadOauthAuthUrl(oauthTypeID), new BaseObserver<JSONObject>() {
            @Override
            public void onSuccess(final JSONObject response) {
                if (view != null) {
                    view.onOauthTypeAuthUrlSuccess(response);
                }
            }

            @Override
            public void onFailure(Throwable e) {
                if (view != null) {
                    view.onOauthTypeAuthUrlFailed(e.getMessage());
                }
            }
        });
    }

    @Override
    public void uploadAuthRecords(List<UserDeviceRecordBean> list, final String authFlagString) {
        // A null list sends nothing and leaves the stored record unchanged.
        if (list == null) return;
        subscribe(model.uploadAuthResult(list), new BaseObserver<JSONObject>() {
            @Override
            public void onSuccess(JSONObject response) {
                Map<String, String> params = new HashMap<>();
                params.put("result", "true");
                params.put("authFlagString", authFlagString);
                JLogger.log(BaseApplication.getInstance(), "6.auth_result_back", params);
                // The flag string is stored only after the server accepts the upload; a failure
                // clears any stored record instead.
                AppPrefs.setKeyUserDeviceRecord(authFlagString);
            }

            @Override
            public void onFailure(Throwable e) {
                JLogger.log(BaseApplication.getInstance(), "6.auth_result_back", "error=" + (e == null ? "" : e.getMessage()));
                AppPrefs.clearKeyUserDeviceRecord();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Setting the field to null after release lets a later onAuthTypeChanged build a fresh
        // controller.
        if (authManager != null) {
            authManager.release();
            authManager = null;
        }
    }

    private static class SdkAuthCallback implements AuthController.AuthCallback {
        /**
         * Held weakly so a pending SDK callback does not keep a destroyed presenter alive; each
         * callback returns early once the presenter has been collected.
         */
        private final WeakReference<DeviceManagePresenterImpl> presenterRef;
        final boolean loading, checked;
        final AuthType authType;


        public SdkAuthCallback(DeviceManagePresenterImpl presenter,
                               final AuthType authType,
                               final boolean loading,
                               final boolean checked) {
            this.presenterRef = new WeakReference<>(presenter);
            this.loading = loading;
            this.checked = checked;
            this.authType = authType;
        }

        @Override
        public void onAuthCallback(boolean requestFailure, @Nullable Map<HuaWeiAccreditEnum, HwOneTypeAuthStatusBean> data) {
            if (presenterRef.get() == null) {
                return;
            }
            if (presenterRef.get().view != null) {
                presenterRef.get().view.onSDKDeviceCallback(authType, data, loading, checked);
            }
        }

        @Override
        public void onTimeout(int duration) {
            if (presenterRef.get() == null) {
                return;
            }
            if (presenterRef.get().view != null) {
                // The timeout message is sent as a string resource id, together with the duration
                // reported by AuthController.
                presenterRef.get().view.onSDKDeviceOutTime5s(authType, loading, checked, duration, R.string.health_hw_sdk_auth_time_out);
            }
        }

    }
}
