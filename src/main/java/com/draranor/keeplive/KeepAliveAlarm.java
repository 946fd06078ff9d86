/*
 * Schedules a one-shot wake-up alarm 30 seconds ahead, using an AlarmManager and PendingIntent
 * that are supplied from outside through static fields.
 */
package com.draranor.keeplive;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;

public class KeepAliveAlarm {

	private static KeepAliveAlarm instance = null;
	private Context context = null;

	/**
	 * Both static fields must be assigned before scheduleAlarm, which reads them directly.
	 */
	public static PendingIntent pendingIntent;

	public static AlarmManager alarmManager;

	private KeepAliveAlarm(Context context) {
		super();
		this.context = context;
	}

	public static KeepAliveAlarm getInstance(Context context) {
		if (instance == null) {
			synchronized (KeepAliveAlarm.class) {
				if (instance == null) {
					instance = new KeepAliveAlarm(context);
				}
			}
		}
		return instance;
	}

	@SuppressLint("NewApi")
	public void scheduleAlarm() {
		// From API 23 the alarm may fire in idle mode, on API 19 to 22 setExact is used, and below
		// 19 nothing is scheduled. Calling again with the same PendingIntent replaces the earlier
		// alarm rather than adding one.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + 30 * 1000L, pendingIntent);
		} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			alarmManager.setExact(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + 30 * 1000L, pendingIntent);
		}
	}

}
