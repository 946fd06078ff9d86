/* Stand-in for percentsmoothhandler (the dependency of MagicProgressWidget), which no registry serves: moves
 * the percent of a target towards a goal in small steps on the main thread. */
package cn.dreamtobe.percentsmoothhandler;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

public class SmoothHandler extends Handler {
    private static final int STEP_DELAY = 16;
    private static final long DEFAULT_DURATION = 300;

    private final WeakReference<ISmoothTarget> targetWeakReference;
    private float aimPercent;
    private float stepPercent;

    public SmoothHandler(WeakReference<ISmoothTarget> targetWeakReference) {
        super(Looper.getMainLooper());
        this.targetWeakReference = targetWeakReference;
        ISmoothTarget target = targetWeakReference.get();
        aimPercent = target == null ? 0 : target.getPercent();
    }

    /** Tells the handler the percent the target has been set to directly; a running move stops. */
    public void commitPercent(float percent) {
        removeMessages(0);
        aimPercent = percent;
    }

    public void loopSmooth(float percent) {
        loopSmooth(percent, DEFAULT_DURATION);
    }

    public void loopSmooth(float percent, long duration) {
        ISmoothTarget target = targetWeakReference.get();
        if (target == null) {
            return;
        }
        removeMessages(0);
        aimPercent = percent;
        long steps = Math.max(1, duration / STEP_DELAY);
        stepPercent = (percent - target.getPercent()) / steps;
        sendEmptyMessage(0);
    }

    @Override
    public void handleMessage(Message msg) {
        ISmoothTarget target = targetWeakReference.get();
        if (target == null) {
            return;
        }
        float current = target.getPercent();
        float next = current + stepPercent;
        if (stepPercent == 0 || (stepPercent > 0 ? next >= aimPercent : next <= aimPercent)) {
            target.setPercent(aimPercent);
            aimPercent = target.getPercent();
            return;
        }
        target.setPercent(next);
        sendEmptyMessageDelayed(0, STEP_DELAY);
    }
}
