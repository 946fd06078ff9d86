package com.talvoro.live.countdown;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

import com.cylevo.util.LogUtil;

/**
 * Countdown driven by a Handler that re-times each tick against SystemClock.elapsedRealtime, so
 * ticks do not drift when onTick is slow and wall-clock changes have no effect.
 */
public abstract class TickCountDownTimer {

    /**
     * Total duration of the countdown in millis.
     */
    private final long millisInFuture;

    /**
     * The interval in millis that the user receives callbacks
     */
    private final long countDownInterval;

    private long stopTimeMillis;
    private boolean cancelled = false;

    /**
     * @param millisInFuture    The number of millis in the future from the call
     *   to {@link #start()} until the countdown is done and {@link #onFinish()}
     *   is called.
     * @param countDownInterval The interval along the way to receive
     *   {@link #onTick(long)} callbacks.
     */
    public TickCountDownTimer(long millisInFuture, long countDownInterval) {
        this.millisInFuture = millisInFuture;
        this.countDownInterval = countDownInterval;
    }

    private final String tag = "CountDownTimer-26";

    /**
     * Cancel the countdown.
     */
    public final synchronized void cancel() {
        // The flag covers a message that is already being handled when cancel runs; removeMessages
        // only drops queued ones.
        cancelled = true;
        handler.removeMessages(MSG);
    }

    /**
     * Start the countdown.
     */
    public synchronized final TickCountDownTimer start() {
        cancelled = false;
        // A zero or negative duration finishes at once, on the calling thread, with no onTick.
        if (millisInFuture <= 0) {
            onFinish();
            return this;
        }
        LogUtil.i(tag, "start → mMillisInFuture = " + millisInFuture + ", seconds = " + (millisInFuture / 1000));
        stopTimeMillis = SystemClock.elapsedRealtime() + millisInFuture;
        LogUtil.i(tag, "start → mStopTimeInFuture = " + stopTimeMillis);
        handler.sendMessage(handler.obtainMessage(MSG));
        return this;
    }
    /**
     * Callback fired on regular interval.
     * @param millisLeft The amount of time until finished.
     */
    public abstract void onTick(long millisLeft);

    /**
     * Callback fired when the time is up.
     */
    public abstract void onFinish();

    private static final int MSG = 1;

    // handles counting down
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // Same lock as cancel and start, so a cancel cannot interleave with a tick.
            synchronized (TickCountDownTimer.this) {
                if (cancelled) {
                    return;
                }
                long msBeforeNextTick;
                final long millisLeft = stopTimeMillis - SystemClock.elapsedRealtime();
                if (millisLeft <= 0) {
                    LogUtil.i(tag, "onFinish → millisLeft = " + millisLeft);
                    onFinish();
                } else {
                    final long lastTickStart = SystemClock.elapsedRealtime();
                    LogUtil.i(tag, "before onTick → lastTickStart = " + lastTickStart);
                    LogUtil.i(tag, "before onTick → millisLeft = " + millisLeft + ", seconds = " + (millisLeft / 1000));
                    onTick(millisLeft);

                    // take into account user's onTick taking time to execute
                    final long lastTickDuration = SystemClock.elapsedRealtime() - lastTickStart;
                    LogUtil.i(tag, "after onTick → lastTickDuration = " + lastTickDuration);
                    LogUtil.i(tag, "after onTick → elapsedRealtime = " + SystemClock.elapsedRealtime());
                    // Last partial interval: wait only the time left, less onTick's cost. With 400
                    // ms left and onTick taking 50 ms, the next message comes in 350 ms and then
                    // finishes.
                    if (millisLeft < countDownInterval) {
                        // just delay until finish
                        msBeforeNextTick = millisLeft - lastTickDuration;
                        LogUtil.i(tag, "millisLeft < mCountdownInterval!");
                        LogUtil.i(tag, "after onTick → delay1 = " + msBeforeNextTick);
                        if (msBeforeNextTick < 0) {
                            msBeforeNextTick = 0;
                        }
                        LogUtil.i(tag, "after onTick → delay2 = " + msBeforeNextTick);
                    } else {
                        msBeforeNextTick = countDownInterval - lastTickDuration;
                        LogUtil.i(tag, "after onTick → delay1 = " + msBeforeNextTick);
                        // special case: user's onTick took more than interval to
                        // complete, skip to next interval
                        while (msBeforeNextTick < 0) {
                            msBeforeNextTick += countDownInterval;
                        }
                        LogUtil.i(tag, "after onTick → delay2 = " + msBeforeNextTick);
                    }
                    sendMessageDelayed(obtainMessage(MSG), msBeforeNextTick);
                }
            }
        }
    };
}
