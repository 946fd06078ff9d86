/*
 * Loads the "jzbanner" banner floor for the walk page and delivers it to the page callback inside
 * a YinHeAdvBean. loadData requests position "HRCtaskbanner", takes the first MembersFloat's
 * images, converts them with WalkAdvertisingConverter.mapToFloorBean and caches the floor in
 * tagCache slot 3, which buildAdvBean later reads. The first result is posted to a main-looper
 * Handler with a 500 ms delay, and statue tracks that delivery through READINESS, QUEUE and
 * COMPLETE. clear disposes the request, removes pending posts and empties the cache.
 */
package com.health.task.walk.contact.module;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.SparseArray;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSONObject;
import com.health.comm.operationposition.AdvertisingContract;
import com.health.comm.operationposition.HealthAdvertisingBean;
import com.health.task.walk.bean.WalkTaskAdvertisingFloorBean;
import com.health.task.walk.bean.YinHeAdvBean;
import com.health.task.walk.bean.YinHeAdvTagBean;
import com.health.task.walk.contact.WalkTaskPresenterImpl;
import com.cylevo.util.ListUtil;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.Collections;
import java.util.List;

/**
 * 描述: 步行页面 聚合数据
 */
public class WalkAdvertisingPresenterImpl extends WalkTaskBasePresenter<YinHeAdvBean> {

    /**
     * Floor beans by slot number; in this class only slot 3 (jzbanner) is written and read, and
     * writes happen in the subscriber after observeOn(mainThread).
     */
    private final SparseArray<YinHeAdvTagBean> tagCache;
    private Disposable disposable;
    private Handler handler;
    /**
     * Decides whether a new result is scheduled with delay, held while a post is pending, or
     * delivered at once.
     */
    private volatile CallBackStatue statue;

    public WalkAdvertisingPresenterImpl(AdvertisingContract.AdvertisingModel operationRequest) {
        super(operationRequest);
        tagCache = new SparseArray<>();
        handler = new Handler(Looper.getMainLooper());
        statue = CallBackStatue.READINESS;
    }
    @SuppressLint("CheckResult")
    @Override
    public void loadData(boolean refresh, final WalkTaskPresenterImpl.DataCallback<YinHeAdvBean> callback) {
        // Nothing is requested without an advertising model or a callback, and the refresh flag is
        // not read.
        if (operationRequest == null
                || callback == null
        ) return;
        // A cached usable floor makes loadData do nothing, so the callback is not called again for
        // it; a missing or unusable floor triggers a new request.
        if (tagCache.get(3) == null || !tagCache.get(3).isCanUsed()) {
            Flowable<WalkTaskAdvertisingFloorBean> flowable = requestMembersFloat(operationRequest, "HRCtaskbanner"
                    , "jzbanner")  /*先获取jzbanner*/
                    .map(new Function<HealthAdvertisingBean.MembersFloat, List<HealthAdvertisingBean.ImagesBean>>() {
                        @Override
                        public List<HealthAdvertisingBean.ImagesBean> apply(HealthAdvertisingBean.MembersFloat membersFloat) throws Exception {
                            return membersFloat.images;
                        }
                    })
                    .flatMap(WalkAdvertisingConverter.mapToFloorBean("jzbanner")); /*-->jzbanner*/
            // Disposing the earlier in-flight request stops two subscribers from writing the cache
            // and calling back.
            if (disposable != null && !disposable.isDisposed()) {
                disposable.dispose();
            }
            // Resetting to READINESS means the next result is delayed again, even after an earlier
            // load reached COMPLETE.
            statue = CallBackStatue.READINESS;
            disposable = flowable
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<WalkTaskAdvertisingFloorBean>() {
                        @Override
                        public void accept(WalkTaskAdvertisingFloorBean data) throws Exception {
                            // The cache is written before the state check, so a delayed runnable
                            // that runs later builds its bean from the newest floor.
                            tagCache.put(3, data);
                            if(statue == CallBackStatue.READINESS){
                                // postDelayed returns true when the post was queued, and the state
                                // then becomes QUEUE, so results arriving while it is pending only
                                // update the cache. If posting fails, the state stays READINESS
                                // and the next result tries again.
                                if (scheduleCallback(new Runnable() {
                                    @Override
                                    public void run() {
                                        statue = CallBackStatue.COMPLETE;
                                        callback.onSuccess(buildAdvBean());
                                    }
                                })) {
                                    statue = CallBackStatue.QUEUE;
                                }

                            }else if(statue == CallBackStatue.COMPLETE){
                                callback.onSuccess(buildAdvBean());
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            // Errors are only logged: the callback gets neither success nor
                            // failure, and the cache keeps its previous value.
                            Log.d("WalkAdvertising","accept: " + throwable.getMessage());
                        }
                    });
        }


    }

