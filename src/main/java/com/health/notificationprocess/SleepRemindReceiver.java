/*
 * Keeps one daily repeating alarm for each stored reminder time. On each switch change it first
 * cancels every alarm it set before. If the switch is on, it then schedules the times anew with
 * request codes 0, 1, 2 in list order. When an alarm fires, the broadcast reaches onReceive, which
 * posts the reminder notification.
 */
package com.health.notificationprocess;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.calviro.notification.api.compat.AppNotification;
import com.health.R;
import com.health.sp.AppPrefs;
import com.pa.health.lib.common.event.SleepRemindChangeEvent;

import java.util.Calendar;
import java.util.List;

/**
 * The sleep reminder. When its switch changes (SleepRemindChangeEvent; the times, "HH:mm", are in
 * AppPrefs) the daily alarms are set anew, one per time; each alarm shows a notification that opens
 * the sleep page through NotificationEnterActivity.
 */
public class SleepRemindReceiver extends BroadcastReceiver {

    /**
     * Every reminder notification is shown under this one id.
     */
    private static final int NOTIFICATION_ID = 3001;

    /**
     * Set only by the one-argument constructor. Instances built with the no-argument constructor
     * leave it null, so onEventMainThread must run on the constructed instance.
     */
    private Context context;

    public SleepRemindReceiver() {
    }

    /** The one that the application registers for SleepRemindChangeEvent. */
    public SleepRemindReceiver(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Cancelling before rescheduling means that turning the switch off, or shortening the list,
     * leaves none of the old alarms behind.
     */
    public void onEventMainThread(SleepRemindChangeEvent event) {
        AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        PendingIntent old;
        // Looks alarms up by request code from 0 upward and stops at the first code that has none.
        // This works because codes are always set contiguously from 0.
        for (int i = 0; (old = alarm(context, i, PendingIntent.FLAG_NO_CREATE)) != null; i++) {
            alarms.cancel(old);
            // Cancelling the PendingIntent as well removes it from the system, so a later
            // FLAG_NO_CREATE lookup does not find it again.
            old.cancel();
        }
        List<String> times = AppPrefs.getSleepRemindLocalPushTimes();
        if (!AppPrefs.isSleepRemindLocalPushSwitch() || times == null) {
            return;
        }
        for (int i = 0; i < times.size(); i++) {
            // Each entry must be "HH:mm"; anything else makes the indexing or parseInt throw.
            String[] hm = times.get(i).split(":");
            Calendar at = Calendar.getInstance();
            at.set(Calendar.HOUR_OF_DAY, Integer.parseInt(hm[0]));
            at.set(Calendar.MINUTE, Integer.parseInt(hm[1]));
            at.set(Calendar.SECOND, 0);
            at.set(Calendar.MILLISECOND, 0);
            // A time already reached today moves to tomorrow. At 23:10, "22:30" is set for 22:30
            // the next day, and a time equal to now is also pushed a day.
            if (at.getTimeInMillis() <= System.currentTimeMillis()) {
                at.add(Calendar.DAY_OF_MONTH, 1);
            }
            alarms.setRepeating(AlarmManager.RTC_WAKEUP, at.getTimeInMillis(), AlarmManager.INTERVAL_DAY,
                    alarm(context, i, PendingIntent.FLAG_UPDATE_CURRENT));
        }
    }

    /**
     * The request code alone tells the alarms apart, since their Intents are equal.
     */
    private static PendingIntent alarm(Context context, int index, int flag) {
        return PendingIntent.getBroadcast(context, index, new Intent(context, SleepRemindReceiver.class),
                flag | PendingIntent.FLAG_IMMUTABLE);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Intent enter = new Intent(context, NotificationEnterActivity.class)
                .putExtra(NotificationEnterActivity.NOTIFICATION_ENTER_MESSAGE, NotificationEnterActivity.MESSAGE_TYPE_SLEEP)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent for every reminder.
        // NEW_TASK is needed because a receiver context is not an activity.
        PendingIntent open = PendingIntent.getActivity(context, 0, enter,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        new AppNotification.Builder(context, manager, "sleep_remind", context.getString(R.string.health_sleep_remind_title),
                context.getApplicationInfo().icon).setContentIntent(open).build()
                .show(NOTIFICATION_ID, context.getString(R.string.health_sleep_remind_title),
                        context.getString(R.string.health_sleep_remind_content));
    }
}
