/*
 * Runs a callback once on the Android main thread after a delay. It uses an RxJava timer whose
 * subscription is kept so it can be disposed after the callback fires or the stream ends.
 * scheduleTimeout wires the timer to an anonymous Observer. Each of onNext, onError and onComplete
 * then calls disposeTimer, which disposes only a live subscription and logs when it does.
 */
package com.cylevo.util;

import androidx.annotation.NonNull;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * 延时工具
 */

public class DelayUtils {

    public interface TimeoutCallback {
        /**
         * Receives the value the timer emits, which for an RxJava timer is 0, not the elapsed
         * milliseconds.
         */
        void onTimeout(long time);
    }

    /**
     * 延时执行Callback
     *
     * @param delayMillis 延时长度
     * @param callback Callback
     */
    public static void scheduleTimeout(long delayMillis, final TimeoutCallback callback) {
        // A null callback returns before any timer is created, so nothing is scheduled.
        if (callback == null) {
            return;
        }
        // A one-element array lets the anonymous Observer store the Disposable it receives in
        // onSubscribe, because a captured local could not be assigned later.
        final Disposable[] disposables = new Disposable[1];
        //timer执行在异步线程
        Observable.timer(delayMillis, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Long>() {
            @Override
            public void onSubscribe(@NonNull Disposable disposable) {
                // onSubscribe runs before any emission, so disposables[0] is set by the time
                // onNext, onError or onComplete reads it.
                disposables[0] = disposable;
            }

            @Override
            public void onNext(@NonNull Long aLong) {
                //执行
                if (callback != null) {
                    // This runs on the main thread because of observeOn, and the callback finishes
                    // before the subscription is disposed.
                    callback.onTimeout(aLong);
                    disposeTimer(disposables[0]);
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                disposeTimer(disposables[0]);
            }

            @Override
            public void onComplete() {
                //定时器定时结束，并且触发了onNext()方法，销毁定时器
                disposeTimer(disposables[0]);
            }
        });
    }

    /**
     * 取消定时器
     *
     * @param disposable Disposable
     */
    public static void disposeTimer(Disposable disposable) {
        //销毁定时器
        if (null != disposable && !disposable.isDisposed()) {
            disposable.dispose();
            LogUtil.print("====定时器取消======");
        }
    }
}
