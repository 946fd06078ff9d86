/*
 * Drives the blood sugar screen along two independent paths. loadBloodSugar first runs a
 * credit-status check inherited from TaskPageCheckCreditStatuePresent. It then subscribes to the
 * model's list request and forwards success or failure, with the caller's three flags, to the
 * view. syncHiHealthData shows a dialog and asks HwHealthUtil for blood sugar data on an IO thread
 * under a five-second timeout. It converts the returned entries into record beans and hands them
 * to saveBloodSugarRecords, which uploads them through RecordBloodSugarModelImpl and reports the
 * result. The sync subscription lives in the shared disposable field, which both the sync observer
 * and onDestroy dispose.
 */
package com.health.bloodsugar.present;

import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.health.R;
import com.health.bean.BloodSugarSyncBean;
import com.health.bean.HealthBloodSugarBean;
import com.health.bean.HealthBloodSugarRecordBean;
import com.health.bean.RecordBloodPressureSugarSuccessBean;
import com.health.bloodsugar.model.BloodSugarRepository;
import com.health.bloodsugar.record.RecordBloodSugarModelImpl;
import com.health.comm.operationposition.AdvertisingModelImpl;
import com.health.task.creditstatue.CreditStatueCallback;
import com.health.task.creditstatue.TaskPageCheckCreditStatuePresent;
import com.cylevo.util.hwHealth.HwHealthUtil;
import com.cylevo.util.hwHealth.bean.HiHealthBloodSugarData;
import com.cylevo.util.hwHealth.callback.HealthDataCallback;
import com.cylevo.util.ListUtil;
import com.base.nethelper.BaseObserver;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class HealthBloodSugarPresenterImpl extends TaskPageCheckCreditStatuePresent<HealthBloodSugarContract.Model, HealthBloodSugarContract.View>
        implements HealthBloodSugarContract.Presenter {
    private AdvertisingModelImpl operationPosition = new AdvertisingModelImpl();
    /**
     * Uploads the converted SDK readings. onDestroy sets it to null, so saveBloodSugarRecords must
     * not run after that.
     */
    private RecordBloodSugarModelImpl recordRepository = new RecordBloodSugarModelImpl();
    /**
     * Holds the subscription of the latest sync. Each syncHiHealthData call overwrites it in
     * onSubscribe, so only the most recent sync is disposed.
     */
    private Disposable disposable;
    public HealthBloodSugarPresenterImpl(FragmentActivity activity, HealthBloodSugarContract.View view) {
        // BloodSugarRepository is given to the base class as the Model whose requestBloodSugar
        // feeds loadBloodSugar.
        super(activity, new BloodSugarRepository(), view);
    }

    @Override
    public void loadBloodSugar(final boolean showDialog, final boolean forceRefresh, final boolean fromCache) {
        // A true result means the check has taken over, so the method returns and the callback
        // decides what follows. On success it calls loadBloodSugar again with the same flags, so
        // the check runs again before the request. On failure the view gets the message as a list
        // failure.
        if(checkCreditStatue("HRC_xtgl_pajkbd", new CreditStatueCallback() {
            @Override
            public void onSuccess() {
                loadBloodSugar(showDialog, forceRefresh, fromCache);
            }

            @Override
            public void onFailure(String message) {
                if (view != null) {
                    view.getBloodSugarFailed(showDialog, message);
                }
            }
        })) {
            return;
        }
        // The three flags are only passed back to the view, which decides dialog, refresh and
        // cache handling from them.
        subscribe(model.requestBloodSugar(showDialog), new BaseObserver<HealthBloodSugarBean>() {
            @Override
            public void onSuccess(HealthBloodSugarBean sugarBean) {
                handleBloodSugar(sugarBean);
            }

            private void handleBloodSugar(final HealthBloodSugarBean sugarBean) {
                if (null != view) {
                    view.getBloodSugarSuccess(sugarBean, showDialog, forceRefresh, fromCache);
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
                if (null != view) {
                    // getMessage may return null, so the view can receive a null message.
                    view.getBloodSugarFailed(showDialog, throwable.getMessage());
                }
            }
        });
    }

    @Override
    public void syncHiHealthData(final String orgid) {
        if (view != null) {
            view.showLoadingDialog();
        }
        System.currentTimeMillis();
        // Wrapping the SDK query in Observable.create turns its callback result into a single
        // emission.
        Observable.create(new ObservableOnSubscribe<BloodSugarSyncBean>() {
            @Override
            public void subscribe(ObservableEmitter<BloodSugarSyncBean> e) throws Exception {
                HwHealthUtil.queryAuthAndFetch(new WeakResultCallback(e), true, HwHealthUtil.HwHealthType.BLOOD_SUGAR);
            }
        }).timeout(5L, TimeUnit.SECONDS).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Observer<BloodSugarSyncBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Stored so onComplete and onDestroy can stop the SDK stream.
                disposable = d;
            }

            @Override
            public void onNext(BloodSugarSyncBean bloodSugarSyncBean) {
                handleSyncBean(bloodSugarSyncBean);

            }
            
            private void handleSyncBean(BloodSugarSyncBean bloodSugarSyncBean) {
                // There are three outcomes. If authorized with at least one complete entry, the
                // entries are saved. If authorized but with no list or no usable entry,
                // onSyncSDKFailed(true, false) is called. Any other result code or missing
                // authorization gives onSyncSDKFailed(false, false).
                if (bloodSugarSyncBean.resultCode == 0 && bloodSugarSyncBean.hasAuth) {
                    HiHealthBloodSugarData bloodSugarData = bloodSugarSyncBean.healthBloodSugarData;
                    if (bloodSugarData != null && !ListUtil.isEmpty(bloodSugarData.getHealthBloodSugarList())) {
                        List<HiHealthBloodSugarData.HiHealthBloodSugarBean> bloodSugarBeans = bloodSugarData.getHealthBloodSugarList();
                        List<HealthBloodSugarRecordBean> sugarRecords = new ArrayList<>();
                        for (HiHealthBloodSugarData.HiHealthBloodSugarBean bloodSugarBean : bloodSugarBeans) {
                            // The Date constructor reads getStartTime as epoch milliseconds.
                            Date datetime = new Date(bloodSugarBean.getStartTime());
                            // Entries without a type or a value are skipped. If every entry is
                            // skipped, it fails as no reading.
                            if (bloodSugarBean.getSugarType() == null || bloodSugarBean.getSugarValue() == null) {
                                continue;
                            }
                            // The null check above is what makes unboxing the type and value here
                            // safe from a NullPointerException.
                            sugarRecords.add(new HealthBloodSugarRecordBean(bloodSugarBean.getSugarType().intValue(), datetime, bloodSugarBean.getSugarValue().floatValue(),
                                    2, bloodSugarBean.getManufactureId()));
                        }
                        if (!sugarRecords.isEmpty()) {
                            // The dialog stays open here, and saveBloodSugarRecords dismisses it
                            // when the upload finishes.
                            saveBloodSugarRecords(sugarRecords, orgid);
                        } else if (view != null) {
                            view.dismissLoadingDialog(false);
                            view.onSyncSDKFailed(true, false);
                        }
                    } else if (view != null) {
                        view.dismissLoadingDialog(false);
                        view.onSyncSDKFailed(true, false);
                    }
                } else if (view != null) {
                    view.dismissLoadingDialog(false);
                    view.onSyncSDKFailed(false, false);
                }
                // onComplete is called directly, since the emitter never completes, to dispose the
                // stream after its single result. Disposing also cancels the pending timeout.
                onComplete();
            }

            @Override
            public void onError(Throwable e) {
                // Any error, not only the five-second timeout, is shown with the data-error toast.
                if (view != null) {
                    view.dismissLoadingDialog(false);
                    view.onSyncSDKOutTime(R.string.health_hihealthkit_data_error_toast);
                }
                onComplete();
            }

            @Override
            public void onComplete() {
                // Disposes only a live subscription, since onNext, onError and a later onDestroy
                // can all reach this point.
                if (null != disposable && !disposable.isDisposed()) {
                    disposable.dispose();
                }
            }
        });
    }

    /**
     * Takes over the dialog from syncHiHealthData, so each path below must dismiss it.
     */
    public void saveBloodSugarRecords(List<HealthBloodSugarRecordBean> records, String orgid) {
        subscribe(recordRepository.saveRecords(records, orgid), new BaseObserver<RecordBloodPressureSugarSuccessBean>() {
            @Override
            public void onSuccess(RecordBloodPressureSugarSuccessBean recordBloodPressureSugarSuccessBean) {
                handleSaveResult(recordBloodPressureSugarSuccessBean);
            }

            public void handleSaveResult(RecordBloodPressureSugarSuccessBean recordBloodPressureSugarSuccessBean) {
                if (view != null) {
                    // The flag is true only for a non-null result with a non-empty message. For
                    // example, a result whose message is "" passes false.
                    view.dismissLoadingDialog(recordBloodPressureSugarSuccessBean != null && !TextUtils.isEmpty(recordBloodPressureSugarSuccessBean.message));
                    view.onSyncHealthBloodSugarSuccess(recordBloodPressureSugarSuccessBean);
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
                if (view != null) {
                    view.dismissLoadingDialog(false);
                    // getMessage may be null here as well.
                    view.onSyncHealthBloodSugarFailed(throwable.getMessage());
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops a sync still waiting on the SDK so that its result no longer reaches the observer.
        if (null != disposable && !disposable.isDisposed()) {
            disposable.dispose();
        }
        if (null != operationPosition) {
            operationPosition = null;
        }
        if (null != recordRepository) {
            recordRepository = null;
        }
    }

    /**
     * Static, so it holds no reference to the presenter. The emitter is held only weakly, and if
     * it is gone the SDK result is dropped and only the timeout ends the stream.
     */
    private static class WeakResultCallback implements HealthDataCallback<HiHealthBloodSugarData> {
        private final WeakReference<ObservableEmitter<BloodSugarSyncBean>> reference;
        WeakResultCallback(ObservableEmitter<BloodSugarSyncBean> e) {
            reference = new WeakReference<>(e);
        }

        @Override
        public void onHealthDataResult(int resultCode, boolean hasAuth, HiHealthBloodSugarData healthCalorieData) {
            ObservableEmitter<BloodSugarSyncBean> e = reference.get();
            if (e != null) {
                BloodSugarSyncBean healthCalorieSyncBean = new BloodSugarSyncBean();
                healthCalorieSyncBean.hasAuth = hasAuth;
                healthCalorieSyncBean.resultCode = resultCode;
                healthCalorieSyncBean.healthBloodSugarData = healthCalorieData;
                // Skips the emission once the stream has ended, for example after the timeout or
                // onDestroy disposed it.
                if (!e.isDisposed()) {
                    e.onNext(healthCalorieSyncBean);
                }
            }
        }
    } 
}
