/*
 * Countdown with one-second ticks that notifies a listener when it finishes, but only while the
 * activity it was created for is still reachable. The weak reference keeps the timer from holding
 * the activity alive, and ticks do nothing.
 */
package com.talvoro.live.widget;

import com.base.mvp.BaseActivity;
import com.cylevo.util.CountdownTimer;

import java.lang.ref.WeakReference;

public class ActivityCountdownTimer extends CountdownTimer {

    private WeakReference<BaseActivity> activityRef;
    private FinishListener finishListener;

    public ActivityCountdownTimer(BaseActivity activity, long millisInFuture) {
        super(millisInFuture, 1000);
        activityRef = new WeakReference<>(activity);
    }

    @Override
    public void onTick(long millisUntilFinished) {

    }

    @Override
    public void onFinish() {
        // If the activity has been collected the listener is skipped, so no finish callback
        // arrives.
        if (activityRef != null && activityRef.get() != null) {
            if (finishListener != null) {
                finishListener.onFinish();
            }
        }

    }

    public void setFinishListener(FinishListener finishListener) {
        this.finishListener = finishListener;
    }

    public interface FinishListener {
        void onFinish();
    }
}
