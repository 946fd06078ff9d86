/*
 * Turns the cumulative hardware step counter into a per-day step count, writing each field to
 * StepPrefs as it changes. The constructor loads prefs, detects a reboot from the stored elapsed
 * time, rolls over the day and registers a minute-tick receiver. onSensorChanged then computes
 * userStep = sensor - offsetStep, rebasing the offset after a reboot, a counter drop or a negative
 * result, and runs rolloverDay before each notification. The minute tick and onSyncResult apply
 * date changes through onDateChanged, and onSyncResult can replace the day's count with a synced
 * value.
 */
package com.belrofen.step.lib;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;

import com.dorlevo.util.DateFormatUtil;

class OppoStepCounter implements SensorEventListener {
    private Context context;

    /**
     * 今天的日期，当前计步的日期
     */
    private String date;
    /**
     * 用户在当前日期的步数，一旦到了新的一天，此数值将被重置
     */
    private int userStep;

    /**
     * 传感器步数与用户步数之间的偏移量，userStep = 传感器步数 - offsetStep
     */
    private int offsetStep;

    /**
     * 下一次传感器回调时是否需要清零 userStep，并以当前传感器步数作为 offsetStep
     */
    private boolean needClear;
    /**
     * 是否发生了关机事件，为 true 时下一次传感器回调会按当天已有步数重新计算 offsetStep
     */
    private boolean shutdown;
    /**
     * 是否需要直接重置当天步数
     */
    private boolean forceReset;
    private boolean pendingReset;
    private StepListener stepListener;
    private boolean firstSample = true;
    private float sensorStep = 0;
    private int lastUserStep = 0;
    private int lastOffsetStep = 0;
    private long sensorEventCount = 0;

