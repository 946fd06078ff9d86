/*
 * Translates screen broadcasts into tracker events: screen off acts as an immediate hide and
 * unlock acts as a resume, both only while the agent is enabled, while screen on and system-dialog
 * close are only logged.
 */
package com.ixreza.foreground;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class ScreenReceiver extends BroadcastReceiver {
	private ForegroundMonitor monitor;

	ScreenReceiver(ForegroundMonitor monitor) {
		this.monitor = monitor;
	}

	public final void onReceive(Context paramContext, Intent paramIntent) {
		String action = paramIntent.getAction();
		if ("android.intent.action.SCREEN_ON".equals(action)) {
			this.monitor.logger.info("screen on");

		} else if ("android.intent.action.SCREEN_OFF".equals(action)) {
			this.monitor.logger.info("screen off");
			if (!com.ixreza.core.AgentConfig.getInstance().isEnabled())
				return;
			ForegroundTracker.getInstance().activityHidden("ACTION_SCREEN_OFF");
			return;

		} else if (Intent.ACTION_USER_PRESENT.equals(action)) {
			this.monitor.logger.info("screen unlock");
			if (!com.ixreza.core.AgentConfig.getInstance().isEnabled())
				return;
			// Unlock sets the current activity to this name, so the app counts as visible until a
			// hide; it does not change the resume count.
			ForegroundTracker.getInstance().activityResumed(
					"ACTION_USER_PRESENT");
			return;

		} else if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(paramIntent
				.getAction())) {
			this.monitor.logger
					.info(" receive Intent.ACTION_CLOSE_SYSTEM_DIALOGS");
		}
	}
}
