/*
 * Collects the authorization status of five health data types from the health app and reports it
 * to one AllTypeAuthCallback as a single HwAllTypeAuthStatusBean. requestAuthStatus checks the
 * installed app's version and picks either one combined query or five single-type queries. Each
 * HwHealthUtil callback is wrapped in an Observable. Every subscription goes into the shared
 * CompositeDisposable so that release can stop pending deliveries once the owner no longer wants
 * results.
 */
package com.cylevo.util.hwHealth;

import android.text.TextUtils;

import com.cylevo.app.BaseApplication;
import com.cylevo.util.AppPackageUtil;
import com.cylevo.util.LogUtil;
import com.cylevo.util.hwHealth.bean.HwAllTypeAuthStatusBean;
import com.cylevo.util.hwHealth.bean.HwOneTypeAuthStatusBean;
import com.cylevo.util.hwHealth.callback.AllTypeAuthCallback;
import com.cylevo.util.hwHealth.callback.OneTypeAuthCallback;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function5;

import java.util.LinkedHashMap;
import java.util.Map;

public class HwHealthBridge {
    /**
     * Holds each subscription made by requestAuthStatus; release disposes it and drops the
     * reference.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Adapts the callback-style query for one type into an Observable that emits each reported
     * bean; it never completes or errors, so the stream ends only by disposal.
     */
    private Observable<HwOneTypeAuthStatusBean> getOneTypeAuthStatus(HwHealthUtil.HwHealthType healthType, int requestCode) {
        return Observable.create(new ObservableOnSubscribe<HwOneTypeAuthStatusBean>() {
            @Override
            public void subscribe(ObservableEmitter<HwOneTypeAuthStatusBean> emitter) throws Exception {
                HwHealthUtil.queryOneTypeAuthStatus(new OneTypeAuthCallback() {
                    @Override
                    public void onOneTypeResult(HwOneTypeAuthStatusBean oneTypeAuthStatusBean, int requestCode) {
                        // Each callback invocation becomes one emission, and the create emitter
                        // drops it once the subscriber has been disposed.
                        emitter.onNext(oneTypeAuthStatusBean);
                    }
                }, healthType, requestCode);
            }
        });
    }

    /**
     * Same adaptation as getOneTypeAuthStatus, but for one combined query that covers every type
     * in the array.
     */
    private Observable<HwAllTypeAuthStatusBean> getAllTypeAuthStatus(HwHealthUtil.HwHealthType[] healthType, int requestCode) {
        return Observable.create(new ObservableOnSubscribe<HwAllTypeAuthStatusBean>() {
            @Override
            public void subscribe(ObservableEmitter<HwAllTypeAuthStatusBean> emitter) throws Exception {
                HwHealthUtil.queryAllTypeAuthStatus(new AllTypeAuthCallback() {
                    @Override
                    public void onAllTypeResult(HwAllTypeAuthStatusBean hwAllTypeAuthStatusBean, int requestCode) {
                        emitter.onNext(hwAllTypeAuthStatusBean);
                    }
                }, healthType, requestCode);
            }
        });
    }

