/*
 * Agent module that wires system signals into the shared ForegroundTracker. start registers a
 * ScreenReceiver for screen and unlock broadcasts and, from API 14, an AppComponentCallbacks; stop
 * unregisters them. Its static methods forward activity events and queries to the tracker, so
 * callers need no module instance.
 */
package com.ixreza.foreground;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.ixreza.core.AgentConfig;
import com.ixreza.core.AgentContext;
import com.ixreza.core.AgentModule;

public final class ForegroundMonitor extends AgentModule {
	private BroadcastReceiver receiver;
	private AppComponentCallbacks componentCallbacks;

	public ForegroundMonitor(AgentContext agentConfig) {
		super(agentConfig);
	}

	@Override
	public final boolean start() {
		if (AgentConfig.getInstance().debug.get())
			logger.info("AppForeBackground started...");

		IntentFilter localIntentFilter = new IntentFilter();
		// Screen off, screen on, unlock and system-dialog close are the actions ScreenReceiver
		// reacts to or logs.
		localIntentFilter.addAction(Intent.ACTION_SCREEN_OFF);
		localIntentFilter.addAction(Intent.ACTION_SCREEN_ON);
		localIntentFilter.addAction(Intent.ACTION_USER_PRESENT);
		localIntentFilter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);// 关闭系统级提示窗口的时候

		this.receiver = new ScreenReceiver(this);
		agent.getContext().registerReceiver(this.receiver, localIntentFilter);

		// registerComponentCallbacks exists only from API 14, so older devices rely on the
		// receiver and activity events alone.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			this.componentCallbacks = new AppComponentCallbacks();
			agent.getContext().registerComponentCallbacks(this.componentCallbacks);
		}

		return true;
	}

	public static void addListener(ForegroundListener AppStateChangeListener) {
		ForegroundTracker.getInstance().addListener(AppStateChangeListener);
	}

	public static void removeListener(
			ForegroundListener AppStateChangeListener) {
		ForegroundTracker.getInstance().removeListener(
				AppStateChangeListener);
	}

	/**
	 * Pairs with activity resumes to time how long the resume count has been zero; see
	 * getBackgroundDurationMs.
	 */
	public static void onActivityStopped() {
		ForegroundTracker.getInstance().activityStopped();
	}

	public final boolean stop() {
		if (AgentConfig.getInstance().debug.get())
			logger.info("AppForeBackground stopped...");

		if (this.receiver != null) {
			agent.getContext().unregisterReceiver(this.receiver);
			this.receiver = null;
		}

		if (this.componentCallbacks != null) {
			agent.getContext().unregisterComponentCallbacks(this.componentCallbacks);
		}
		return true;
	}

	public static void onActivityHidden(String AppState) {
		ForegroundTracker.getInstance().activityHidden(
				AppState);
	}

	public static void onActivityResumed(String AppState) {
		ForegroundTracker.getInstance().activityResumed(
				AppState);
	}

	/**
	 * Follows the notified state, so it turns true only after the handler delivers the change,
	 * about 30 seconds after an ordinary activity hide.
	 */
	public static boolean isInBackground() {
		return !ForegroundTracker.getInstance().isForeground()
				.booleanValue();
	}

	public static long getBackgroundDurationMs() {
		return ForegroundTracker.getInstance().getBackgroundDurationMs();
	}
}
