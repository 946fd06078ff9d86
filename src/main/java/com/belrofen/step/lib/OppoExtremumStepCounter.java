/*
 * Turns the cumulative hardware step counter into a per-day step count, keeping all state in one
 * StepEntity record that is saved to the step database after each change. The constructor loads
 * state, moving any values still held in StepPrefs into the database. It then detects a reboot,
 * rolls over the day if needed, and registers a minute-tick receiver. After that, onSensorChanged
 * derives userStep as the sensor value minus offsetStep, correcting the offset after reboots,
 * counter drops and implausible jumps. Date changes are caught at construction, on each minute
 * tick and after each saved sample, and onSyncResult can replace the day's count with a synced
 * value.
 */
package com.belrofen.step.lib;

import android.annotation.SuppressLint;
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

import com.db.StepDbManager;
import com.db.entity.StepEntity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

class OppoExtremumStepCounter implements SensorEventListener {
    private Context context;

    /**
     * 今天的日期，当前计步的日期
     */
    private String date;

    /**
     * Single in-memory copy of the persisted record; every path changes it and then saves it, so
     * it must be non-null once loadState returns, which each branch of loadState ensures.
     */
    private StepEntity stepEntity;


    /**
     * 用户在当前日期的步数，一旦到了新的一天，此数值将被重置
     */
    private volatile int userStep;

    /**
     * 传感器步数与用户步数之间的偏移量，userStep = 传感器步数 - offsetStep
     */
    private int offsetStep;

    /**
     * 下一次传感器回调时是否需要重新计算 userStep 和 offsetStep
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
    private StepListener stepListener;
    /**
     * True until isSensorDrop has checked the first sample; restoreState clears it early after a
     * same-day reboot so the offset is not rebased twice.
     */
    private boolean firstSample = true;
    /**
     * These four fields only feed the periodic log; sensorEventCount returning to 0 makes the next
     * sample schedule an early log entry.
     */
    private float sensorStep = 0;
    private int lastUserStep = 0;
    private int lastOffsetStep = 0;
    private long sensorEventCount = 0;
    /**
     * Handler(Callback) binds to the looper of the constructing thread, so the counter must be
     * created on a thread that has one; message 0 logs and re-queues itself every five minutes,
     * removing any pending copy so only one stays queued.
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
     * Order matters: restoreState works on the record loadState creates, rolloverDay may then
     * override the restored values for a stale date or forceReset, and only then is the first
     * count reported.
     */
    public OppoExtremumStepCounter(Context context, StepListener stepListener, boolean forceReset, boolean pendingReset) {
        this.context = context;
        this.forceReset = forceReset;
        this.stepListener = stepListener;
        // The database must be initialised before loadState queries or saves through it.
        StepDbManager.getInstance().init(this.context);
        StepSessionHelper.refresh(this.context);
        loadState();
        restoreState();
        StepLogger.logInitState(context, userStep, needClear, date, offsetStep, shutdown);
        rolloverDay();
        registerTimeTick();
        notifyListener();

        timerHandler.removeMessages(0);
        timerHandler.sendEmptyMessageDelayed(0, 5 * 60 * 1000);
    }

    /**
     * The database is read only when the prefs show no date, zero user step and offset, and
     * needClear true. If no record exists either, one is built from those values with sensor step
     * -1 and saved. Any other pref state counts as data to migrate: saveEntity writes it to the
     * database and removes the pref entries.
     */
    private void loadState() {
        date = StepPrefs.getDate(context);
        userStep = (int) StepPrefs.getUserStep(context);
        needClear = StepPrefs.getNeedClear(context);
        offsetStep = (int) StepPrefs.getOffsetStep(context);
        shutdown = StepPrefs.getShutdown(context);
        boolean isDateEmpty = TextUtils.isEmpty(date);
        boolean isUserStepEmpty = userStep == 0;
        boolean isNeedClearEmpty = needClear;
        boolean isOffsetStepEmpty = offsetStep == 0;
        // SP中没有数据时从数据库读取，否则把SP中的数据迁移到数据库
        if (isDateEmpty && isUserStepEmpty && isNeedClearEmpty && isOffsetStepEmpty) {
            //检索数据库
            stepEntity = StepDbManager.getInstance().queryStep(context);
            if (stepEntity != null) {
                userStep = stepEntity.getUserStep();
                needClear = stepEntity.getNeedClear();
                date = stepEntity.getDate();
                offsetStep = stepEntity.getOffsetStep();
                shutdown = stepEntity.getShutdown();
            } else {
                //如果数据库没有记录，就用SP中的值，并将其保存到数据库
                stepEntity = new StepEntity(date, -1f, userStep, offsetStep,
                        SystemClock.elapsedRealtime(), shutdown, needClear);
                stepEntity.setInsertType(6);
                StepDbManager.getInstance().saveStep(context, stepEntity);
            }
        } else {
            saveEntity(StepPrefs.getSensorStep(context), StepPrefs.getElapsedRealtime(context));
        }
    }