    /**
     * Handler(Callback) binds to the constructing thread's looper; message 0 logs a snapshot and
     * re-queues itself every five minutes.
     */
    private final Handler timerHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 0) {
                StepLogger.logTimer(context, lastUserStep, sensorStep, lastOffsetStep, sensorEventCount);
                timerHandler.removeMessages(0);
                timerHandler.sendEmptyMessageDelayed(0, 5 * 60 * 1000);
            }
            return false;
        }
    });

    /**
     * 每分钟收到时间广播，用来检查日期是否变化
     */
    private BroadcastReceiver timeTickReceiver;

    /**
     * restoreState needs the loaded prefs, and rolloverDay may then reset a stale day;
     * notifyListener(true) skips a second rollover.
     */
    public OppoStepCounter(Context context, StepListener stepListener, boolean forceReset, boolean pendingReset) {
        this.context = context;
        this.forceReset = forceReset;
        this.pendingReset = pendingReset;
        this.stepListener = stepListener;
        StepSessionHelper.refresh(this.context);
        loadPrefs();
        restoreState();
        StepLogger.logInitState(context, userStep, needClear, date, offsetStep, shutdown);
        rolloverDay();
        registerTimeTick();
        notifyListener(true);

        timerHandler.removeMessages(0);
        timerHandler.sendEmptyMessageDelayed(0, 5 * 60 * 1000);
    }

    private void loadPrefs() {
        userStep = (int) StepPrefs.getUserStep(context);
        needClear = StepPrefs.getNeedClear(context);
        date = StepPrefs.getDate(context);
        offsetStep = (int) StepPrefs.getOffsetStep(context);
        shutdown = StepPrefs.getShutdown(context);
    }

    /**
     * isRebooted must read the stored elapsed time before it is overwritten. After a same-day
     * reboot, offsetStep = -userStep adds the restarted counter to today's count (4000 stored plus
     * a reading of 150 gives 4150), and clearing firstSample stops isSensorDrop from rebasing
     * again.
     */
    private void restoreState() {
        boolean rebooted = isRebooted();
        StepPrefs.setElapsedRealtime(context, SystemClock.elapsedRealtime());

        if (rebooted) {
            String today = today();
            // 如果重启的事件发生在今天
            if (today.equals(date)) {
                StepLogger.logRebootToday(context, today, date);
                offsetStep = -userStep;
                StepPrefs.setOffsetStep(context, offsetStep);
                firstSample = false;
                shutdown = false;
            } else {
                // 重启发生在其他日期，下一次传感器回调时按关机处理
                shutdown = true;
            }
            StepPrefs.setShutdown(context, shutdown);
        }
    }

    private void registerTimeTick() {
        if (timeTickReceiver != null) {
            context.unregisterReceiver(timeTickReceiver);
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_TIME_TICK);

        timeTickReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (Intent.ACTION_TIME_TICK.equals(intent.getAction()) || Intent.ACTION_TIME_CHANGED.equals(intent.getAction())) {
                    OppoStepCounter.this.onDateChanged();
                }
            }
        };
        context.registerReceiver(timeTickReceiver, filter, "com.pajk.bd.today.step.receiver.MY_ACTION_TIME_TICK", null);
    }

    @Override
    public synchronized void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_STEP_COUNTER) {
            // Truncating the float total keeps the offset arithmetic in ints.
            int sensorStep = (int) event.values[0];

            // 如果需要重置，那么其实就用把步数提供出去的值为0即可
            if (needClear) {
                resetOnReboot(sensorStep);
            } else if (shutdown | isSensorDrop(sensorStep)) {
                applyBootOffset(sensorStep);
            }

            int nextUserStep = sensorStep - offsetStep;
            // Only a negative result triggers rebasing here; a lower but still positive count is
            // accepted as it is.
            if (nextUserStep < 0) {
                StepLogger.logNegativeStep(context, sensorStep, nextUserStep, userStep);
                // 步数为负时重新计算 offsetStep
                adjustOffset(sensorStep);
                nextUserStep = sensorStep - offsetStep;
            }
            userStep = nextUserStep;

            //设置步数
            StepPrefs.setUserStep(context, userStep);

            StepPrefs.setElapsedRealtime(context, SystemClock.elapsedRealtime());
            StepPrefs.setSensorStep(context, sensorStep);
            // notifyListener(false) runs rolloverDay first, so a date change found here zeroes the
            // count and sets needClear before listeners see it; the next sample then rebases in
            // resetOnReboot.
            notifyListener(false);

            recordSample(sensorStep);
        } else {
            StepLogger.logOtherSensor(context, event);
        }
    }

    /**
     * Only the first sample after construction or a day change schedules a log 800 ms later; later
     * samples just refresh the snapshot.
     */
    private void recordSample(int sensorStep) {
        this.sensorStep = sensorStep;
        this.lastUserStep = userStep;
        this.lastOffsetStep = offsetStep;
        if (sensorEventCount == 0) {
            timerHandler.removeMessages(0);
            timerHandler.sendEmptyMessageDelayed(0, 800);
        }
        sensorEventCount++;
    }

    /**
     * Takes today's count from prefs, not the field. E.g. stored 4000 and sensor 150 give offset
     * -3850, so the count continues from 4000.
     */
    private void applyBootOffset(int sensorStep) {
        int historyDayStep = (int) StepPrefs.getUserStep(context);
        StepLogger.logShutdownOffset(context, sensorStep, historyDayStep, offsetStep);

        offsetStep = sensorStep - historyDayStep;
        StepPrefs.setOffsetStep(context, offsetStep);
        shutdown = false;
        StepPrefs.setShutdown(context, shutdown);
    }

    /**
     * Runs whenever needClear is set and restarts today at 0 with the current reading as offset;
     * userStep is saved by the caller after it is recomputed.
     */
    private void resetOnReboot(int sensorStep) {
        StepLogger.logClearOnReboot(context, sensorStep, userStep);
        userStep = 0;
        lastUserStep = userStep;
        offsetStep = sensorStep;
        lastOffsetStep = offsetStep;
        StepPrefs.setOffsetStep(context, offsetStep);
        needClear = false;
        StepPrefs.setNeedClear(context, needClear);
    }

    /**
     * A reading below 2000 is taken as a restarted counter and added on top (5000 plus 300 gives
     * 5300); otherwise the offset keeps the count at userStep.
     */
    private void adjustOffset(int sensorStep) {
        if (sensorStep < 2000) {
            offsetStep = -userStep;
        } else {
            offsetStep = sensorStep - userStep;
        }
        StepPrefs.setOffsetStep(context, offsetStep);
    }

    /**
     * 首次回调时判断传感器步数是否小于上次记录的传感器步数
     *
     * @param sensorStep
     */
    private boolean isSensorDrop(int sensorStep) {

        if (firstSample) {
            firstSample = false;
            float firstSample = StepPrefs.getSensorStep(context);
            if (sensorStep < firstSample) {
                StepLogger.logSensorDrop(context, sensorStep, firstSample);
                return true;
            }
        }
        return false;
    }

    /**
     * A stored elapsed time larger than the current one means the device restarted after it was
     * saved, since elapsedRealtime counts from boot.
     */
    private boolean isRebooted() {
        long elapsedRealTime = StepPrefs.getElapsedRealtime(context);
        if (elapsedRealTime > SystemClock.elapsedRealtime()) {
            StepLogger.logRebooted(context, elapsedRealTime);
            return true;
        }
        StepLogger.logNotRebooted(context, elapsedRealTime);
        return false;
    }


    /**
     * Runs at construction and before each per-sample notification. For a new date or forceReset,
     * it zeroes the count, sets needClear so the next sample rebases, and clears both reset flags.
     */
    private synchronized void rolloverDay() {
        String today = today();
        if (!today.equals(date) || forceReset) {
            //执行一些清理操作
            StepSessionHelper.refresh(context);
            StepLogger.logDayRollover(context, today, date);

            needClear = true;
            StepPrefs.setNeedClear(context, needClear);

            date = today;
            StepPrefs.setDate(context, date);

            shutdown = false;
            StepPrefs.setShutdown(context, shutdown);

            pendingReset = false;
            forceReset = false;

            userStep = 0;
            StepPrefs.setUserStep(context, userStep);
            sensorEventCount = 0;
            lastUserStep = userStep;
            if (stepListener != null) {
                stepListener.onDateChanged(date);
            }
        }
    }

    /**
     * The last saved sensor step becomes the offset and needClear is set, so the next sample
     * replaces that offset with the current reading via resetOnReboot.
     */
    private synchronized void onDateChanged() {
        String today = today();
        if (!today.equals(date)) {
            StepSessionHelper.refresh(context);

            userStep = 0;
            lastUserStep = userStep;
            StepPrefs.setUserStep(context, userStep);

            offsetStep = (int) StepPrefs.getSensorStep(context);
            lastOffsetStep = offsetStep;
            StepPrefs.setOffsetStep(context, offsetStep);

            needClear = true;
            StepPrefs.setNeedClear(context, needClear);

            date = today();
            StepPrefs.setDate(context, date);
            sensorEventCount = 0;
            StepLogger.logDateChanged(context, date, offsetStep);
            if (stepListener != null) {
                stepListener.onDateChanged(date);
            }
        }
    }

    private String today() {
        return DateFormatUtil.formatDate("yyyy-MM-dd");
    }

    private void notifyListener(boolean register) {
        if (!register) {
            rolloverDay();
        }
        if (stepListener != null) {
            stepListener.onStepChanged(date, userStep);
        }
    }

    /**
     * Reloads userStep from prefs, overwriting the field; with the date check enabled, any date
     * other than the tracked one returns 0.
     */
    public int getStepCount(String date) {
        if (RenewalContract.isDateCheckEnabled()) {

            if (!TextUtils.equals(date, this.date)) {
                return 0;
            }

            userStep = (int) StepPrefs.getUserStep(context);
            return userStep;
        }
        userStep = (int) StepPrefs.getUserStep(context);
        return userStep;

    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    public synchronized void onSyncResult(String from, int syncStep, long time) {
        StepLogger.log(context, "TodayStepCounterOPPO");

        int isBefore = 0;
        // A pending date change is applied first so the sync is compared against today.
        if (!TextUtils.equals(date, today())) {
            StepLogger.log(context, "\u8de8\u5929\u4e86");
            isBefore = 1;
            onDateChanged();
        }

        String syncDate = DateFormatUtil.formatTime(time, "yyyy-MM-dd");

        // 同步的日期与当前日期相同，且同步的步数>=当前计算的步数
        if (TextUtils.equals(syncDate, date) && syncStep >= userStep) {
            StepPrefs.setDate(context, date);

            // 重置一些参数
            needClear = false;
            StepPrefs.setNeedClear(context, needClear);
            // Keeps the current sensor reading mapped to syncStep: userStep 3000 and offset 10000
            // with syncStep 5000 give offset 8000, and 13000 - 8000 = 5000.
            offsetStep = userStep + offsetStep - syncStep;
            StepPrefs.setOffsetStep(context, offsetStep);
            userStep = syncStep;
            StepPrefs.setUserStep(context, userStep);
            shutdown = false;
            StepPrefs.setShutdown(context, shutdown);

            //设置StepCounter开机时间
            StepPrefs.setElapsedRealtime(context, SystemClock.elapsedRealtime());

            StepLogger.logSyncApplied(context, isBefore, date, needClear, offsetStep, userStep, shutdown);
            if (stepListener != null) {
                stepListener.onStepChanged(date, userStep);
                stepListener.onSyncResult(from, 1, date, userStep);
            }
        } else {
            if (stepListener != null) {
                // A rejected sync reports state 1 when the date matched but the synced count was
                // lower, and 2 when the date differed.
                int state = TextUtils.equals(syncDate, date) ? 1 : 2;
                stepListener.onSyncResult(from, state, date, userStep);
            }
            StepLogger.logSyncIgnored(context, isBefore, date, syncDate, userStep, syncStep);
        }
    }

    public void unregister() {
        if (timeTickReceiver != null && context != null) {
            context.unregisterReceiver(timeTickReceiver);
        }
        timerHandler.removeMessages(0);
    }
}