    private boolean scheduleCallback(@NonNull Runnable runnable) {
        // Delays by 500 ms on the main looper; postDelayed returns false when the message could
        // not be queued, for example when the looper is exiting.
        return handler.postDelayed(runnable, 500);
    }

    /**
     * Wraps slot 3 as the banner of a new YinHeAdvBean and marks that floor hadBack on its first
     * delivery; an empty slot gives a bean with a null banner.
     */
    private YinHeAdvBean buildAdvBean() {
        YinHeAdvTagBean jzbannerBean = tagCache.get(3);
        if (jzbannerBean != null && !jzbannerBean.getHadBack()) {
            jzbannerBean.setHadBack(true);
        }

        YinHeAdvBean advBean = new YinHeAdvBean();
        advBean.setBanner(jzbannerBean);
        return advBean;
    }


    /**
     * Requests one position with a single key and emits one MembersFloat for that key: either the
     * first parsed entry or a placeholder with no images.
     */
    public static Flowable<HealthAdvertisingBean.MembersFloat> requestMembersFloat(AdvertisingContract.AdvertisingModel operationRequest
            , String positionCode
            , final String key) {
        return WalkAdvertisingConverter.requestJson(operationRequest, positionCode, key)
                .flatMap(new Function<JSONObject, Flowable<HealthAdvertisingBean.MembersFloat>>() {
                    @Override
                    public Flowable<HealthAdvertisingBean.MembersFloat> apply(JSONObject jsonObject) throws Exception {
                        return extractMembersFloat(jsonObject, key);
                    }
                });
    }

    /**
     * 从Json 中获取第一条广告数据, 没有时返回空图片列表的数据
     */
    private static Flowable<HealthAdvertisingBean.MembersFloat> extractMembersFloat(JSONObject jsonObject, String key) {
        // A missing JSON object, key or entry gives a placeholder whose images list is empty but
        // not null, so mapToFloorBean produces a floor with canUsed false instead of failing in
        // Flowable.just.
        if (jsonObject == null || key == null || !jsonObject.containsKey(key)) {
            HealthAdvertisingBean.MembersFloat membersFloat = new HealthAdvertisingBean.MembersFloat();
            membersFloat.images = Collections.emptyList();
            return Flowable.just(membersFloat);
        }

        final List<HealthAdvertisingBean.MembersFloat> membersList = WalkAdvertisingConverter.parseMembers(jsonObject, key);
        if (ListUtil.isEmpty(membersList)) {
            HealthAdvertisingBean.MembersFloat membersFloat = new HealthAdvertisingBean.MembersFloat();
            membersFloat.images = Collections.emptyList();
            return Flowable.just(membersFloat);
        }

        // Only the first entry is used; for example, a key with three entries yields the first
        // entry's images.
        return Flowable.just(membersList)
                .map(new Function<List<HealthAdvertisingBean.MembersFloat>, HealthAdvertisingBean.MembersFloat>() {
                    @Override
                    public HealthAdvertisingBean.MembersFloat apply(List<HealthAdvertisingBean.MembersFloat> publishersBeanList) throws Exception {
                        return publishersBeanList.get(0);
                    }
                });
    }

    @Override
    public void clear() {
        // super.clear sets operationRequest to null, so a later loadData on this instance returns
        // at its first check.
        super.clear();
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        if(handler != null){
            // Dropping a queued delayed callback keeps the page callback from running after clear.
            handler.removeCallbacksAndMessages(null);
        }
        if(tagCache != null){
            tagCache.clear();
        }
    }

    /**
     * READINESS means nothing is queued, QUEUE means a delayed post is pending, and COMPLETE means
     * the first delivery has run.
     */
    private enum CallBackStatue{
        READINESS,
        QUEUE,
        COMPLETE
    }

}