    /**
     * Builds a fresh record from the current fields plus the given sensor step and elapsed time,
     * saves it, then clears every pref entry it came from.
     */
    private void saveEntity(float sensorStep, long ElapsedRealtime) {
        stepEntity = new StepEntity(date, sensorStep, userStep, offsetStep,
                ElapsedRealtime, shutdown, needClear);
        stepEntity.setInsertType(1);
        StepDbManager.getInstance().saveStep(context, stepEntity);
        StepPrefs.clearUserStep(context);
        StepPrefs.clearNeedClear(context);
        StepPrefs.clearDate(context);
        StepPrefs.clearOffsetStep(context);
        StepPrefs.clearShutdown(context);
        StepPrefs.clearSensorStep(context);
        StepPrefs.clearElapsedRealtime(context);
    }

    /**
     * isRebooted compares the stored elapsed time with the current one, so it must run before that
     * value is overwritten. After a reboot or shutdown on the stored date, offsetStep = -userStep
     * adds the restarted counter to today's steps, e.g. 4000 stored steps and a sensor reading of
     * 150 give 4150. For any other date, shutdown stays true and applyBootOffset rebases on the
     * next sample.
     */
    private void restoreState() {
        boolean rebooted = isRebooted();
        stepEntity.setElapsedRealtime(SystemClock.elapsedRealtime());
        if (stepEntity.getShutdown() || rebooted) {
            String today = today();
            // 如果重启的事件发生在今天
            if (today.equals(date)) {
                StepLogger.logRebootToday(context, today, date);
                offsetStep = -userStep;
                stepEntity.setOffsetStep(offsetStep);
                firstSample = false;
                shutdown = false;
            } else {
                shutdown = true;
            }
            stepEntity.setShutdown(shutdown);
            stepEntity.setInsertType(2);
            StepDbManager.getInstance().saveStep(context, stepEntity);
        }
    }

