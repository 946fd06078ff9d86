/*
 * Built through Builder, which sets the ViewSwitcher, the listener and optional animation
 * resources; any nonzero resource is loaded once in the constructor as the switcher's in or out
 * animation. start binds entry 0 into the current view and posts next. next binds the following
 * index into the hidden view before showNext flips to it, then reposts itself. All timing runs on
 * one main-looper Handler, and stop removes the pending task.
 */
package com.pa.health.view;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ViewSwitcher;

/**
 * 自动轮播：让 ViewSwitcher 按固定间隔循环显示 count 条内容。
 * Cycles a ViewSwitcher through count entries at a fixed interval: the listener binds entry
 * index into the view about to be shown, then the switcher moves to it.
 */
public class AutoSwitcher {

    /** How long one entry stays (ms). */
    private static final long INTERVAL = 3000L;

    public interface UpdateListener {
        void onSwitch(View view, int index);
    }

    private final ViewSwitcher switcher;
    private final UpdateListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int count;
    private int index;

    /**
     * The index wraps with count, so for count 3 the views show 0, 1, 2, 0 and so on. This task is
     * posted only after start has checked that count is positive, so the modulo never divides by
     * zero.
     */
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            index = (index + 1) % count;
            listener.onSwitch(switcher.getNextView(), index);
            switcher.showNext();
            handler.postDelayed(this, INTERVAL);
        }
    };

    private AutoSwitcher(Builder builder) {
        this.switcher = builder.switcher;
        this.listener = builder.listener;
        if (builder.enterAnim != 0) {
            switcher.setInAnimation(AnimationUtils.loadAnimation(switcher.getContext(), builder.enterAnim));
        }
        if (builder.exitAnim != 0) {
            switcher.setOutAnimation(AnimationUtils.loadAnimation(switcher.getContext(), builder.exitAnim));
        }
    }

    /** Shows entry 0 at once and starts cycling through count entries. */
    public void start(int count) {
        // Stopping first cancels any pending switch from an earlier start, so a restart does not
        // leave two timers running.
        stop();
        this.count = count;
        this.index = 0;
        // A count of zero or less leaves the switcher stopped and binds nothing.
        if (count <= 0) {
            return;
        }
        listener.onSwitch(switcher.getCurrentView(), 0);
        handler.postDelayed(next, INTERVAL);
    }

    public void stop() {
        handler.removeCallbacks(next);
    }

    public static class Builder {
        private ViewSwitcher switcher;
        private UpdateListener listener;
        private int enterAnim;
        private int exitAnim;

        public Builder setSwitcher(ViewSwitcher switcher) {
            this.switcher = switcher;
            return this;
        }

        public Builder setListener(UpdateListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setEnterAnim(int enterAnim) {
            this.enterAnim = enterAnim;
            return this;
        }

        public Builder setExitAnim(int exitAnim) {
            this.exitAnim = exitAnim;
            return this;
        }

        public AutoSwitcher build() {
            return new AutoSwitcher(this);
        }
    }
}
