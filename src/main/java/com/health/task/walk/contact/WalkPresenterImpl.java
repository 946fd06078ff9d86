/*
 * Syncs third-party step data for the walk page. startSdkSync wraps the Huawei health SDK callback
 * in an Rx stream with a five-second timeout and passes the first result to the view.
 * startStepSync uploads step records through the model and reports the coupon result or the error
 * to the view. requestReward is handed on to a separate take-cash presenter. The SDK stream's
 * disposable is kept in subscription, and onDestroy disposes it and destroys the take-cash
 * presenter.
 */
package com.health.task.walk.contact;

import androidx.fragment.app.FragmentActivity;

import com.base.mvp.BasePresenter;
import com.base.nethelper.BaseObserver;
import com.health.R;
import com.health.bean.BindingDeviceObtainCouponBean;
import com.health.bean.HwStepNumSyncBean;
import com.health.comm.walktakecash.WalkTakeCashContract;
import com.health.comm.walktakecash.WalkTakeCashPresenterImpl;
import com.health.sp.AppPrefs;
import com.health.sp.DeviceSourceOnOffEnum;
import com.health.sp.SportTaskTypeEnum;
import com.health.task.walk.bean.StepSourceBean;
import com.pa.health.jlogger.JLogger;
import com.cylevo.app.BaseApplication;
import com.cylevo.util.ListUtil;
import com.cylevo.util.hwHealth.HwHealthUtil;
import com.cylevo.util.hwHealth.bean.HiHealthStepNumData;
import com.cylevo.util.hwHealth.callback.HealthDataCallback;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * 走路挣钱页面 第三方 步数同步 模块
 */
