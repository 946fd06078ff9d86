/*
 * A countdown timer driven by a Handler that re-posts a single message type. start() fixes an
 * absolute end time on the elapsedRealtime clock. Each message then recomputes the time left from
 * that end time, so delays do not add up across ticks. onTick runs at most once per interval and
 * onFinish runs once the end time has passed.
 */
package com.cylevo.util;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

public abstract class CountdownTimer {
    /**
     * 以毫秒为单位的剩余时间
     */
    private final long millisInFuture;

    /**
     * 回调间隔时间（以毫秒为单位）
     */
    private final long countdownInterval;

    /**
     * Absolute end time on the SystemClock.elapsedRealtime() clock, set by start(); every message
     * compares against it.
     */
    private long stopTimeInFuture;
    private boolean cancelled = false;

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the timer, so
     * onTick and onFinish run on that thread.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            synchronized (CountdownTimer.this) {
                long millisLeft = stopTimeInFuture
                        - SystemClock.elapsedRealtime();

                // Once less than one interval remains, no further onTick fires; a single message
                // is delayed until the end time and then calls onFinish.
                if (millisLeft <= 0) {
                    onFinish();
                } else if (millisLeft < countdownInterval) {
                    // no tick, just delay until done
                    sendMessageDelayed(obtainMessage(MSG), millisLeft);
                } else {
                    long lastTickStart = SystemClock.elapsedRealtime();
                    onTick(millisLeft);

                    // take into account user's onTick taking time to execute

                    long delay = lastTickStart + countdownInterval - SystemClock.elapsedRealtime();
                    // special case: user's onTick took more than interval to
                    // complete, skip to next interval

                    while (delay < 0)
                        delay += countdownInterval;
                    // Checked so that a cancel() made from inside onTick stops the next message
                    // from being queued.
                    if (!cancelled) {
                        sendMessageDelayed(obtainMessage(MSG), delay);
                    }

                }
            }
        }
    };

    private final static int MSG = 1;

    /**
     * @param millisInFuture    毫秒数后完成
     * @param countDownInterval 回调间隔时间
     */
    public CountdownTimer(long millisInFuture, long countDownInterval) {
        this.millisInFuture = millisInFuture;
        countdownInterval = countDownInterval;
    }

    /**
     * 取消计数器计时。
     */
    public final void cancel() {
        handler.removeMessages(MSG);
        cancelled = true;
    }

    /**
     * 启动计数器，Timer在从调用start()开始计时。
     */
    public synchronized final CountdownTimer start() {
        // A zero or negative duration calls onFinish at once on the calling thread and never posts
        // a message.
        if (millisInFuture <= 0) {
            onFinish();
            return this;
        }
        stopTimeInFuture = SystemClock.elapsedRealtime() + millisInFuture;
        // The first message is handled without delay, so the first onTick usually arrives right
        // after start(). For example, with an interval of 1000 ms and an onTick that took 2500 ms,
        // the delay is 1000 - 2500 = -1500, which the loop raises to -500 and then to 500.
        handler.sendMessage(handler.obtainMessage(MSG));
        // Reset while the object lock is held; handleMessage takes the same lock, so an earlier
        // cancel() does not stop the new run.
        cancelled = false;
        return this;
    }

    /**
     * 间隔时间，OnTick()回调
     */
    public abstract void onTick(long millisUntilFinished);

    /**
     * 结束时候调用
     */
    public abstract void onFinish();
}
