/*
 * Keeps the app's foreground state as a singleton fed by activity and screen events.
 * activityResumed and activityHidden update a weak reference to the visible activity's name.
 * updateState derives state from that reference and posts message 1 to a main-looper
 * ForegroundHandler, at once or after 30 seconds for ordinary backgrounding. A change that
 * reverses before the pending message runs cancels it. A separate resume/stop counter times how
 * long the app has had no started activity.
 */
package com.ixreza.foreground;

import android.os.Looper;

import com.ixreza.logging.AgentLogger;
import com.ixreza.logging.LogManager;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

//当前APP状态监听器
class ForegroundTracker {
    static final AgentLogger LOG = LogManager.getLogger();
    static final String TAG = "f";
	// 当前APP状态
	ForegroundState state = ForegroundState.IN_FOREGROUND;
	// 通知APP状态
	ForegroundState notifiedState = ForegroundState.IN_FOREGROUND;
	// 状态改变监听器集合
	List<ForegroundListener> listeners = new CopyOnWriteArrayList<ForegroundListener>();

	private Reference<String> currentActivity;
	/**
	 * Resumes minus stops; backgroundSinceMs is set when the count drops to 0 and cleared when a
	 * resume brings it to 1.
	 */
	private long resumeCount = 0;
	private long backgroundSinceMs = 0;

	private ForegroundHandler handler = new ForegroundHandler(this, Looper.getMainLooper());

	ForegroundTracker() {
		LOG.info("Application state monitor has started");
	}

	static ForegroundTracker getInstance() {
		return ForegroundTrackerHolder.INSTANCE;
	}

	// 设置当前APP状态
	public final void activityResumed(String AppState) {
		// The unlock broadcast has no matching stop, so only activity resumes are counted.
		if (!"ACTION_USER_PRESENT".equals(AppState))
			this.resumeCount += 1L;
		// E.g. resume A (1), stop A (0, clock starts), resume B (1, clock cleared).
		if (this.resumeCount == 1L)
			this.backgroundSinceMs = 0L;
		if (this.currentActivity != null)
			this.currentActivity.clear();
		this.currentActivity = new WeakReference<String>(AppState);
		updateState(true);// true代表需要检测后台运行情况
	}

	public final void activityHidden(String AppState) {
		if (AppState == null)
			return;

		LOG.info("onActivityNotVisible activity:" + AppState);
		boolean backGroundCheck = true;

		// Screen off and UI-hidden clear the activity unconditionally and notify at once; any
		// other name clears it only if it is the current one, so hiding A after B resumed leaves
		// the state unchanged.
		if ((AppState.equals("ACTION_SCREEN_OFF"))
				|| (AppState.equals("TRIM_MEMORY_UI_HIDDEN"))) {
			backGroundCheck = false;

			if (this.currentActivity != null) {
				this.currentActivity.clear();
				this.currentActivity = null;
			}
		} else {
			if ((this.currentActivity != null)
					&& (AppState.equals(this.currentActivity.get()))) {
				this.currentActivity.clear();
				this.currentActivity = null;
			}
		}
		updateState(backGroundCheck);
	}

	public final Boolean isForeground() {
		return Boolean.valueOf(this.notifiedState == ForegroundState.IN_FOREGROUND);
	}

	private boolean updateState(boolean backGroundCheck) {
		ForegroundState oldAppState = this.state;

		boolean activityVisible = (this.currentActivity != null)
				&& (this.currentActivity.get() != null);

		this.state = (activityVisible ? ForegroundState.IN_FOREGROUND
				: ForegroundState.NOT_IN_FOREGROUND);
		// APP状态不改变，返回						
		if (this.state == oldAppState)
			return false;

		// A pending message means the previous change has not been announced yet; dropping it
		// leaves notifiedState as it was, e.g. a hide followed by a resume within 30 seconds
		// reports nothing.
		if (this.handler.hasMessages(1)) {
			LOG.debug(TAG + " Validation Failed: Throwing out app foreground state change notification");
			this.handler.removeMessages(1);

		} else if ((this.state != ForegroundState.IN_FOREGROUND)
				&& backGroundCheck) {
			this.handler.sendEmptyMessageDelayed(1, 30000L);

		} else {
			this.handler.sendEmptyMessage(1);
		}
		return true;
	}

	public final void addListener(ForegroundListener listener) {
		if (!this.listeners.contains(listener))
			this.listeners.add(listener);
	}

	public final void removeListener(ForegroundListener listener) {
		this.listeners.remove(listener);
	}

	public final void activityStopped() {
		this.resumeCount -= 1L;
		if (this.resumeCount == 0L)
			this.backgroundSinceMs = System.currentTimeMillis();
	}

	public final long getBackgroundDurationMs() {
		if (this.backgroundSinceMs == 0L)
			return 0L;

		return System.currentTimeMillis() - this.backgroundSinceMs;
	}
}
