/*
 * Drives the weight page through WeightModelImpl and the health kit. loadHealthWeight fetches the
 * home data with taskDevice 2 or 3, chosen from the bind state, and recordWeight uploads one
 * hand-entered record. syncHelloRunHeight starts a kit query; its answer reaches
 * onWeightDataResult through a weakly held callback and, on success, comes to the view as a JSON
 * list of records, the form that uploadSdkData and saveSdkData take. The loading dialog opened by
 * syncHelloRunHeight is closed by each failure in onWeightDataResult or by the result of
 * uploadSdkData, but not by a successful read.
 */
package com.health.healthweight.present;

import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.base.mvp.BaseApiClient;
import com.base.mvp.BasePresenter;
import com.base.nethelper.BaseObserver;
import com.bradavik.api.ApiClientFactory;
import com.bradavik.api.InsuranceApi;
import com.cylevo.callback.ActionCallback;
import com.cylevo.callback.BaseCallback;
import com.cylevo.util.ListUtil;
import com.cylevo.util.hwHealth.HwHealthUtil;
import com.cylevo.util.hwHealth.bean.HiHealthWeightData;
import com.cylevo.util.hwHealth.callback.HealthDataCallback;
import com.health.R;
import com.health.api.HealthDataApi;
import com.health.bean.BindingDeviceObtainCouponBean;
import com.health.bean.HealthWeightBean;
import com.health.sp.AppPrefs;
import com.pa.health.lib.common.bean.TopResponse;

import io.reactivex.Flowable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Presenter of the weight page: loads the page data, records a weight by hand, and reads the
 * weight of the Huawei health kit, uploads it and syncs it for the bind-device coupon.
 */
