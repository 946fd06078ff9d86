/*
 * Drives the blood-pressure page through two flows. loadBloodPressure waits for a credit-status
 * check, fetches the home data and hands it to processBloodPressure, which builds display lists on
 * a new thread before calling onBloodPressureSuccess. syncHiHealthData shows a loading dialog and
 * queries the HwHealth kit inside an Observable with a five-second timeout. It then converts the
 * readings into BloodPressureRecordBean objects and saves them through recordRepository, and every
 * path dismisses the dialog. The sync subscription is kept in disposable so completion or
 * onDestroy can stop it, and each callback checks view for null first.
 */
package com.health.bloodpressure;

import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.health.R;
import com.health.bean.AwardButtonBean;
import com.health.bean.BloodPressureBean;
import com.health.bean.BloodPressureRecordBean;
import com.health.bean.BloodPressureSyncBean;
import com.health.bean.BloodPressureValueBean;
import com.health.bean.RecordBloodPressureSugarSuccessBean;
import com.health.bean.RouterPropertiesBean;
import com.health.bloodpressure.record.RecordModelImpl;
import com.health.comm.bean.CommHorizontalLevelBean;
import com.health.comm.operationposition.AdvertisingModelImpl;
import com.health.task.creditstatue.CreditStatueCallback;
import com.health.task.creditstatue.TaskPageCheckCreditStatuePresent;
import com.cylevo.util.ListUtil;
import com.cylevo.util.hwHealth.HwHealthUtil;
import com.cylevo.util.hwHealth.bean.HiHealthBloodPressureData;
import com.cylevo.util.hwHealth.callback.HealthDataCallback;
import com.base.nethelper.BaseObserver;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class BloodPressurePresenterImpl extends TaskPageCheckCreditStatuePresent<
    BloodPressureContract.Model, BloodPressureContract.View2>
    implements BloodPressureContract.Presenter{

    private boolean pending = false;
    /**
     * Holds the most recent sync subscription. A new sync replaces it, and onComplete and
     * onDestroy dispose it.
     */
    private Disposable disposable;
    private AdvertisingModelImpl operationPositionHelper = new AdvertisingModelImpl();
    /**
     * Saves the synced records. It is set to null in onDestroy.
     */
    private RecordModelImpl recordRepository = new RecordModelImpl();
    
    BloodPressurePresenterImpl(FragmentActivity activity, BloodPressureContract.View2 view) {
        super(activity, new BloodPressureModelImpl(), view);
    }

    @Override
    public void loadBloodPressure(final boolean isShowLoading,final boolean isFirstLoad,final boolean isCanAddIntegral) {
        // Loading waits for the credit status check and is retried once it passes
        if (checkCreditStatue("HRC_xygl_pajkbd",
                new CreditStatueCallback() {
            @Override
            public void onSuccess() {
                // Retries with the same three flags, which runs checkCreditStatue again. The fetch
                // is reached only if that second check returns false.
                loadBloodPressure(isShowLoading, isFirstLoad, isCanAddIntegral);
            }

            @Override
            public void onFailure(String msg) {
                if (view != null) {
                    view.onBloodPressureFailed(isShowLoading, msg);
                }
            }
        })) {
            return;
        }
        // The flag is 2 when isShowLoading is true and 3 otherwise; for example, a silent refresh
        // with isShowLoading false requests 3. onSuccess casts the result, so the observer must
        // receive a BloodPressureBean.
        subscribe(model.fetchBloodPressure(isShowLoading ? 2 : 3), new BaseObserver() {
            @Override
            public void onSuccess(Object result) {
                onBloodPressureSucceed((BloodPressureBean) result);
            }

            // Not an override, just a helper on this observer. Data is processed only while a view
            // is attached.
            public void onBloodPressureSucceed(BloodPressureBean result) {
                if (view != null) {
                    processBloodPressure(result, isShowLoading, isFirstLoad, isCanAddIntegral);
                }
            }

            @Override
            public void onFailure(Throwable e) {
                if (view != null) {
                    view.onBloodPressureFailed(isShowLoading, e.getMessage());
                }
            }
        });
    }

    @Override
    public void syncHiHealthData(String sourceName) {
        // The dialog opens first. Each branch below, including the timeout path, closes it with
        // dismissLoadingDialog.
        if (view != null) {
            view.showLoadingDialog();
        }
        // Turns the callback-based kit query into a stream. The callback only ever calls onNext,
        // so onNext calls onComplete itself. If no result arrives within five seconds, timeout
        // sends an error to onError.
        Observable.create(new ObservableOnSubscribe<BloodPressureSyncBean>() {
            @Override
            public void subscribe(ObservableEmitter<BloodPressureSyncBean> emitter) throws Exception {
                // Runs on an io thread because of subscribeOn. The results are handled on the main
                // thread because of observeOn.
                HwHealthUtil.queryAuthAndFetch(new SyncResultCallback(emitter), true, HwHealthUtil.HwHealthType.BLOOD_PRESSURE);
            }
        }).timeout(5, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BloodPressureSyncBean>() {
            @Override
            public void onNext(BloodPressureSyncBean bean) {
                // The sync continues only with result code 0 and granted authority. Anything else
                // reports onSyncSDKFailed(false, false).
                if (bean.resultCode == 0 && bean.hasAuth) {
                    // Authorised but with no readings, this reports onSyncSDKFailed(true, false),
                    // so the view can tell an empty result apart from an authority failure.
                    if (bean.healthBloodPressureData == null
                        || ListUtil.isEmpty(bean.healthBloodPressureData.getHealthBloodPressureList())) {
                        if (view != null) {
                            view.dismissLoadingDialog(false);
                            view.onSyncSDKFailed(true, false);
                        }
                    } else {
                        List<HiHealthBloodPressureData.HiHealthBloodPressureBean> healthBloodPressureList =
                            bean.healthBloodPressureData.getHealthBloodPressureList();
                        List<BloodPressureRecordBean> records = new ArrayList<>();
                        for (HiHealthBloodPressureData.HiHealthBloodPressureBean pressureBean : healthBloodPressureList) {
                            // Date(long) reads the start time as milliseconds since the epoch.
                            Date date = new Date(pressureBean.getStartTime());
                            // Both pressures are unboxed with floatValue(), so a reading with a
                            // null pressure is skipped.
                            if (pressureBean.getHighPressure() == null || pressureBean.getLowPressure() == null) {
                                continue;
                            }
                            BloodPressureRecordBean recordBean = new BloodPressureRecordBean(date,
                                pressureBean.getHighPressure().floatValue(),
                                pressureBean.getLowPressure().floatValue(),
                                String.valueOf(pressureBean.getPulse()),
                                2, pressureBean.getManufactureId());
                            records.add(recordBean);
                        }
                        // If every reading was skipped for a null pressure, records is empty and
                        // saveRecords is still called with it. This save runs on its own
                        // subscription, not the one held in disposable.
                        subscribe(recordRepository.saveRecords(records, sourceName),
                            new BaseObserver() {
                                @Override
                                public void onSuccess(Object result) {
                                    handleHealthBloodPressure((RecordBloodPressureSugarSuccessBean) result);
                                }

                                public void handleHealthBloodPressure(RecordBloodPressureSugarSuccessBean result) {
                                    if (view != null) {
                                        // The view is told to show a toast only when the save
                                        // result has a non-empty message.
                                        view.dismissLoadingDialog(result != null && !TextUtils.isEmpty(result.message));
                                        view.onSyncHealthBloodPressureSuccess(result);
                                    }
                                }

                                @Override
                                public void onFailure(Throwable e) {
                                    if (view != null) {
                                        view.dismissLoadingDialog(false);
                                        view.onSyncHealthBloodPressureFailed(e.getMessage());
                                    }
                                }
                            });
                    }
                } else {
                    if (view != null) {
                        view.dismissLoadingDialog(false);
                        view.onSyncSDKFailed(false, false);
                    }
                }
                // Called directly because the source never completes. Disposing here cancels the
                // pending timeout and drops any later emission, but the save started above keeps
                // running.
                onComplete();
            }

            @Override
            public void onSubscribe(Disposable d) {
                // Captured so onComplete and onDestroy can end this subscription.
                disposable = d;
            }

            @Override
            public void onError(Throwable e) {
                // Reached on the five-second timeout or on any error from the source. The dialog
                // is closed and a fixed error string is shown.
                if (view != null) {
                    view.dismissLoadingDialog(false);
                    view.onSyncSDKOutTime(R.string.health_hihealthkit_data_error_toast);
                }
                onComplete();
            }

            @Override
            public void onComplete() {
                if (disposable != null && !disposable.isDisposed()) {
                    disposable.dispose();
                }
            }
        });
    }

    /**
     * Adds display lists to the bean in place: one AwardButtonBean for each router property and
     * one CommHorizontalLevelBean for each pressure level. The work runs on a new thread, and the
     * result goes back to the view on the main thread. Both source lists must be non-null: a null
     * one makes a loop throw inside subscribe, and the view then gets no success callback.
     */
    private void processBloodPressure(BloodPressureBean bloodPressureBean,
        final boolean isShowLoading, final boolean isFirstLoad, final boolean isCanAddIntegral) {
        // A null bean ends the load with no success or failure callback to the view.
        if (bloodPressureBean == null) {
            return;
        }
        final BloodPressureBean bean = bloodPressureBean;
        Observable.create(new ObservableOnSubscribe<BloodPressureBean>() {
            @Override
            public void subscribe(ObservableEmitter<BloodPressureBean> e) throws Exception {
                bean.awardButtonList =
                    new ArrayList<>();
                for (RouterPropertiesBean propertiesBean : bean.routerProperties) {
                    AwardButtonBean buttonBean = new AwardButtonBean();
                    buttonBean.setButtonCaption(propertiesBean.getUrlDes());
                    buttonBean.setButtonUrl(propertiesBean.getUrl());
                    bean.awardButtonList.add(buttonBean);
                }
                bean.levelList = new ArrayList<>();
                for (BloodPressureValueBean valueBean : bean.pressureLevelList) {
                    CommHorizontalLevelBean levelBean = new CommHorizontalLevelBean();
                    levelBean.title = valueBean.desc;
                    // Only showFlag 2 marks a level as shown; for example, 2 gives true and 1
                    // gives false.
                    levelBean.localShowFlag = valueBean.showFlag == 2;
                    bean.levelList.add(levelBean);

                }
                // Emits the same object it changed, which is why accept can use bean instead of
                // its result argument.
                e.onNext(bean);
                e.onComplete();
            }
        })
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<BloodPressureBean>() {
        @Override
        public void accept(BloodPressureBean result) throws Exception {
            if (view != null) {
                view.onBloodPressureSuccess(bean, isShowLoading, isFirstLoad, isCanAddIntegral);
            }
        }
    });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (operationPositionHelper != null) {
            operationPositionHelper = null;
        }
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        if (recordRepository != null) {
            recordRepository = null;
        }
    }

    /**
     * A static nested class does not capture the presenter. The emitter is held only through a
     * weak reference, so if it has been collected the result is silently dropped.
     */
    private static class SyncResultCallback
        implements HealthDataCallback<HiHealthBloodPressureData> {
        private final WeakReference<ObservableEmitter<BloodPressureSyncBean>> listenerRef;

        SyncResultCallback(ObservableEmitter<BloodPressureSyncBean> emitter) {
            this.listenerRef = new WeakReference<>(emitter);
        }

        @Override
        public void onHealthDataResult(int resultCode, boolean hasAuth,
            HiHealthBloodPressureData data) {
            ObservableEmitter<BloodPressureSyncBean> emitter = listenerRef.get();
            if (emitter != null) {
                BloodPressureSyncBean bean = new BloodPressureSyncBean();
                bean.hasAuth = hasAuth;
                bean.resultCode = resultCode;
                bean.healthBloodPressureData = data;
                // After the timeout or the manual dispose in onComplete, the emitter counts as
                // disposed and a late result is not emitted.
                if (!emitter.isDisposed()) {
                    emitter.onNext(bean);
                }
            }
        }
    }
}