    /**
     * The reply reuses requestCode so a caller can match it to its request. No scheduler is
     * applied, so the query starts on the calling thread and the callback runs on whatever thread
     * HwHealthUtil reports on.
     */
    public void requestAuthStatus(AllTypeAuthCallback callback, int requestCode) {
        HwHealthUtil.HwHealthType[] type = new HwHealthUtil.HwHealthType[]{HwHealthUtil.HwHealthType.WEIGHT,
                HwHealthUtil.HwHealthType.SLEEP, HwHealthUtil.HwHealthType.STEP_NUM,
                HwHealthUtil.HwHealthType.BLOOD_PRESSURE, HwHealthUtil.HwHealthType.BLOOD_SUGAR};

        // A null or empty version string fails the check below and sends the request down the
        // five-query path.
        String appVersion = AppPackageUtil.getAppVersionName(BaseApplication.getInstance(), "com.huawei.health");
        Disposable disposable ;
        // From version 10.1.2.513 on, Huawei Health can be queried for all types at once
        if (AppPackageUtil.isAppInstalled("com.huawei.health") && !TextUtils.isEmpty(appVersion)
                && AppPackageUtil.compareVersion(appVersion, "10.1.2.513")>=0){
            disposable = getAllTypeAuthStatus(type,requestCode).subscribe(new Consumer<HwAllTypeAuthStatusBean>() {
                @Override
                public void accept(HwAllTypeAuthStatusBean hwAllTypeAuthStatusBean) throws Exception {
                    // A null bean is logged as the tag text and is still passed on to the
                    // callback.
                    LogUtil.d("HwHealthBridge",(hwAllTypeAuthStatusBean == null) ? "HwHealthBridge" : hwAllTypeAuthStatusBean.toString());
                    if (callback != null){
                        callback.onAllTypeResult(hwAllTypeAuthStatusBean,requestCode);
                    }
                }
            });
        }else {
            // zip waits until each of the five queries has emitted once and then combines those
            // first emissions into one map; if any query never answers, the callback is not
            // called.
            disposable = Observable.zip(getOneTypeAuthStatus(type[0],requestCode),
                    getOneTypeAuthStatus(type[1],requestCode),
                    getOneTypeAuthStatus(type[2],requestCode),
                    getOneTypeAuthStatus(type[3],requestCode),
                    getOneTypeAuthStatus(type[4],requestCode),
                    new Function5<HwOneTypeAuthStatusBean, HwOneTypeAuthStatusBean, HwOneTypeAuthStatusBean, HwOneTypeAuthStatusBean, HwOneTypeAuthStatusBean, Map<HwHealthUtil.HwHealthType,HwOneTypeAuthStatusBean>>() {
                        @Override
                        public Map<HwHealthUtil.HwHealthType,HwOneTypeAuthStatusBean> apply(HwOneTypeAuthStatusBean bean1, HwOneTypeAuthStatusBean bean2,
                                                            HwOneTypeAuthStatusBean bean3, HwOneTypeAuthStatusBean bean4, HwOneTypeAuthStatusBean bean5) throws Exception {
                            // LinkedHashMap keeps the order WEIGHT, SLEEP, STEP_NUM,
                            // BLOOD_PRESSURE, BLOOD_SUGAR for logging and iteration.
                            Map<HwHealthUtil.HwHealthType,HwOneTypeAuthStatusBean> map = new LinkedHashMap<>();
                            map.put(type[0],bean1);
                            map.put(type[1],bean2);
                            map.put(type[2],bean3);
                            map.put(type[3],bean4);
                            map.put(type[4],bean5);
                            return map;
                        }
                    }).subscribe(new Consumer<Map<HwHealthUtil.HwHealthType, HwOneTypeAuthStatusBean>>() {
                @Override
                public void accept(Map<HwHealthUtil.HwHealthType, HwOneTypeAuthStatusBean> map) throws Exception {
                    LogUtil.d("HwHealthBridge",(map == null) ? "HwHealthBridge" : map.toString());
                    if (callback != null){
                        HwAllTypeAuthStatusBean bean = new HwAllTypeAuthStatusBean();
                        // The combined installed flag is copied from the WEIGHT result only; for
                        // example, a null WEIGHT bean gives false even when SLEEP reports
                        // installed.
                        bean.setInstalled(map.get(type[0]) != null ? map.get(type[0]).isInstalled() : false);
                        bean.setAuthStatusBeanMap(map);
                        callback.onAllTypeResult(bean,requestCode);
                    }
                }
            });
        }
        // Both branches assign disposable before this line, so every request is tracked for
        // release.
        disposables.add(disposable);
    }

    /**
     * Disposes every tracked subscription, so a later answer from a pending query is not
     * forwarded, then clears the field; the null and isDisposed checks make a repeated call do
     * nothing.
     */
    public void release(){
        if (disposables != null && !disposables.isDisposed()){
            disposables.dispose();
            disposables = null;
        }
    }

}