    /**
     * Any earlier receiver is unregistered first so only one is active; the receiver is registered
     * with a broadcast permission, so only senders holding it can reach it.
     */
    private void registerTimeTick() {
        if (timeTickReceiver != null) {
            context.unregisterReceiver(timeTickReceiver);
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_TIME_TICK);

        timeTickReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (Intent.ACTION_TIME_TICK.equals(intent.getAction())) {
                    OppoExtremumStepCounter.this.onDayBoundary();
                }
            }
        };
        context.registerReceiver(timeTickReceiver, filter, "com.pajk.bd.today.step.receiver.MY_ACTION_TIME_TICK", null);
    }

    @Override
    public synchronized void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_STEP_COUNTER) {
            // The counter reports a float total; truncating it keeps all offset arithmetic in
            // ints.
            int sensorStep = (int) event.values[0];

            // 如果需要重置，那么其实就用把步数提供出去的值为0即可
            if (needClear) {
                resetOnReboot(sensorStep);
            } else if (shutdown | isSensorDrop(sensorStep)) {
                applyBootOffset(sensorStep);
            }

            // Comparing against the stored count rather than 0 means any decrease, not only a
            // negative result, triggers rebasing.
            int nextUserStep = sensorStep - offsetStep;
            if (nextUserStep < stepEntity.getUserStep()) {
                StepLogger.logNegativeStep(context, sensorStep, nextUserStep, userStep);
                // 步数比已记录的步数少时重新计算 offsetStep
                adjustOffset(sensorStep);
                nextUserStep = sensorStep - offsetStep;
            }


            //设置步数
            int historyStep = stepEntity.getUserStep();
            int stepInterval = nextUserStep - historyStep;
            // Only increases above 14400 steps since the last saved count are tested for a jump;
            // the rate check then decides.
            if (stepInterval > 7200 * 2) {
                //毫秒
                long duration = System.currentTimeMillis() - stepEntity.getSensorTimeMillis();
                // Example: history 10000 and next 30000 over one hour (3600000 ms) is about 5.6
                // steps per second, so it counts as a jump. The gap is under three hours, so the
                // offset becomes sensorStep - 10000 and today's count is capped at 10000.
                if (isStepJump(stepInterval, duration)) {
                    StepLogger.logStepJump(context, sensorStep, stepEntity.getSensorStep(), nextUserStep, historyStep, offsetStep);
                    int jumpStep;
                    if (duration / 1000 / 3600 >= 3) {
                        // 距上次计步超过3个小时，保留20000步，否则保留10000步
                        jumpStep = 20000;
                    } else {
                        jumpStep = 10000;
                    }
                    //减去跳变的值
                    offsetStep = sensorStep - jumpStep;
                    stepEntity.setOffsetStep(offsetStep);
                    nextUserStep = sensorStep - offsetStep;
                    StepLogger.logJumpCorrected(context, offsetStep, nextUserStep);

                }
            }
            // The corrected count is committed to both the field and the record before the save
            // below.
            userStep = nextUserStep;
            stepEntity.setUserStep(userStep);

            //记录此时的自开机时间
            stepEntity.setElapsedRealtime(SystemClock.elapsedRealtime());
            stepEntity.setSensorTimeMillis(System.currentTimeMillis());
            // Wall clock minus elapsed time is the boot moment, stored as text with no separator
            // between date and time.
            @SuppressLint("SimpleDateFormat") SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-ddHH:mm:ss");
            stepEntity.setElapsedRealtimeDate(sd.format(new Date(stepEntity.getSensorTimeMillis() -
                    stepEntity.getElapsedRealtime())));

            //保存传感器的原始步数
            stepEntity.setSensorStep((float) sensorStep);

            stepEntity.setInsertType(4);
            StepDbManager.getInstance().saveStep(context, stepEntity);
            // This runs after the save, so if the date has changed, onDateChanged takes the sensor
            // step just stored as the new offset and today restarts at 0; listeners are notified
            // in either case.
            refreshDay();

            recordSample(sensorStep);

        } else {
            StepLogger.logOtherSensor(context, event);
        }
    }


    /**
     * Only the first sample after construction or a day change replaces the pending five-minute
     * log message with one due in 800 ms; later samples just refresh the snapshot and the count.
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
     * 处理关机状态的情况
     */
    private void applyBootOffset(int sensorStep) {
        int historyDayStep = stepEntity.getUserStep();

        StepLogger.logShutdownOffset(context, sensorStep, historyDayStep, offsetStep);

        offsetStep = sensorStep - historyDayStep;
        stepEntity.setOffsetStep(offsetStep);
        shutdown = false;
        stepEntity.setShutdown(shutdown);

    }

    /**
     * 处理重启状态的情况
     *
     * @param sensorStep
     */
    private void resetOnReboot(int sensorStep) {
        StepLogger.logClearOnReboot(context, sensorStep, userStep);
        long currentPhoneTime = System.currentTimeMillis();
        long timeOnBoot = SystemClock.elapsedRealtime();
        long startDate = currentPhoneTime - timeOnBoot;

        @SuppressLint("SimpleDateFormat") SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String today = today();
        String hanppenDate = simpleDateFormat.format(startDate);
        if (TextUtils.equals(hanppenDate, today)) {
            userStep = sensorStep;
            offsetStep = 0;
            //开机发生在今天，传感器步数即今日步数
            StepLogger.logBootToday(context, userStep, hanppenDate, today);
        } else {
            userStep = 0;
            offsetStep = sensorStep;
        }
        stepEntity.setUserStep(userStep);
        stepEntity.setSensorTimeMillis(System.currentTimeMillis());
        lastUserStep = userStep;
        lastOffsetStep = offsetStep;
        stepEntity.setOffsetStep(offsetStep);
        needClear = false;
        stepEntity.setNeedClear(needClear);
        shutdown = false;
        stepEntity.setShutdown(false);
    }

    /**
     * A reading below 2000 is taken as a restarted counter and added on top of the current count
     * (5000 and 300 give offset -5000, then 5300). Otherwise the offset is set so the count stays
     * at userStep (sensor 8000 with userStep 5000 gives offset 3000).
     */
    private void adjustOffset(int sensorStep) {
        if (sensorStep < 2000) {
            offsetStep = -userStep;
        } else {
            offsetStep = sensorStep - userStep;
        }
        stepEntity.setOffsetStep(offsetStep);

    }

    /**
     * 首次回调时判断传感器步数是否小于上次记录的传感器步数
     *
     * @param sensorStep
     */
    private boolean isSensorDrop(int sensorStep) {

        // Later calls always return false; the local float below shadows the field and holds the
        // last saved sensor step.
        if (firstSample) {
            firstSample = false;
            float firstSample = stepEntity.getSensorStep();
            if (sensorStep < firstSample) {
                StepLogger.logSensorDrop(context, sensorStep, firstSample);
                return true;
            }
        }
        return false;
    }

    /**
     * elapsedRealtime counts from boot, so a stored value larger than the current one means the
     * device restarted after it was saved.
     */
    private boolean isRebooted() {
        long elapsedRealTime = stepEntity.getElapsedRealtime();
        if (elapsedRealTime > SystemClock.elapsedRealtime()) {
            StepLogger.logRebooted(context, elapsedRealTime);
            return true;
        }
        StepLogger.logNotRebooted(context, elapsedRealTime);
        return false;
    }


    /**
     * For a new date or forceReset, this zeroes today's count and sets needClear, leaving
     * offsetStep to be recalculated by resetOnReboot on the next sample; forceReset is cleared so
     * it acts once.
     */
    private synchronized void rolloverDay() {
        String today = today();
        if (!today.equals(date) || forceReset) {
            //执行一些清理操作
            StepSessionHelper.refresh(context);
            StepLogger.logDayRollover(context, today, date);

            needClear = true;
            stepEntity.setNeedClear(needClear);

            date = today;
            stepEntity.setDate(date);

            shutdown = false;
            stepEntity.setShutdown(shutdown);

            forceReset = false;

            userStep = 0;
            stepEntity.setUserStep(userStep);
            stepEntity.setSensorTimeMillis(System.currentTimeMillis());
            sensorEventCount = 0;
            lastUserStep = userStep;

            stepEntity.setInsertType(3);
            @SuppressLint("SimpleDateFormat") SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-ddHH:mm:ss");
            stepEntity.setElapsedRealtimeDate(sd.format(new Date(stepEntity.getSensorTimeMillis() -
                    stepEntity.getElapsedRealtime())));

            StepDbManager.getInstance().saveStep(context, stepEntity);

            if (stepListener != null) {
                stepListener.onDateChanged(date);
            }
        }
    }

    /**
     * Called after every saved sample. Unlike rolloverDay it leaves needClear alone: the last
     * saved sensor step becomes the offset, so counting for the new day starts from that reading.
     */
    private synchronized void onDateChanged() {
        String today = today();
        if (!today.equals(date)) {
            StepSessionHelper.refresh(context);
            StepLogger.logDayRollover(context, today(), date);
            shutdown = false;
            stepEntity.setShutdown(shutdown);

            date = today();
            stepEntity.setDate(date);

            userStep = 0;
            stepEntity.setUserStep(userStep);

            offsetStep = (int) stepEntity.getSensorStep().floatValue();
            stepEntity.setOffsetStep(offsetStep);
            stepEntity.setSensorTimeMillis(System.currentTimeMillis());
            sensorEventCount = 0;
            lastUserStep = userStep;

            stepEntity.setInsertType(8);
            @SuppressLint("SimpleDateFormat") SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-ddHH:mm:ss");
            stepEntity.setElapsedRealtimeDate(sd.format(new Date(stepEntity.getSensorTimeMillis() -
                    stepEntity.getElapsedRealtime())));

            StepDbManager.getInstance().saveStep(context, stepEntity);

            if (stepListener != null) {
                stepListener.onDateChanged(date);
            }
        }
    }

    /**
     * Called on each minute tick and from onSyncResult. The last saved sensor step becomes the
     * offset. needClear is set unless the last sample was taken at 23:56 or later in the default
     * time zone; when set, resetOnReboot replaces the older reading on the next sample. E.g. a
     * last sample at 23:58 keeps the offset, while one at 22:10 is recalculated.
     */
    private synchronized void onDayBoundary() {

        String today = today();
        if (!today.equals(date)) {
            StepSessionHelper.refresh(context);

            userStep = 0;
            lastUserStep = userStep;

            long lastTime = stepEntity.getSensorTimeMillis();
            stepEntity.setSensorTimeMillis(System.currentTimeMillis());

            stepEntity.setUserStep(userStep);
            offsetStep = (int) stepEntity.getSensorStep().floatValue();
            lastOffsetStep = offsetStep;
            stepEntity.setOffsetStep(offsetStep);

            // 上次计步发生在 23:56 之后时不需要重新计算
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(lastTime);
            int hour = calendar.get(Calendar.HOUR_OF_DAY);
            int min = calendar.get(Calendar.MINUTE);

            if (hour == 23 && min >= 56) {
                needClear = false;
            } else {
                needClear = true;
            }
            stepEntity.setNeedClear(needClear);

            date = today();
            stepEntity.setDate(date);
            sensorEventCount = 0;

            stepEntity.setInsertType(5);
            StepDbManager.getInstance().saveStep(context, stepEntity);

            StepLogger.logDateChanged(context, date, offsetStep);
            if (stepListener != null) {
                stepListener.onDateChanged(date);
            }
        }
    }

    /**
     * Day comparisons are plain string equality against this yyyy-MM-dd form.
     */
    private String today() {
        return DateFormatUtil.formatDate("yyyy-MM-dd");
    }

    private void refreshDay() {
        onDateChanged();
        notifyListener();
    }

    private void notifyListener() {
        if (stepListener != null) {
            stepListener.onStepChanged(date, userStep);
        }
    }

    /**
     * With the date check enabled, any date other than the tracked one returns 0; otherwise the
     * current count is returned whatever the argument. userStep is volatile, so this
     * unsynchronised read sees the latest write.
     */
    public int getStepCount(String date) {
        if (RenewalContract.isDateCheckEnabled()) {

            if (!TextUtils.equals(date, this.date)) {
                return 0;
            }

            return userStep;
        }
        return userStep;

    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    /**
     * 判断步数增长的速度是否大于每秒4步
     *
     * @param stepInterval 步数区间，新值-老值
     * @param duration     时长，毫秒
     */
    private boolean isStepJump(int stepInterval, long duration) {
        boolean flag = false;
        // The duration is in milliseconds, so the result is steps per second; a duration of 0
        // divides as a double and gives infinity for a positive interval, which counts as a jump.
        double speed = stepInterval * 1000.0 / (duration * 1.0);
        if (speed > 4) {
            flag = true;
        }
        return flag;
    }

    /**
     * 处理同步回来的步数
     *
     * @param from     同步来源
     * @param syncStep 同步的步数
     * @param time     同步的时间
     */
    public synchronized void onSyncResult(String from, int syncStep, long time) {
        StepLogger.log(context, "TodayStepCounterOPPOExtremum");

        //如果同步回来后，date已经变化，那么此时先处理跨天
        int isBefore = 0;
        if (!TextUtils.equals(date, today())) {
            StepLogger.log(context, "跨天了");
            isBefore = 1;
            onDayBoundary();
        }

        String syncDate = DateFormatUtil.formatTime(time, "yyyy-MM-dd");

        // 同步的日期与当前日期相同，且同步的步数>=当前计算的步数
        if (TextUtils.equals(syncDate, date) && syncStep >= userStep) {
            stepEntity.setDate(date);
            stepEntity.setSensorTimeMillis(System.currentTimeMillis());

            // 重置一些参数
            needClear = false;
            stepEntity.setNeedClear(needClear);
            //同步之后，本地的步数保持为同步的步数
            // 因此，offsetstep = userstep + offsetstep - syncstep
            offsetStep = userStep + offsetStep - syncStep;
            stepEntity.setOffsetStep(offsetStep);

            userStep = syncStep;
            stepEntity.setUserStep(userStep);

            shutdown = false;
            stepEntity.setShutdown(shutdown);

            //设置StepCounter开机时间
            stepEntity.setElapsedRealtime(SystemClock.elapsedRealtime());
            @SuppressLint("SimpleDateFormat") SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-ddHH:mm:ss");
            stepEntity.setElapsedRealtimeDate(sd.format(new Date(System.currentTimeMillis() -
                    stepEntity.getElapsedRealtime())));

            stepEntity.setInsertType(9);
            StepDbManager.getInstance().saveStep(context, stepEntity);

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

    /**
     * Stops the periodic log and removes the minute-tick receiver.
     */
    public void unregister() {
        timerHandler.removeMessages(0);
        if (timeTickReceiver != null && context != null) {
            context.unregisterReceiver(timeTickReceiver);
        }
    }

}
