/*
 * Drives the walk screen: it requests walk info, banners and wish data from WalkModelImpl through
 * the base subscribe helper, and turns router properties into award buttons and ad entries into
 * BannerModels on a new thread before delivering them on the main thread. syncHwSteps asks
 * HwHealthUtil for step data inside an Observable with a five-second timeout and translates the
 * first result into auth-state or step calls. syncSteps uploads steps and logs the outcome. The
 * one shared state is the HW sync Disposable, released after one result and in onDestroy; every
 * view call first checks that view is non-null.
 */
package com.health.exercise.walk;

import com.alibaba.fastjson.JSON;
import com.base.mvp.BasePresenter;
import com.base.nethelper.BaseObserver;
import com.health.R;
import com.health.bean.AdcertisingBannerBean;
import com.health.bean.AwardButtonBean;
import com.health.bean.BindingDeviceObtainCouponBean;
import com.health.bean.ExerciseAdvertisingBean;
import com.health.bean.HealthWalkBean;
import com.health.bean.HwStepNumSyncBean;
import com.health.bean.RouterPropertiesBean;
import com.health.bean.SancunWishBean;
import com.health.sp.AppPrefs;
import com.health.sp.DeviceSourceOnOffEnum;
import com.health.sp.HuaWeiAccreditEnum;
import com.pa.health.lib.common.bean.BannerModel;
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
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class WalkPresenterImpl extends BasePresenter<WalkContract.WalkModel, WalkContract.WalkView> implements WalkContract.WalkPresenter {

    /**
     * Subscription of the latest syncHwSteps call; each call replaces it, so only the newest one
     * can be disposed by onComplete or onDestroy.
     */
    private Disposable disposable;

    /**
     * Each presenter makes its own WalkModelImpl.
     */
    WalkPresenterImpl(WalkContract.WalkView view) {
        super(new WalkModelImpl(), view);
    }

    @Override
    public void loadWalk(final boolean isRefresh) {
        // isRefresh is captured and passed unchanged to showWalkInfo on success or to
        // showWalkError on failure.
        subscribe(model.fetchWalkInfo(), new BaseObserver<HealthWalkBean>() {
            @Override
            public void onSuccess(HealthWalkBean t) {
                onWalkLoaded(t);
            }

            public void onWalkLoaded(HealthWalkBean walk) {
                if (view != null) {
                    handleWalkInfo(walk, isRefresh);
                }
            }

            @Override
            public void onFailure(Throwable t) {
                if (view != null) {
                    // getMessage may be null; it is passed on as it is.
                    view.showWalkError(t.getMessage(), isRefresh);
                }
            }
        });
    }

    @Override
    public void loadAdvertising() {
        subscribe(model.fetchAdvertising(), new BaseObserver<ExerciseAdvertisingBean>() {
            @Override
            public void onSuccess(ExerciseAdvertisingBean t) {
                onAdvertisingLoaded(t);
            }

            public void onAdvertisingLoaded(ExerciseAdvertisingBean exerciseAdvertising) {
                if (view != null) {
                    handleAdvertising(exerciseAdvertising);
                }
            }

            @Override
            public void onFailure(Throwable t) {
                if (view != null) {
                    view.showLoadError(t.getMessage());
                }
            }
        });
    }

    /**
     * Returns without any view call when the bean or its button list is null. Otherwise each
     * AdcertisingBannerBean becomes a BannerModel with its picture URL as thumbnail and its router
     * URL as link, keeping order, so two ads give a two-item list for showBanners.
     */
    private void handleAdvertising(final ExerciseAdvertisingBean exerciseAdvertising) {
        if (exerciseAdvertising == null || exerciseAdvertising.getButadd() == null) {
            return;
        }

        // fromArray gets one argument, the whole list, so it emits that list once and map converts
        // it in a single pass rather than item by item.
        Observable.fromArray(exerciseAdvertising.getButadd())
                .map(new Function<List<AdcertisingBannerBean>, List<BannerModel>>() {
                    @Override
                    public List<BannerModel> apply(List<AdcertisingBannerBean> advertisings) throws Exception {
                        List<BannerModel> bannerModels = new ArrayList<>();
                        for (AdcertisingBannerBean advertising : advertisings) {
                            BannerModel bannerModel = new BannerModel();
                            bannerModel.setThumbnailImage(advertising.getPicUrl());
                            bannerModel.setLinkUrl(advertising.getRouterUrl());
                            bannerModels.add(bannerModel);
                        }
                        return bannerModels;
                    }
                })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<BannerModel>>() {
                    @Override
                    public void accept(List<BannerModel> advertisings) throws Exception {
                        if (view != null) {
                            view.showBanners(advertisings);
                        }
                    }
                });
    }

    /**
     * With a null bean or null router properties, the bean, possibly null, goes straight to the
     * view. Otherwise each RouterPropertiesBean becomes an AwardButtonBean with urlDes as caption,
     * url as link and a fixed event ID, and the list is stored on the bean before showWalkInfo, so
     * the view gets the same bean with buttons added.
     */
    private void handleWalkInfo(final HealthWalkBean walkBean, final boolean isRefresh) {
        if (walkBean == null || walkBean.getRouterProperties() == null) {
            if (view != null) {
                view.showWalkInfo(walkBean, isRefresh);
            }
            return;
        }

        Observable.fromArray(walkBean.getRouterProperties())
                .map(new Function<List<RouterPropertiesBean>, List<AwardButtonBean>>() {
                    @Override
                    public List<AwardButtonBean> apply(List<RouterPropertiesBean> routerPropertiesBeans) throws Exception {
                        List<AwardButtonBean> awardButtonBeans = new ArrayList<>();
                        for (RouterPropertiesBean awardButton : routerPropertiesBeans) {
                            AwardButtonBean awardButtonBean = new AwardButtonBean();
                            awardButtonBean.setButtonCaption(awardButton.getUrlDes());
                            awardButtonBean.setButtonUrl(awardButton.getUrl());
                            awardButtonBean.setEventId("Health_sportsman_walkjump");
                            awardButtonBeans.add(awardButtonBean);
                        }
                        return awardButtonBeans;
                    }
                })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<AwardButtonBean>>() {
                    @Override
                    public void accept(List<AwardButtonBean> awardButtonBeans) throws Exception {
                        if (view != null) {
                            // The bean is changed only on the main thread, and only when a view is
                            // there to show it.
                            walkBean.setAwardButtonList(awardButtonBeans);
                            view.showWalkInfo(walkBean, isRefresh);
                        }
                    }
                });
    }

    @Override
    public void syncHwSteps() {
        // This Observable never completes by itself; it ends when handleStepNum disposes it after
        // the first result, or on timeout.
        Observable.create(new ObservableOnSubscribe<HwStepNumSyncBean>() {
            @Override
            public void subscribe(ObservableEmitter<HwStepNumSyncBean> e) throws Exception {
                // The callback holds the emitter only weakly; see StepNumCallback.
                HwHealthUtil.queryAuthAndFetch(new StepNumCallback(e), true, HwHealthUtil.HwHealthType.STEP_NUM);
            }
        }).timeout(5L, TimeUnit.SECONDS) //5秒超时.
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HwStepNumSyncBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Kept so the observer can cancel itself and onDestroy can cancel a
                        // pending query.
                        disposable = d;
                    }

                    @Override
                    public void onNext(HwStepNumSyncBean value) {
                        handleStepNum(value);
                    }

                    // Cases: resultCode 0 and authorized with no data or an empty list gives
                    // showAuthState(true, false); exactly one non-null entry gives showStepNum;
                    // two or more entries show nothing. Any other result calls
                    // showAuthState(hasAuth, false), and when not authorized first resets the HW
                    // SDK step switch to ONOFF_NONE. For example resultCode 1 with hasAuth true
                    // shows the auth state but leaves the switch alone.
                    public void handleStepNum(HwStepNumSyncBean bean) {
                        if (bean.resultCode == 0 && bean.hasAuth) {
                            if (view != null) {
                                HiHealthStepNumData healthStepNumData = bean.healthStepNumData;
                                if (healthStepNumData == null || ListUtil.isEmpty(healthStepNumData.getHealthStepNumList())) {
                                    view.showAuthState(bean.hasAuth, false);
                                } else {
                                    List<HiHealthStepNumData.HiHealthStepNumBean> healthStepNumList = healthStepNumData.getHealthStepNumList();
                                    if (healthStepNumList.size() == 1) {
                                        if (healthStepNumList.get(0) != null) {
                                            view.showStepNum(healthStepNumList.get(0));
                                        }
                                    }
                                }
                            }
                        } else {
                            if (view != null) {
                                if (!bean.hasAuth) {
                                    AppPrefs.setAccreditSwitch(HuaWeiAccreditEnum.HW_SDK_STEP, DeviceSourceOnOffEnum.ONOFF_NONE);
                                }
                                view.showAuthState(bean.hasAuth, false);
                            }
                        }
                        // This is the observer's own method, not a completion signal from
                        // upstream: it disposes the subscription, which also stops the timeout, so
                        // only the first result is handled.
                        onComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view != null) {
                            view.showMessageRes(R.string.health_sync_hw_sdk_step_time_out);
                        }
                        JLogger.log(BaseApplication.getInstance(), "2.HiHealthDataQueryOnResult", "timeOut");
                        onComplete();
                    }

                    @Override
                    public void onComplete() {
                        // Checked so that a second call does nothing.
                        if (disposable != null && !disposable.isDisposed()) {
                            disposable.dispose();
                        }
                    }
                });
    }

    /**
     * Static and weakly referencing the emitter, so a query that outlives the subscription does
     * not keep the emitter, and through it the anonymous observer and its presenter, reachable
     * from the HwHealthUtil callback.
     */
    private static class StepNumCallback implements HealthDataCallback<HiHealthStepNumData> {

        private final WeakReference<ObservableEmitter<HwStepNumSyncBean>> listenerRef;

        StepNumCallback(ObservableEmitter<HwStepNumSyncBean> listener) {
            listenerRef = new WeakReference<ObservableEmitter<HwStepNumSyncBean>>(listener);
        }

        @Override
        public void onHealthDataResult(int resultCode, boolean hasAuth, HiHealthStepNumData healthDataList) {
            // If the emitter was collected, or was disposed after a timeout or a handled result,
            // the result is dropped without notice.
            ObservableEmitter<HwStepNumSyncBean> listener = listenerRef.get();
            if (listener != null) {
                HwStepNumSyncBean wrap = new HwStepNumSyncBean();
                wrap.hasAuth = hasAuth;
                wrap.resultCode = resultCode;
                wrap.healthStepNumData = healthDataList;
                if (!listener.isDisposed()) {
                    listener.onNext(wrap);
                }
            }
        }
    }

    /**
     * A null or empty list returns at once with no request and no view call.
     */
    @Override
    public void syncSteps(List<StepBean> stepList, String requestNote, String phone) {
        if (ListUtil.isEmpty(stepList)) {
            return;
        }
        subscribe(model.uploadSteps(stepList, requestNote, phone), new BaseObserver<BindingDeviceObtainCouponBean>() {
            @Override
            public void onSuccess(BindingDeviceObtainCouponBean t) {
                onSyncSucceeded(t);
            }

            // A null coupon result is neither logged nor shown.
            public void onSyncSucceeded(BindingDeviceObtainCouponBean couponBean) {
                if (view != null) {
                    if (couponBean != null) {
                        Map<String, String> valueMap = new HashMap<>();
                        valueMap.put("result", String.valueOf(true));
                        valueMap.put("resultBean", JSON.toJSONString(couponBean));
                        JLogger.log(BaseApplication.getInstance(), "4.hw_net_sync_step_back", valueMap);
                        view.showCouponResult(couponBean);
                    }
                }
            }

            @Override
            public void onFailure(Throwable t) {
                // Failure is logged before the view check, so it is recorded even when no view is
                // attached.
                Map<String, String> valueMap = new HashMap<>();
                valueMap.put("result", String.valueOf(false));
                valueMap.put("errorStr", t != null ? t.getMessage() : "t==null");
                JLogger.log(BaseApplication.getInstance(), "4.hw_net_sync_step_back", valueMap);
                if (view != null) {
                    // A null throwable reaches the view as an empty message.
                    view.showSyncError(t == null ? "" : t.getMessage());
                }
            }
        });
    }

    @Override
    public void loadSancunWish() {
        subscribe(model.fetchSancunWish(), new BaseObserver<SancunWishBean>() {
            @Override
            public void onSuccess(SancunWishBean t) {
                onWishLoaded(t);
            }

            // The wish bean is forwarded unchanged, with no null check of its own.
            public void onWishLoaded(SancunWishBean wish) {
                if (view != null) {
                    view.showSancunWish(wish);
                }
            }

            @Override
            public void onFailure(Throwable t) {
                if (view != null) {
                    view.showWishError(t.getMessage());
                }
            }
        });
    }

    /**
     * After the base cleanup, cancels a pending HW step query so a late result or timeout cannot
     * reach the view.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}