public class WalkPresenterImpl extends BasePresenter<StepSyncContract.StepSyncModel, StepSyncContract.StepSyncView>
        implements StepSyncContract.StepSyncPresenter {

    /**
     * Disposable of the current SDK fetch; it is set in onSubscribe and disposed after the first
     * result, on error or in onDestroy.
     */
    private io.reactivex.disposables.Disposable subscription;

    /**
     * Turns the SDK callback into emitter events. The emitter is held weakly, so a pending SDK
     * callback does not keep a finished stream alive.
     */
    private static class StepNumCallback implements HealthDataCallback<HiHealthStepNumData> {

        private final WeakReference<ObservableEmitter<HwStepNumSyncBean>> subscriberRef;

        StepNumCallback(ObservableEmitter<HwStepNumSyncBean> subscriber) {
            subscriberRef = new WeakReference<ObservableEmitter<HwStepNumSyncBean>>(subscriber);
        }

        @Override
        public void onHealthDataResult(int resultCode, boolean hasAuth, HiHealthStepNumData data) {
            ObservableEmitter<HwStepNumSyncBean> subscriber = subscriberRef.get();
            // If the emitter has been collected or disposed, the result is dropped without notice.
            if(subscriber != null) {
                HwStepNumSyncBean bean = new HwStepNumSyncBean();
                bean.hasAuth = hasAuth;
                bean.resultCode = resultCode;
                bean.healthStepNumData = data;
                if(!subscriber.isDisposed()) {
                    subscriber.onNext(bean);
                }
            }
        }
    }

    /**
     * Creates its own StepSyncModelImpl and gives the same view to the take-cash presenter.
     */
    public WalkPresenterImpl(FragmentActivity context, StepSyncContract.StepSyncView view) {
        super(context, new StepSyncModelImpl(), view);
        takeCashPresenter = new WalkTakeCashPresenterImpl(view);
    }

    /**
     * 获取华为sdk步数
     */
    @Override
    public void startSdkSync() {

        // The SDK query runs on an io thread and results are delivered on the main thread. If no
        // result arrives within 5 seconds, timeout raises onError. The emitter never completes by
        // itself, so the stream ends only when the first result is handled or when it times out.
        Observable.create(new ObservableOnSubscribe<HwStepNumSyncBean>(){
            //一旦有订阅者订阅这个发射器即subscribe()，这一段代码就会自动执行
            @Override
            public void subscribe(ObservableEmitter<HwStepNumSyncBean> e) throws Exception {
                HwHealthUtil.queryAuthAndFetch(new StepNumCallback(e),true,HwHealthUtil.HwHealthType.STEP_NUM);
            }
        })
                .timeout(5L, TimeUnit.SECONDS)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<HwStepNumSyncBean>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        subscription = d;
                    }

                    @Override
                    public void onNext(HwStepNumSyncBean hwStepNumSyncBean) {
                        handleStepNumSync(hwStepNumSyncBean);
                    }

                    // Every error, not only the timeout, shows the timeout message to the view.
                    @Override
                    public void onError(Throwable e) {
                        if(view != null) {
                            view.onSyncSDKOutTime(R.string.health_sync_hw_sdk_step_time_out);
                        }
                        JLogger.log(BaseApplication.getInstance(),"2.HiHealthDataQueryOnResult","timeOut");
                        // Calls the local onComplete to dispose the subscription.
                        onComplete();
                    }

                    @Override
                    public void onComplete() {
                        if(subscription != null && !subscription.isDisposed()) {
                            subscription.dispose();
                        }
                    }

                    // Success needs resultCode 0, granted auth and a view. It is then reported
                    // only when the list holds exactly one non-null entry; a non-empty list of any
                    // other size fires no view callback.
                    public void handleStepNumSync(HwStepNumSyncBean bean) {
                        if (bean.resultCode == 0 && bean.hasAuth && view != null) {
                            HiHealthStepNumData sportData = bean.healthStepNumData;
                            if(sportData != null && !ListUtil.isEmpty(sportData.getHealthStepNumList())){
                                List<HiHealthStepNumData.HiHealthStepNumBean> healthStepNumBeans = sportData.getHealthStepNumList();
                                if (healthStepNumBeans.size() == 1 && healthStepNumBeans.get(0) != null) {
                                    view.onSyncHwSDKStepSuccess(healthStepNumBeans.get(0));
                                }
                            }else{//无数据
                                view.onSyncSDKFailed(bean.hasAuth,false);
                            }
                        } else if(view != null){
                            // When auth is missing, the stored HW SDK switch is reset to none
                            // before failure is reported. A non-zero resultCode with auth reports
                            // failure only.
                            if(!bean.hasAuth){
                                //判断为用户已删除权限，重置开关为零状态
                                AppPrefs.setSportTaskSwitch(SportTaskTypeEnum.HW_SDK_STEP,DeviceSourceOnOffEnum.ONOFF_NONE);
                            }
                            view.onSyncSDKFailed(bean.hasAuth,false);
                        }
                        // Disposing here cancels the timeout and ignores any later SDK callbacks.
                        onComplete();
                    }
                });
    }



    /**
     * 步数同步
     * @param list 上传步数bean
     */
    @Override
    public void startStepSync(List<StepSourceBean> list, String type) {
        // A null or empty list returns without a request and without any view callback.
        if (ListUtil.isEmpty(list)) {
            return;
        }
        subscribe(model.syncSteps(list, type), new BaseObserver<BindingDeviceObtainCouponBean>(){

            @Override
            public void onSuccess(BindingDeviceObtainCouponBean couponBean) {
                handleCouponResult(couponBean);
            }

            // Logs the error and gives the view a null bean and the message, or an empty string
            // when the throwable is null.
            @Override
            public void onFailure(Throwable t) {
                final Map<String,String> map = new HashMap<>();
                map.put("result",String.valueOf(false));
                map.put("errorStr",t!=null?t.getMessage():"t==null");
                JLogger.log(BaseApplication.getInstance(),"4.hw_net_sync_step_back",map);
                if(view!=null){
                    view.onObtainCouponComplete(null,t == null ? "" : t.getMessage());
                }
            }

            public void handleCouponResult(BindingDeviceObtainCouponBean couponBean) {
                // A null coupon on success is neither logged nor reported to the view.
                if(view != null && couponBean != null){
                    final Map<String,String> map = new HashMap<>();
                    map.put("result",String.valueOf(true));
                    map.put("resultBean", com.alibaba.fastjson.JSON.toJSONString(couponBean));
                    JLogger.log(BaseApplication.getInstance(),"4.hw_net_sync_step_back",map);
                    view.onObtainCouponComplete(couponBean, null);
                }
            }

        });
    }

    private WalkTakeCashContract.WalkTakeCashPresenter takeCashPresenter;

    @Override
    public void requestReward() {
        // Hands on to the take-cash presenter; it does nothing if that presenter is null.
        if (takeCashPresenter!=null){
            takeCashPresenter.requestReward();
        }
    }

    /**
     * Stops any pending SDK fetch so that its callbacks cannot reach a destroyed view, then
     * destroys the take-cash presenter.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if(subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
        }
        if (takeCashPresenter!=null){
            takeCashPresenter.onDestroy();
        }
    }

}