public class HealthWeightPresenterImpl extends BasePresenter<WeightContract.Model, WeightContract.WeightView>
        implements WeightContract.Presenter {
    /** taskDevice of a record read from a device */
    private static final int TASK_DEVICE_SYNC = 2;
    /** taskDevice of a record entered by hand */
    private static final int TASK_DEVICE_RECORD = 3;

    public HealthWeightPresenterImpl(FragmentActivity activity, WeightContract.WeightView view) {
        // The activity is needed only by the model, to build its InsuranceApi client.
        super(new WeightModelImpl(activity), view);
    }

    @Override
    public void loadHealthWeight(final boolean isAlreadyBind, final boolean afterSyncGo, final boolean isSetAlreadyBind,
                                 final boolean firstGoToPage) {
        // Only isAlreadyBind shapes the request: true asks with taskDevice 2 and false with 3. The
        // other three flags are passed to the view untouched.
        subscribe(model.loadWeightHomeData(isAlreadyBind ? TASK_DEVICE_SYNC : TASK_DEVICE_RECORD), new BaseObserver<HealthWeightBean>() {
            @Override
            public void onSuccess(HealthWeightBean result) {
                if (view != null) {
                    view.onHealthWeightInfoFromServerSuccess(result, isAlreadyBind, afterSyncGo, isSetAlreadyBind, firstGoToPage);
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
                if (view != null) {
                    // On failure, only isAlreadyBind and firstGoToPage reach the view, and
                    // getMessage() may be null.
                    view.onHealthWeightInfoFromServerFailed(isAlreadyBind, throwable.getMessage(), firstGoToPage);
                }
            }
        });
    }

    @Override
    public void syncHelloRunHeight(final String height) {
        if (view != null) {
            // The dialog opens before the kit query and stays open through a successful read; it
            // is closed in onWeightDataResult on failure or by uploadSdkData.
            view.showDialogLoadingView(true, false);
        }
        // The callback captures height so that readings without a height can be filled in.
        HwHealthUtil.queryAuthAndFetch(new WeightDataCallback(this, height), true, HwHealthUtil.HwHealthType.WEIGHT);
    }

    /**
     * The kit's answer: the readings go to the view as a JSON list of records (taskDevice 2,
     * the known height where a reading has none); no authorization or no reading fails.
     */
    void onWeightDataResult(int resultCode, boolean hasAuth, HiHealthWeightData data, String height) {
        if (view == null) {
            // With no view, the answer is dropped and no dialog call is made.
            return;
        }
        if (resultCode != 0 || !hasAuth) {
            view.showDialogLoadingView(false, false);
            // A nonzero resultCode or a missing authorization fails with false as the first
            // argument. The two no-data cases below pass true, so the view can tell the cases
            // apart.
            view.onHealthWeightInfoFromSdkFailed(false, R.string.health_hihealthkit_data_error_toast);
            return;
        }
        if (data == null || ListUtil.isEmpty(data.getHealthWeightList())) {
            view.showDialogLoadingView(false, false);
            view.onHealthWeightInfoFromSdkFailed(true, R.string.health_hihealthkit_data_error_toast);
            return;
        }
        List<HiHealthWeightData.HiHealthWeightBean> records = new ArrayList<>();
        for (HiHealthWeightData.HiHealthWeightBean bean : data.getHealthWeightList()) {
            // Readings that are null or have no weight are skipped, so every record in the list
            // has a weight.
            if (bean == null || bean.getWeight() == null) {
                continue;
            }
            // height fills in only readings that have none: "172" becomes 172.0. A non-numeric
            // string is ignored, and the reading keeps a null height.
            if (bean.getHeight() == null && !TextUtils.isEmpty(height)) {
                try {
                    bean.setHeight(Double.valueOf(height));
                } catch (NumberFormatException ignored) {
                }
            }
            // Each kept reading is marked with taskDevice "2" in place, on the kit's own bean
            // objects.
            bean.setTaskDevice(String.valueOf(TASK_DEVICE_SYNC));
            records.add(bean);
        }
        // If every reading was skipped, this fails like an empty answer. For example, three
        // readings with one lacking a weight yield two records and do not reach this branch.
        if (records.isEmpty()) {
            view.showDialogLoadingView(false, false);
            view.onHealthWeightInfoFromSdkFailed(true, R.string.health_hihealthkit_data_error_toast);
            return;
        }
        // Unlike the failures above, no dialog call is made here.
        view.onHealthWeightInfoFromSdkSuccess(JSON.toJSONString(records));
    }

    @Override
    public void recordWeight(String height, String weight, String blackBox) {
        if (view != null) {
            // Hand entry uses the page loading view, not the dialog of the kit path.
            view.showLoadingView();
        }
        Map<String, Object> record = new HashMap<>();
        record.put("height", height);
        record.put("weight", weight);
        // startTime is the moment of the call in milliseconds. height and weight are sent as the
        // caller's strings, unparsed.
        record.put("startTime", System.currentTimeMillis());
        record.put("taskDevice", String.valueOf(TASK_DEVICE_RECORD));
        List<Map<String, Object>> records = new ArrayList<>();
        // A one-element list keeps the upload in the same list form as the kit records. HashMap
        // gives no fixed key order in the resulting JSON.
        records.add(record);
        subscribe(model.uploadWeightData(JSON.toJSONString(records), blackBox), new BaseObserver<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                if (view != null) {
                    view.hideLoadingView();
                    view.recordWeightSuccess();
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
                if (view != null) {
                    view.hideLoadingView();
                    view.recordWeightFail(throwable.getMessage());
                }
            }
        });
    }

    @Override
    public void uploadSdkData(String weightData, String blackBox) {
        subscribe(model.uploadWeightData(weightData, blackBox), new BaseObserver<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                if (view != null) {
                    // Both outcomes close the dialog opened by syncHelloRunHeight; the second
                    // argument is true only on success.
                    view.showDialogLoadingView(false, true);
                    // AppPrefs.getWeightSyncType() is read when the answer arrives, not when the
                    // upload started.
                    view.onSyncHealthWeightInfoSuccess(AppPrefs.getWeightSyncType());
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
                if (view != null) {
                    view.showDialogLoadingView(false, false);
                    view.onSyncHealthWeightInfoFailed(throwable.getMessage());
                }
            }
        });
    }

    @Override
    public void saveSdkData(String weightData, String blackBox) {
        // saveSdkData never touches the dialog, and a null coupon on success leads to no view
        // call.
        subscribe(model.syncWeight(weightData, blackBox), new BaseObserver<BindingDeviceObtainCouponBean>() {
            @Override
            public void onSuccess(BindingDeviceObtainCouponBean coupon) {
                if (view != null && coupon != null) {
                    view.onObtainCouponSuccess(coupon);
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
                if (view != null) {
                    view.onObtainCouponFailed(throwable.getMessage());
                }
            }
        });
    }

    @Override
    public void updateHrcInfo(String birthday, String sex, String height) {
        // No view method is called for this request's result.
        model.updateHrcInfo(birthday, sex, height, new ActionCallback() {
            @Override
            public void onSuccess() {
            }
        });
    }

    /**
     * Holds the presenter weakly: a late answer of the kit does not keep the page alive.
     */
    private static class WeightDataCallback implements HealthDataCallback<HiHealthWeightData> {
        /**
         * If the presenter has been collected, onHealthDataResult drops the kit answer.
         */
        private final WeakReference<HealthWeightPresenterImpl> presenterRef;
        private final String height;

        WeightDataCallback(HealthWeightPresenterImpl presenter, String height) {
            this.presenterRef = new WeakReference<>(presenter);
            this.height = height;
        }

        @Override
        public void onHealthDataResult(int resultCode, boolean hasAuth, HiHealthWeightData data) {
            HealthWeightPresenterImpl presenter = presenterRef.get();
            if (presenter != null) {
                presenter.onWeightDataResult(resultCode, hasAuth, data, height);
            }
        }
    }

    static class WeightModelImpl extends BaseApiClient<HealthDataApi> implements WeightContract.Model {
        /**
         * A second client beside mServiceApi, used only by updateHrcInfo.
         */
        private final InsuranceApi legacyApi;

        WeightModelImpl(FragmentActivity activity) {
            super(HealthDataApi.class);
            legacyApi = ApiClientFactory.create(activity);
        }

        @Override
        public Flowable<TopResponse<HealthWeightBean>> loadWeightHomeData(int taskDevice) {
            return mServiceApi.getWeightHomeData(taskDevice);
        }

        @Override
        public Flowable<TopResponse<JSONObject>> uploadWeightData(String uploadData, String blackBox) {
            // A null or empty blackBox is sent as "", and the "SPARTA" argument is fixed.
            return mServiceApi.uploadWeightData(uploadData, TextUtils.isEmpty(blackBox) ? "" : blackBox, "SPARTA");
        }

        @Override
        public Flowable<TopResponse<BindingDeviceObtainCouponBean>> syncWeight(String weightData, String blackBox) {
            // The first and third arguments are always "1" and "", and blackBox is normalized as
            // in uploadWeightData.
            return mServiceApi.syncStepAndWeight("1", weightData, "", TextUtils.isEmpty(blackBox) ? "" : blackBox, "SPARTA");
        }

        @Override
        public void updateHrcInfo(String birthday, String sex, String height, BaseCallback callback) {
            // The user id and token are read from AppPrefs at call time, and callback goes
            // straight to the legacy client.
            legacyApi.joinHelloRunClub(AppPrefs.getCurrentUid(), birthday, sex, height, "", AppPrefs.getCurrentUserToken(), callback);
        }
    }
}
