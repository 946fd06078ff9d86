/*
 * Loads the credit page's banner ad floor: it requests the members-float ad for this page, turns
 * its images into floor beans tagged with floor type 5, and hands them to the callback on the main
 * thread. The first banner of a load is held back 500 ms on a main-looper Handler, so banners
 * arriving in that window replace it and only the latest is sent. The status field moves from
 * READINESS to QUEUE to COMPLETE to track this, and after COMPLETE each new banner is sent at
 * once. release cancels both the request and any pending delayed send.
 */
package com.health.newcreditdetails.presenter.model;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.NonNull;

import com.health.comm.operationposition.HealthAdvertisingBean;
import com.health.newcreditdetails.bean.netdata.CreditPageFloors;
import com.health.newcreditdetails.presenter.base.CreditPageLoader;
import com.health.task.walk.bean.WalkTaskAdvertisingFloorBean;
import com.health.task.walk.bean.YinHeAdvTagBean;
import com.health.task.walk.contact.module.WalkAdvertisingConverter;
import com.health.task.walk.contact.module.WalkAdvertisingPresenterImpl;
import com.cylevo.util.LogUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.List;

public class CreditAdvertisingPresenterImpl extends CreditPageLoader<CreditPageFloors> {

    private enum CallBackStatue {
        READINESS,
        QUEUE,
        COMPLETE
    }

    /**
     * Only slot 0 is ever written, by each arriving banner, so the newest banner overwrites the
     * earlier one.
     */
    YinHeAdvTagBean[] banners = new YinHeAdvTagBean[2];

    private Disposable disposable;
    private Handler handler;
    /**
     * Written by both the subscriber and the delayed runnable; both run on the main thread,
     * because results are observed on mainThread and the Handler uses the main looper.
     */
    private volatile CallBackStatue status;

    public CreditAdvertisingPresenterImpl(int type) {
        super(type);
        handler = new Handler(Looper.getMainLooper());
        status = CallBackStatue.READINESS;
    }

    @Override
    public void load(boolean firstload,
        final LoadCallback<CreditPageFloors> callback) {
        if (getModel() == null || callback == null) {
            return;
        }
        // Each load restarts the hold-back cycle, so the first banner of a new load is delayed
        // again even after an earlier COMPLETE.
        status = CallBackStatue.READINESS;

        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        // The request chain goes from the members-float result to its images list, then to floor
        // beans through WalkAdvertisingConverter, then sets floorType to 5 before switching to the
        // main thread.
        disposable = WalkAdvertisingPresenterImpl.requestMembersFloat(getModel(), "MyHealthCredit", "MyHealthCreditAD")
            .map(
                new Function<HealthAdvertisingBean.MembersFloat, List<HealthAdvertisingBean.ImagesBean>>() {
                    public List<HealthAdvertisingBean.ImagesBean> extractImages(
                        HealthAdvertisingBean.MembersFloat mf) throws Exception {
                        return mf.images;
                    }

                    @Override
                    public List<HealthAdvertisingBean.ImagesBean> apply(HealthAdvertisingBean.MembersFloat o)
                        throws Exception {
                        return extractImages(o);
                    }
                })
            .flatMap(WalkAdvertisingConverter.mapToFloorBean("MyHealthCreditAD"))
            .map(new Function<WalkTaskAdvertisingFloorBean, WalkTaskAdvertisingFloorBean>() {
                public WalkTaskAdvertisingFloorBean setFloorType(
                    WalkTaskAdvertisingFloorBean b) throws Exception {
                    // Every bean from this loader carries floorType 5 before it reaches the
                    // callback.
                    b.floorType = 5;
                    return b;
                }

                @Override
                public WalkTaskAdvertisingFloorBean apply(WalkTaskAdvertisingFloorBean o) throws Exception {
                    return setFloorType(o);
                }
            })
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                new Consumer<WalkTaskAdvertisingFloorBean>() {
                    public void handleBanner(WalkTaskAdvertisingFloorBean banner) throws Exception {
                        if (banner == null) {
                            return;
                        }
                        banners[0] = banner;
                        LogUtil.e("StrategyModulePresenter",
                            "banner广告返回：" + Thread.currentThread().getName() + ","
                                + com.alibaba.fastjson.JSON.toJSONString(banner));
                        // Worked case: banners A then B arrive 100 ms apart. A finds READINESS,
                        // schedules the send and sets QUEUE. B only overwrites slot 0. At 500 ms
                        // the runnable sends B and sets COMPLETE, and a later banner C takes the
                        // COMPLETE branch and is sent immediately.
                        if (status == CallBackStatue.READINESS) {
                            // postDelayed returns false when the Handler could not queue the
                            // runnable; status then stays READINESS and the next banner tries to
                            // schedule again.
                            if (postRunnable(new Runnable() {
                                @Override
                                public void run() {
                                    //发送
                                    CreditPageFloors data = buildPageData();
                                    LogUtil.e("StrategyModulePresenter",
                                        "发送数据：" + Thread.currentThread().getName() + ","
                                            + com.alibaba.fastjson.JSON.toJSONString(data));
                                    // Marks the hold-back as finished so any later banner of this
                                    // load skips the delay.
                                    status = CallBackStatue.COMPLETE;
                                    callback.onSuccess2(getType(), data);
                                }
                            })) {
                                //进入队列，不发送
                                LogUtil.e("StrategyModulePresenter", "进入排序队列，不发送");
                                status = CallBackStatue.QUEUE;
                            }
                        } else if (status == CallBackStatue.COMPLETE) {
                            callback.onSuccess2(getType(), buildPageData());
                        }
                    }

                    @Override
                    public void accept(WalkTaskAdvertisingFloorBean o) throws Exception {
                        handleBanner(o);
                    }
                },
                new Consumer<Throwable>() {
                    public void handleError(Throwable error) throws Exception {
                        // Failures are only logged; onError is not called, so the callback hears
                        // nothing when the ad request fails.
                        Log.d("StrategyModulePresenter", "onError: " + error.getMessage());
                    }

                    @Override
                    public void accept(Throwable o) throws Exception {
                        handleError(o);
                    }
                });

    }

    private boolean postRunnable(@NonNull Runnable r) {
        // Queues r on the main looper to run after 500 ms; the result tells whether it was queued.
        return handler.postDelayed(r, 500);
    }

    /**
     * Each call gets a fresh page object from CreditPageFloors.obtain. walkAdFloor is filled only
     * when slot 0 holds a banner not yet handed out, and the cast holds because that slot only
     * ever receives WalkTaskAdvertisingFloorBean.
     */
    private CreditPageFloors buildPageData() {
        CreditPageFloors data = CreditPageFloors.obtain();
        YinHeAdvTagBean banner = takeBanner(0);
        if (banner != null) {
            data.walkAdFloor = (WalkTaskAdvertisingFloorBean) banner;
        }
        return data;
    }

    /**
     * Hands a banner out at most once by setting its hadBack flag. Asking again for the same
     * banner returns null; for example, a second buildPageData before a new banner arrives leaves
     * walkAdFloor unset.
     */
    private YinHeAdvTagBean takeBanner(int index) {
        YinHeAdvTagBean banner = banners[index];
        if (banner != null && !banner.getHadBack()) {
            banner.setHadBack(true);
            return banner;
        }
        return null;
    }

    @Override
    public void release() {
        super.release();
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        if (handler != null) {
            // Removing every callback and message drops a queued delayed send, so no send from
            // that runnable fires after release.
            handler.removeCallbacksAndMessages(null);
        }
    }
}
