/*
 * Runs one live running session: after a spoken countdown a one-second clock ticks, location fixes
 * from two providers are filtered into a segmented track, and steps are counted from the phone's
 * sensors. Each location listener filters a fix and passes accepted points to recordPoint.
 * recordPoint runs on a single-thread executor under trackLock, where it updates distance, pace
 * and kilometre announcements, saves the segments to running.txt and posts RunningSplit so that
 * onEventMainThread redraws the map and the figures. The timer and loader threads reach the UI
 * only through RunningHandler messages. Progress is mirrored into AppPrefs, so resumeRun can
 * rebuild time, distance, steps and announcements after a restart. Pause, continue, screen lock
 * and end are driven by clicks and by long presses that fill a progress ring.
 */
package com.dorlevo;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.speech.tts.TextToSpeech;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.LatLng;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.health.sp.AppPrefs;
import com.cylevo.app.BaseActivity;
import com.cylevo.util.ActivityUtils;
import com.cylevo.util.EventBusUtil;
import com.pa.health.lib.statistics.StatisticsInitializer;
import com.dorlevo.bean.LatLngBean;
import com.dorlevo.bean.RunningUploadBean;
import com.dorlevo.misc.RunningConfig;
import com.dorlevo.misc.RunningLap;
import com.dorlevo.misc.RunningSplit;
import com.dorlevo.newnetwork.ActRunningPresenterImpl;
import com.dorlevo.newnetwork.RunAttendanceContract.RunAttendancePresenter;
import com.dorlevo.reveal.ViewAnimations;
import com.dorlevo.reveal.ViewRevealManager;
import com.dorlevo.reveal.ViewRevealUtils;
import com.dorlevo.storage.CoordinateConverter;
import com.dorlevo.storage.DialogUtils2;
import com.dorlevo.storage.DistanceFormatter;
import com.dorlevo.storage.MapHelper;
import com.dorlevo.storage.SpeechManager;
import com.dorlevo.storage.StorageUtils;
import com.dorlevo.storage.TimeFormatter;
import com.dorlevo.storage.TrackFilter;
import com.dorlevo.util.StepCounter;
import com.dorlevo.util.StepListener;
import com.dorlevo.view.RevealFrameLayout;
import com.dorlevo.view.TasksCompletedCloseView;
import com.dorlevo.view.TasksCompletedView;
import com.draranor.KeepAliveService;
import com.draranor.LocationTracker;
import com.draranor.keeplive.KeepAliveAlarm;
import com.draranor.location.LocationHelper;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public class ACT_Running extends BaseActivity implements SensorEventListener, TextToSpeech.OnInitListener {

    // ====== 运行类型常量 ======
    public static final String RUNNING_TYPE = "running_type";
    public static final int RUNNING_TYPE_NORMAL = 1;   // 新跑步
    public static final int RUNNING_TYPE_IN = 2;        // 继续跑步

    /**
     * Saved-state key: onSaveInstanceState stores 1 under it, and onCreate takes the resume path
     * instead of reading the intent when it finds that value.
     */
    public static final String RUNNING_RESTART = "running_restart";

    // ====== 常量 ======
    private static final int MSG_REDRAW_TRACK       = 11;
    /**
     * Message codes for uiHandler: the timer thread sends MSG_TICK each second while running and
     * MSG_FADE_CONTROLS every 1.3 s while paused, and loadThread sends MSG_REDRAW_TRACK once the
     * saved track is rebuilt.
     */
    private static final int MSG_TICK               = 16;
    private static final int MSG_FADE_CONTROLS      = 18;
    /**
     * Mode argument handed to MapHelper.initMap when the map is set up in onCreate.
     */
    private static final int MODE_LOCK              = 2;
    /**
     * Length of each countdown digit's fade from opaque to transparent; at 1000 ms it ends before
     * the next 1100 ms tick shows the following digit.
     */
    private static final int FADE_DURATION_MS       = 1000;

    // ====== 视图 ======
    @BindView(com.pajk.bd.R.layout.ambassador_fragment_reward_order_list_item)
    TasksCompletedView mBtnEnd;
    /**
     * Long-press target shown while the screen is locked; holding it until the progress is full
     * restores the controls, see startJiesuoPress.
     */
    @BindView(com.pajk.bd.R.layout.ambassador_fragment_reward_rank_list_item)
    TasksCompletedCloseView mBtnJiesuo;
    @BindView(com.pajk.bd.R.layout.award_discount_view)
    Button mBtnStart;
    @BindView(R.layout.bga_banner_item_image)
    Button mBtnStop;
    @BindView(com.pajk.bd.R.layout.insurance_adapter_user_bank_card_item)
    ImageView mImvRunningBottom;
    @BindView(com.pajk.bd.R.layout.insurance_claims_view_button_widget)
    ImageView mImvRunningLeftImage;
    @BindView(com.pajk.bd.R.layout.insurance_dialog_auto_renewal_bank_card_failed)
    ImageView mImvRunningMap;
    @BindView(com.pajk.bd.R.layout.insurance_dialog_common_no_title)
    ImageView mImvRunningRightImage;
    @BindView(R.layout.live_list_home_banner_layout)
    RelativeLayout mLnlBtnEnd;
    @BindView(R.layout.live_list_home_grid_header_layout)
    RelativeLayout mLnlBtnJiesuo;
    @BindView(R.layout.live_list_home_grid_item)
    RelativeLayout mLnlBtnStart;
    @BindView(R.layout.live_list_home_grid_layout)
    LinearLayout mLnlBtnStop;
    @BindView(R.layout.live_list_home_living_header_layout)
    LinearLayout mLnlControl;
    @BindView(R.layout.live_list_home_living_item)
    LinearLayout mLnlRunningBtns;
    @BindView(com.pajk.bd.R.layout.live_lottery_webview_dialog)
    LinearLayout mLnlRunningGps;
    @BindView(R.layout.loading_progress_ui)
    RelativeLayout mLnlTitle;
    @BindView(R.layout.picture_wind_base_dialog_xml)
    TextureMapView mMapView;
    @BindView(R.layout.picture_activity_video_play)
    RelativeLayout mRlRunningBody;
    @BindView(R.layout.picture_alert_dialog)
    RelativeLayout mRlRunningMap;
    /**
     * Countdown digit: onTick writes each number here and speaks the same text, and onFinish hides
     * it.
     */
    @BindView(com.pajk.bd.R.layout.shortvideo_view_like_button)
    TextView mTvDaoJiShi;
    @BindView(com.pajk.bd.R.layout.template_module_item_type_activitys_2with_title)
    TextView mTvDistance;
    @BindView(com.pajk.bd.R.layout.template_module_item_type_home_carouse)
    TextView mTvKcal;
    @BindView(com.pajk.bd.R.layout.template_module_item_type_home_hot_goods3_with_title)
    TextView mTvMapDistance;
    @BindView(com.pajk.bd.R.layout.template_module_item_type_home_hot_goods_1_with_title)
    TextView mTvMapTime;
    @BindView(com.pajk.bd.R.layout.template_module_item_type_home_sport_step_item)
    TextView mTvPeisu;
    @BindView(com.pajk.bd.R.layout.template_module_item_type_mine_carouse)
    TextView mTvRunningGpsWarn;
    @BindView(com.pajk.bd.R.layout.template_module_item_type_mine_family_security_members)
    TextView mTvRunningMapGpsWarn;
    @BindView(com.pajk.bd.R.layout.template_module_item_type_mine_insurance_policy_remind)
    TextView mTvRunningTitle;
    @BindView(R.layout.test_toolbar_custom_background)
    TextView mTvTime;
    @BindView(com.pajk.bd.R.layout.usercenter_activity_integral_detail)
    View mViewGps1;
    @BindView(com.pajk.bd.R.layout.usercenter_activity_integral_detail_item)
    View mViewGps2;
    @BindView(com.pajk.bd.R.layout.usercenter_activity_integral_event_notification)
    View mViewGps3;
    @BindView(com.pajk.bd.R.layout.usercenter_activity_integral_event_notification_item)
    View mViewGpsMap1;
    @BindView(com.pajk.bd.R.layout.usercenter_activity_integral_mall)
    View mViewGpsMap2;
    @BindView(com.pajk.bd.R.layout.usercenter_activity_integral_mall_item)
    View mViewGpsMap3;
    /**
     * Reveal host that receives its ViewRevealManager in initLocation.
     */
    @BindView(com.pajk.bd.R.layout.talvoro_floor_adapter_insurance_professor)
    RevealFrameLayout parent;

    // ====== 长按按钮进度 ======
    private Handler handler = new Handler();
    /**
     * Hold progress from 0 to pressMax, raised by 2 every 10 ms while the finger is down; both
     * long-press loops share this field.
     */
    private int pressProgress;
    private int pressMax = 100;
    /**
     * Set on press and cleared on release by onEnd and onJiesuo; the press loops read it on each
     * pass to decide whether to keep filling or to reset.
     */
    private boolean pressing;
    /**
     * Width of the held button captured on the first pass, so the button can grow by 40 px while
     * held and shrink back afterwards; 0 means it is not enlarged.
     */
    private int buttonSize;
    /**
     * Blocks toMap and closeMap from starting a second reveal until the current 800 ms animation
     * has ended.
     */
    private boolean animating;

    // ====== 核心跑步状态 ======
    private boolean isRunning = true;
    /**
     * Loop condition of timerThread; onCreate sets it and onDestroy clears it, after which the
     * thread leaves its loop once the current sleep ends.
     */
    private boolean threadRunning = false;
    /**
     * RUNNING_TYPE_NORMAL or RUNNING_TYPE_IN from the intent; only NORMAL starts the countdown. On
     * the saved-state path it stays 0, so onInit enables voice at once.
     */
    private int runningType;

    // ====== 运动数据 ======
    private double totalDistance = 0.0;       // 米
    /**
     * Minimum run distance in km from AppPrefs; the end long-press compares totalDistance in
     * metres with goalDistance * 1000 to choose between finishing and the short-run dialog.
     */
    private double goalDistance;              // 公里
    /**
     * Raised only by MSG_TICK on the main thread; the location listeners and recordPoint read it
     * to time points and to compute pace and splits.
     */
    private int elapsedSeconds = 0;
    /**
     * Fixed body weight passed to the calorie calculation.
     */
    private int weightKg = 70;
    /**
     * Whole kilometres already announced; restored from AppPrefs on resume so that a restarted run
     * does not repeat earlier announcements.
     */
    private int kilometreCount;
    /**
     * elapsedSeconds at the last kilometre announcement, used as the start of the next kilometre's
     * split.
     */
    private int lastKilometreSeconds;
    /**
     * Latest formatted pace, written by recordPoint on the worker thread and shown by
     * onEventMainThread.
     */
    private String paceText = "0'0\"";

    // ====== 最大公里数 ======
    private int goalKilometres;

    // ====== 地图相关 ======
    private MapHelper mapHelper;
    /**
     * Last fix that passed a listener's filters; both location listeners overwrite it before
     * handing it to recordPoint.
     */
    private LatLng currentLatLng;
    private LatLngBean currentBean;
    /**
     * Points of the segment being extended. Splitting and smoothing replace it with a new list, so
     * other code must read the field under trackLock each time instead of keeping a reference.
     */
    private List<LatLng> latLngs = new ArrayList<>();
    /**
     * Per-point records kept parallel to latLngs, holding time, step count, speed and distance
     * from the previous point.
     */
    private List<LatLngBean> beans = new ArrayList<>();
    /**
     * Finished segments, drawn together with latLngs by MapHelper.drawTrack; loadThread restores
     * them from storage.
     */
    private List<List<LatLng>> segmentLatLngs = new ArrayList<>();
    /**
     * Record groups serialized to running.txt; the last entry is the current beans list, and
     * recordPoint swaps that entry after each normal point.
     */
    private List<List<LatLngBean>> segmentBeans = new ArrayList<>();
    /**
     * Guards the point lists shared by the worker thread and the main thread.
     */
    private final Object trackLock = new Object();

    // ====== 定位相关 ======
    private LocationHelper locationClient;         // 百度定位（主）
    private LocationTracker keepAliveLocation;     // 高德定位（备份）
    /**
     * Set when a weak-signal warning is spoken; the AMap listener drops every fix unless it is
     * true, so the backup provider only feeds the track while the primary is weak.
     */
    private boolean gpsWeak;
    /**
     * Wall-clock ms of the last stored point; a jump of 180 m or more is accepted as a new segment
     * only after more than 120000 ms have passed since it.
     */
    private long lastLocationTime;
    /**
     * elapsedSeconds of the last stored point; it is the time base for each new point's speed and
     * for the pace of a jump.
     */
    private int lastSavedSeconds;
    /**
     * elapsedSeconds at the first fix accurate to under 150 m. Fixes are dropped until the clock
     * is more than 5 s (Baidu) or 3 s (AMap) past it. 0 counts as unset, so a fix that arrives at
     * second 0 leaves it unset.
     */
    private int lastSeconds = 0;
    /**
     * Smoothing filter configured in initLocation and run by recordPoint once the current segment
     * holds more than two points.
     */
    private TrackFilter pathSmoother;

    // ====== 计步器 ======
    private int stepCount;
    /**
     * Step count restored from AppPrefs on resume; onSensorChanged raises and stores it only while
     * it is ahead of the accelerometer count stepCount.
     */
    private int stepsAtStart;
    /**
     * Accelerometer-based step detector that calls stepListener for each step.
     */
    private StepCounter stepCounter;
    SensorManager sensorManager;
    Sensor stepSensor;
    Sensor accelSensor;

    // ====== 语音播报 ======
    private TextToSpeech tts;
    /**
     * Wall-clock ms of the last weak-signal announcement; 0 until the first one.
     */
    private long lastVoiceTime;
    /**
     * Becomes true at the end of the countdown, or in onInit for a run without a countdown;
     * weak-signal announcements wait for it.
     */
    private boolean voiceReady = false;

    // ====== 网络请求 ======
    private RunningUploadBean runningRecord;
    private RunAttendancePresenter runningPresenter;

    // ====== 保活服务 ======
    private KeepAliveService.LocalBinder keepAliveBinder = null;
    private ServiceConnection serviceConnection;
    /**
     * Non-null once bindKeepAliveService has run; onDestroy uses it to decide whether to unbind.
     */
    Intent serviceIntent;
    private MyBroadcastReceiver keepAliveAlarmReceiver;

    // ====== 倒计时 ======
    private CountDownTimer countdown = new CountDownTimer(3500, 1100) {
        // 存放剩余时间，用于语音提示
        int secondsLeft = 3;

        @Override
        public void onTick(long millisUntilFinished) {
            // Ignores any tick that arrives after the counter has dropped below zero.
            if (secondsLeft < 0) return;

            // 仅在界面可见且数字大于0时显示并播报
            if (running && secondsLeft > 0) {
                mTvDaoJiShi.setText(String.valueOf(secondsLeft));
                // Speaks the text that was just written, so the spoken number matches the one on
                // screen.
                SpeechManager.speak(mTvDaoJiShi.getText().toString());
                showCountdownFade();
            }
            // Decrements on every tick even when nothing is shown, so digits missed while the
            // screen was in the background are skipped and not shown late.
            secondsLeft--;
        }

        @Override
        public void onFinish() {
            // Unpauses the run before the clock starts, so the first timer pass sends a tick
            // rather than a fade.
            isRunning = true;
            mImvRunningBottom.setVisibility(View.VISIBLE);//开始按钮
            mTvDaoJiShi.setVisibility(View.GONE);
            StorageUtils.setStatusBarColor(activity, R.color.running_circle_btn_text_color);
            // 用try-catch保护线程启动，防止IllegalThreadStateException闪退
            try {
                timerThread.start();
            } catch (Exception e) {
                // 线程已启动过，忽略
            }
            SpeechManager.speak(getString(R.string.running_voice_start));
            // For a new run voiceReady is set only here, so weak-signal announcements stay silent
            // during the countdown.
            voiceReady = true;
            animateButtonIn(mImvRunningBottom);//动画
        }
    };

    // ====== 线程池 ======
    private ExecutorService executor = Executors.newFixedThreadPool(1);
    private Activity activity;

    // ====== 线程 ======
    Thread timerThread = new Thread() {
        @Override
        public void run() {
            try {
                // Each pass posts either one tick or one fade request, so the clock only advances
                // while isRunning is true.
                while(threadRunning){
                    if (isRunning){
                        Message m = Message.obtain();
                        m.what = MSG_TICK;
                        uiHandler.sendMessage(m);

                        // The sleep follows the send, so ticks are at least 1000 ms apart;
                        // elapsedSeconds counts ticks, not wall time.
                        Thread.sleep(1000);//每过一秒执行
                    }else{
                        Message m = Message.obtain();
                        m.what = MSG_FADE_CONTROLS;// 暂停时淡化控制栏
                        uiHandler.sendMessage(m);
                        // While paused the controls pulse every 1.3 s, a little longer than the
                        // 1.2 s fade, so pulses do not overlap.
                        Thread.sleep(1300);
                    }
                }

            } catch (InterruptedException e) {
                // An interruption ends the loop, and the thread is not started again.
                e.printStackTrace();
            }
        }

    };
    /**
     * Started by resumeRun to parse the saved track off the main thread and to request a redraw
     * once the lists are rebuilt.
     */
    Thread loadThread = new Thread() {
        @Override
        public void run() {
            try {
                String lastData = StorageUtils.readRunningText(mContext, "running.txt");// 恢复上次路线数据
                // A stored value of "no" skips both the restore and the redraw.
                if (!TextUtils.equals(lastData, "no")) {
                    segmentLatLngs = StorageUtils.jsonToLatLngGroups(lastData);
                    segmentBeans = StorageUtils.jsonToLatLngBeanGroups(lastData);
                    // If parsing gave no groups, the current point list and the record groups
                    // start empty.
                    if (segmentLatLngs == null || segmentLatLngs.size() <= 0) {
                        latLngs = new ArrayList<>();
                        segmentBeans = new ArrayList<>();
                    } else {
                        // The last saved group becomes the live segment again: its points go into
                        // latLngs and its records into beans, and it is removed from
                        // segmentLatLngs. segmentBeans keeps it as its last entry, which
                        // recordPoint replaces with beans on the next normal point.
                        int lastIndex = segmentLatLngs.size() - 1;
                        latLngs.addAll(segmentLatLngs.get(lastIndex));
                        beans.addAll(segmentBeans.get(segmentBeans.size() - 1));
                        segmentLatLngs.remove(lastIndex);
                    }

                    // The redraw itself happens on the main thread in RunningHandler.
                    Message msg = Message.obtain();
                    msg.what = MSG_REDRAW_TRACK;
                    uiHandler.sendMessage(msg);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    // ====== 计步监听 ======
    private StepListener stepListener = new StepListener() {
        @Override
        public void onStep(int count) {
            // Accelerometer steps are counted only while the run is not paused.
            if (isRunning){
                stepCount++;
                // The count is stored only once it passes the restored figure, so a counter that
                // starts again from zero does not overwrite a larger stored total.
                if (stepCount > stepsAtStart) {
                    AppPrefs.setRunningStep(stepCount);
                }
            }
        }

        @Override
        public void onFinish() {

        }
    };

    /**
     * Primary location source. A fix is kept only if it is GPS or network based, accurate to under
     * 150 m and past the start-up delay, and, once a track exists, backed by new steps and a
     * plausible speed; kept fixes go to recordPoint. Fixes that fail the type or accuracy test
     * still reach the signal update at the end, while those dropped by the later filters return
     * before it.
     */
    private BDAbstractLocationListener baiduListener = new BDAbstractLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // While paused every fix is ignored, and the signal indicator is not updated either.
            if (!isRunning) return;
            if (location.getLocType() == BDLocation.TypeGpsLocation
                    || location.getLocType() == BDLocation.TypeNetWorkLocation) {

                double latitude = location.getLatitude();
                double longitude = location.getLongitude();
                double accuracy = location.getRadius();
                Date now = new Date();

                // A radius over 150 m is too coarse for the track; checkBaiduSignal also grades it
                // as weak.
                if (accuracy < 150.0) {
                    // 首个有效定位只记录时间，不取点
                    if (lastSeconds == 0) {
                        lastSeconds = elapsedSeconds;
                        return;
                    }
                    // Fixes are skipped until the clock is more than 5 s past lastSeconds.
                    if(elapsedSeconds - lastSeconds <= 5){
                        return;
                    }
                    // Stored points and all distances use the result of
                    // CoordinateConverter.correctLatLng, not the raw coordinates.
                    currentLatLng = CoordinateConverter.correctLatLng(latitude, longitude);
                    // Reads the tail of the track under the lock because recordPoint may be
                    // changing these lists on the worker thread.
                    synchronized (trackLock) {
                    if (beans.size() > 0) {
                        LatLngBean lastBean = beans.get(beans.size() - 1);
                        // Straight-line metres from the last stored point to this fix.
                        float distanceMeters = AMapUtils.calculateLineDistance(latLngs.get(latLngs.size() - 1), currentLatLng);
                        // If no step is stored, or the stored count equals the one saved on the
                        // last point, the fix is dropped as movement without steps.
                        if (AppPrefs.getRunningStep() != 0
                                && lastBean.getStep() - AppPrefs.getRunningStep() != 0) {
                            // Moves under 5 m count as jitter.
                            if (distanceMeters < 5.0f){
                                return;
                            }
                            // Speed in m/s since the last point. E.g. 200 m in 10 s gives 20,
                            // above 15, so the fix must be at least 180 m away and more than 2
                            // minutes after the last stored point; recordPoint turns that case
                            // into a new segment. With no second passed the float division gives
                            // infinity, which counts as too fast.
                            float calculatedSpeed = distanceMeters / (elapsedSeconds - lastBean.getUsetime());
                            if (calculatedSpeed > 15.0f){
                                if (distanceMeters < 180.0f){
                                    return;
                                }
                                if (now.getTime() - lastLocationTime <= 120000L){
                                    return;
                                }
                            }
                        } else {
                            return;
                        }
                    }
                    }
                    // Builds the record stored with the point; the step count taken here is what
                    // the next fix is compared against.
                    currentBean = new LatLngBean();
                    currentBean.setLongitude(currentLatLng.longitude);
                    currentBean.setLatitude(currentLatLng.latitude);
                    currentBean.setTimestamp(String.valueOf(now.getTime()));
                    currentBean.setLocationType(location.getLocType());
                    currentBean.setGpsAccuracyStatus(location.getGpsAccuracyStatus());
                    currentBean.setSpeed(String.valueOf(location.getSpeed()));
                    currentBean.setUsetime(elapsedSeconds);
                    currentBean.setFrom("baidu");
                    currentBean.setStep(AppPrefs.getRunningStep());
                    // 排除 (0, 0) 无效坐标
                    if (!(Math.abs(latitude - 0.0) < 1e-06)
                            || !(Math.abs(longitude - 0.0) < 1e-06)) {
                        // When the current list is empty the province and city are written again;
                        // otherwise they are filled only if none was stored yet.
                        if (latLngs.size() < 1) {
                            AppPrefs.setRunningProvince(location.getProvince());
                            AppPrefs.setRunningCity(location.getCity());
                        } else if (TextUtils.isEmpty(AppPrefs.getRunningProvince())) {
                            AppPrefs.setRunningProvince(location.getProvince());
                            AppPrefs.setRunningCity(location.getCity());
                        }
                        // No more points are recorded once the distance reaches goalKilometres;
                        // recordPoint also clamps the total to that cap.
                        if (totalDistance < goalKilometres * 1000) {
                            recordPoint(currentLatLng, currentBean);
                        }
                    }
                }
            }
            checkBaiduSignal(location.getRadius(), location.getLocType());
        }
    };
    /**
     * Main-thread handler holding the activity weakly; the timer and loader threads post to it.
     */
    private final RunningHandler uiHandler = new RunningHandler(this);

    /**
     * Foreground flag, cleared in onPause and set in onResume; track drawing and countdown digits
     * are skipped while it is false. It is separate from isRunning, which is the run's pause
     * state.
     */
    private boolean running = true;

    /**
     * 记录新的坐标点：与上一点距离小于180米时并入当前段，
     * 否则在超过两分钟未取点时开启新段
     */
    private void recordPoint(final LatLng point, final LatLngBean bean) {
        // All point bookkeeping runs on the one-thread executor, so points are handled one at a
        // time in submission order, and under trackLock so that drawing on the main thread sees
        // consistent lists.
        executor.submit(() -> {
            synchronized (trackLock) {
            // Wall time used for the 2-minute gap rule.
            Date now = new Date();

            if (latLngs.size() < 1) {
                // 第一个点
                latLngs.add(point);
                beans.add(bean);
                lastLocationTime = now.getTime();
                lastSavedSeconds = elapsedSeconds;
                // beans itself becomes the last record group, so points added to beans later are
                // included in what gets saved.
                segmentBeans.add(beans);
                // The whole grouping is saved as JSON after each change; loadThread reads it back
                // on resume.
                StorageUtils.saveRunningText(mContext, StorageUtils.latLngBeanGroupsToJson(segmentBeans));
                // Asks the main thread to redraw and refresh the figures.
                EventBusUtil.post(new RunningSplit());
            } else {
                // 检查与上一个有效点的距离
                LatLng lastPoint = latLngs.get(latLngs.size() - 1);

                // Kept in case this fix opens a new segment, where it becomes the first point of
                // the connecting piece.
                LatLngBean prevBean = beans.get(beans.size() - 1);

                double stepDistance = AMapUtils.calculateLineDistance(lastPoint, point);
                bean.setBeforeDistance(stepDistance);// 距离上一个点距离
                // Seconds since the last stored point; the denominator for this point's speed and
                // for the pace of a jump.
                int timeDiff = elapsedSeconds - lastSavedSeconds;

                if (stepDistance < 180.0) {
                    // ===== 正常点（距离上一个点 < 180m） =====
                    bean.setSpeed(String.valueOf(stepDistance / (double) timeDiff));
                    latLngs.add(point);
                    beans.add(bean);

                    // 累计配速（最近10点）
                    if (beans.size() > 10) {
                        // With more than ten points, pace covers the last ten: their distances
                        // from the previous point are summed and divided by the time since the
                        // tenth-newest point. E.g. ten 8 m steps give 80 m, and if that point was
                        // stamped 30 s ago, the pace is for 80 m in 30 s.
                        double dist = 0;
                        for (int i = beans.size() - 1; i >= beans.size() - 10; i--) {
                            dist += beans.get(i).getBeforeDistance();
                        }
                        int seconds = elapsedSeconds - beans.get(beans.size() - 10).getUsetime();
                        paceText = StorageUtils.formatPace(dist, seconds);
                    } else {
                        // With ten or fewer points, pace covers the whole segment, timed from its
                        // first point.
                        double dist = 0;
                        for (int i = beans.size() - 1; i >= 0; i--) {
                            dist += beans.get(i).getBeforeDistance();
                        }
                        int seconds = elapsedSeconds - beans.get(0).getUsetime();
                        paceText = StorageUtils.formatPace(dist, seconds);
                    }

                    // Only points in this normal branch add to the total; a jump that opens a new
                    // segment adds nothing.
                    totalDistance += stepDistance;

                    // 超过目标距离
                    if (totalDistance > goalKilometres * 1000) {
                        // Clamped so the distance stops exactly at the cap, e.g. 5 km caps it at
                        // 5000 m.
                        totalDistance = goalKilometres * 1000;
                    }

                    // 滤波处理（> 2个点才滤波）
                    if (latLngs.size() > 2) {
                        // The filter works on the record list, and its output replaces both
                        // latLngs and beans with new lists; this is why segmentBeans is refreshed
                        // just below.
                        pathSmoother.setPoints(beans);
                        latLngs = pathSmoother.filterByMaxDeviation(latLngs);
                        latLngs = pathSmoother.filterByDeviationLimit(latLngs);
                        beans = pathSmoother.getPoints(); // 同步beans
                    }

                    // 更新分段（用当前段替换最后一段）
                    if (segmentBeans.size() > 0) {
                        // Swaps the last group for the current beans object, which may be a new
                        // list after filtering; otherwise the saved JSON would hold an old list.
                        segmentBeans.remove(segmentBeans.size() - 1);
                    }
                    segmentBeans.add(beans);

                    StorageUtils.saveRunningText(mContext, StorageUtils.latLngBeanGroupsToJson(segmentBeans));

                    // Only stored points move lastLocationTime, so the 2-minute gap counts from
                    // the last accepted point.
                    lastLocationTime = now.getTime();
                    lastSavedSeconds = elapsedSeconds;

                    // 公里数统计
                    if (DistanceFormatter.floorKilometers(totalDistance) == 1 && kilometreCount == 0) {
                        //第一公里
                        kilometreCount = DistanceFormatter.floorKilometers(totalDistance);
                        // Announces total time and this kilometre's split, e.g. reaching the first
                        // kilometre at 360 s with lastKilometreSeconds 0 gives a 360 s split.
                        SpeechManager.announceRun(kilometreCount, elapsedSeconds, elapsedSeconds - lastKilometreSeconds);
                        lastKilometreSeconds = elapsedSeconds;
                        AppPrefs.setRunningDistanceVoice(kilometreCount + "");
                        AppPrefs.setRunningDistanceTimeVoice(lastKilometreSeconds + "");
                        // The first kilometre starts the comma-separated list of announcement
                        // times; later kilometres append to it, e.g. "360,720".
                        AppPrefs.setRunningDistanceTimeVoiceAll(lastKilometreSeconds + "");
                        saveRecord("kilometre_run");
                    } else if (DistanceFormatter.floorKilometers(totalDistance) > kilometreCount) {
                        //后续公里
                        kilometreCount = DistanceFormatter.floorKilometers(totalDistance);
                        // kilometreCount jumps straight to the new value, so a single point that
                        // crosses more than one kilometre gives a single announcement.
                        SpeechManager.announceRun(kilometreCount, elapsedSeconds, elapsedSeconds - lastKilometreSeconds);
                        lastKilometreSeconds = elapsedSeconds;
                        AppPrefs.setRunningDistanceVoice(kilometreCount + "");
                        AppPrefs.setRunningDistanceTimeVoice(lastKilometreSeconds + "");
                        AppPrefs.setRunningDistanceTimeVoiceAll(AppPrefs.getRunningDistanceTimeVoiceAll() + "," + lastKilometreSeconds);
                        saveRecord("kilometre_run");
                    }

                    // Posted after every normal point, so the UI refreshes even when no kilometre
                    // was announced.
                    EventBusUtil.post(new RunningSplit());

                } else if (now.getTime() - lastLocationTime > 120000L) {
                    // A jump of 180 m or more after more than 2 minutes without a stored point
                    // breaks the track into a new segment rather than drawing one long line. Jumps
                    // that come sooner fall through both branches and are dropped.
                    bean.setSpeed(String.valueOf(stepDistance / (double) timeDiff));
                    lastLocationTime = now.getTime();
                    lastSavedSeconds = elapsedSeconds;
                    // The pace shown is that of the jump alone.
                    paceText = StorageUtils.formatPace(stepDistance, timeDiff);
                    // The current points become a finished segment.
                    segmentLatLngs.add(latLngs);

                    // 开启新折线：由跳变前的最后一个点和跳变后的点组成连接段
                    latLngs = new ArrayList<>();
                    beans = new ArrayList<>();
                    latLngs.add(lastPoint); // 跳变前最后一个点
                    latLngs.add(point);     // 跳变后的点
                    beans.add(prevBean);
                    beans.add(bean);

                    // 保存连接段（不删除之前的段）
                    segmentLatLngs.add(latLngs);
                    // Both lists get the two-point connecting piece, so it is drawn and saved as
                    // its own segment.
                    segmentBeans.add(beans);
                    StorageUtils.saveRunningText(mContext, StorageUtils.latLngBeanGroupsToJson(segmentBeans));

                    // 继续在新段累积
                    latLngs = new ArrayList<>();
                    beans = new ArrayList<>();
                    // The live segment restarts from the new point alone.
                    latLngs.add(point);
                    beans.add(bean);
                    segmentBeans.add(beans); // 为新段创建对应的 beans 列表

                    EventBusUtil.post(new RunningSplit());
                }
            }
            }
        });
    }

    /**
     * RunningSplit refreshes the map and the figures after each stored point and mirrors them into
     * AppPrefs for resume; RunningConfig starts the countdown for a new run.
     */
    @Override
    public void onEventMainThread(Object event) {
        super.onEventMainThread(event);
        if (event instanceof RunningSplit) {
            // Drawing is skipped while paused or in the background; onResume redraws on return.
            if (running&&isRunning){
                synchronized (trackLock) {
                    mapHelper.drawTrack(segmentLatLngs, latLngs);
                }
            }
            mTvDistance.setText(DistanceFormatter.formatKilometers(totalDistance));
            mTvMapDistance.setText(DistanceFormatter.formatKilometers(totalDistance));
            mTvPeisu.setText(paceText);
            mTvKcal.setText(String.valueOf(StorageUtils.calculateCalories(totalDistance, (double) weightKg)));
            // resumeRun parses this stored text back with Double.parseDouble as kilometres, so the
            // text formatKilometers produces must stay parseable.
            AppPrefs.setRunningLength(mTvDistance.getText().toString());//里程
            // The stored speed is the average pace over the whole run, unlike the on-screen
            // paceText, which covers recent points.
            AppPrefs.setRunningSpeed(StorageUtils.formatPace(totalDistance, elapsedSeconds));//速度
            AppPrefs.setRunningConsume(mTvKcal.getText().toString());//消耗卡路里
        }else if (event instanceof RunningConfig){
            // Only a new run counts down; onInit can also start the countdown.
            if (runningType == RUNNING_TYPE_NORMAL) {
                countdown.start();
            }

        }
    }

    /**
     * 距离不足时提示是否放弃本次跑步
     */
    private void showShortRunDialog() {
        // The first listener keeps the run going and only logs the click. The second abandons it:
        // run prefs, kilometre announcement data and the saved track file are cleared before the
        // screen closes, so nothing is left to resume.
        DialogUtils2.createConfirmDialog(mContext, getString(R.string.running_dialog_short), getString(R.string.running_dialog_short_in),
                getString(R.string.running_dialog_short_cancel), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CrashTrail.getInstance().onClickEventEnter(view, ACT_Running.class);
                        StatisticsInitializer.trackClick("Health_Start_button_cancel", "Health_Start_button_cancel");
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CrashTrail.getInstance().onClickEventEnter(view, ACT_Running.class);
                        StatisticsInitializer.trackClick("Health_Start_button_quit", "Health_Start_button_quit");
                        StorageUtils.clearPreferences();
                        AppPrefs.setRunningDistanceVoice("");
                        AppPrefs.setRunningDistanceTimeVoice("");
                        AppPrefs.setRunningDistanceTimeVoiceAll("");
                        StorageUtils.deleteFile("running.txt", "PA_Running", mContext);
                        finishRun();
                    }
                });
    }

    /**
     * Tears down the map view, then finishes the screen; onDestroy does the remaining cleanup.
     */
    private void finishRun() {
        if (mMapView != null) {
            mMapView.onDestroy();
        }
        finish();
    }

    /**
     * 根据高德定位类型和精度更新信号等级
     */
    private void checkGpsSignal(float accuracy, int type) {
        if (!isRunning) return;
        // Only these AMap location types are graded; any other type reports weak.
        if (type == 1 || type == 5 || type == 6) {
            // Same grading as checkBaiduSignal, e.g. an accuracy of 40 m gives 1 and lights all
            // three bars.
            if (accuracy > 0) {
                if (accuracy > 150.0f) {
                    updateGpsStatus(-1);
                } else if (accuracy > 80.0f) {
                    updateGpsStatus(0);
                } else {
                    updateGpsStatus(1);
                }
            } else {
                updateGpsStatus(-1);
            }
        } else {
            updateGpsStatus(-1);
        }
    }

    /**
     * 根据百度定位类型和精度更新信号等级
     */
    private void checkBaiduSignal(float accuracy, int type) {
        if (!isRunning) return;
        if (type == BDLocation.TypeGpsLocation || type == BDLocation.TypeNetWorkLocation) {
            // Accuracy over 150 m is weak (-1), over 80 m is medium (0), otherwise strong (1), and
            // 0 or less is weak. E.g. 100 m gives 0 and lights two bars.
            if (accuracy > 0) {
                if (accuracy > 150.0f) {
                    updateGpsStatus(-1);
                } else if (accuracy > 80.0f) {
                    updateGpsStatus(0);
                } else {
                    updateGpsStatus(1);
                }
            } else {
                updateGpsStatus(-1);
            }
        } else {
            updateGpsStatus(-1);
        }
    }

    /**
     * 更新GPS信号指示：-1 弱，0 中，1 强
     */
    private void updateGpsStatus(int status) {
        Date now = new Date();
        now.getTime();
        // Milliseconds since the last weak-signal announcement; while lastVoiceTime is 0, the
        // explicit 0 tests below mark the first announcement.
        long diff = now.getTime() - lastVoiceTime;

        // GPS信号弱时的处理
        if (status == -1) {
            // lastVoiceTime==0表示从未播报过，或者超过20分钟没播报
            if ((lastVoiceTime == 0L || diff > 1200000L) && voiceReady) {
                // Announces the weak signal, restarts the primary client to try for a better fix,
                // and sets gpsWeak so the AMap listener starts adding points.
                lastVoiceTime = now.getTime();
                SpeechManager.speak(getString(R.string.running_voice_gpsruo));
                if (locationClient != null) {
                    locationClient.restart();
                }
                gpsWeak = true;
            } else if (lastVoiceTime == 0L || diff > 600000L) {
                // 超过10分钟且未触发语音，清除weak状态
                gpsWeak = false;
            }
        }

        // 根据信号等级更新指示条
        mViewGps1.setBackgroundColor(
                getResources().getColor(
                        status == -1
                                || status == 0
                                || status == 1
                                ? R.color.running_circle_btn_text_color
                                : R.color.running_circle_btn_text_trans_20));

        // Bars fill cumulatively: -1 lights the first bar, 0 the first two and 1 all three, on
        // both the main panel and the map panel.
        mViewGps2.setBackgroundColor(
                getResources().getColor(
                        status == 0
                                || status == 1
                                ? R.color.running_circle_btn_text_color
                                : R.color.running_circle_btn_text_trans_20));

        mViewGps3.setBackgroundColor(
                getResources().getColor(
                        status == 1
                                ? R.color.running_circle_btn_text_color
                                : R.color.running_circle_btn_text_trans_20));

        mViewGpsMap1.setBackgroundColor(
                getResources().getColor(
                        status == -1
                                || status == 0
                                || status == 1
                                ? R.color.running_circle_btn_text_color
                                : R.color.running_circle_btn_text_trans_20));

        mViewGpsMap2.setBackgroundColor(
                getResources().getColor(
                        status == 0
                                || status == 1
                                ? R.color.running_circle_btn_text_color
                                : R.color.running_circle_btn_text_trans_20));

        mViewGpsMap3.setBackgroundColor(
                getResources().getColor(
                        status == 1
                                ? R.color.running_circle_btn_text_color
                                : R.color.running_circle_btn_text_trans_20));

        // 信号弱时显示警告
        if (status == -1) {
            // Both warning texts show only at status -1.
            mTvRunningGpsWarn.setVisibility(View.VISIBLE);
            mTvRunningMapGpsWarn.setVisibility(View.VISIBLE);
        } else {
            mTvRunningGpsWarn.setVisibility(View.GONE);
            mTvRunningMapGpsWarn.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // One record object is reused for every attendance report; saveRecord overwrites its code
        // and figures each time.
        runningRecord = new RunningUploadBean();
        runningPresenter = new ActRunningPresenterImpl(null);
        // running and threadRunning must be true before the countdown or resumeRun starts the
        // timer thread.
        running = true;
        threadRunning = true;
        // Marks a run as in progress in prefs; onDestroy clears it.
        AppPrefs.setRunningStatus(true);
        setContentView(R.layout.act_running);
        activity = this;
        StorageUtils.setStatusBarColor(activity, R.color.running_timer_bg);
        // MapHelper is created only when the map view was bound.
        if (this.mMapView != null) {
            mapHelper = new MapHelper(mContext);
            this.mMapView.onCreate(savedInstanceState);
            mapHelper.initMap(MODE_LOCK, this.mMapView);
        }
        // A stored true means voice is muted (see setVoice), so false shows the open-voice icon.
        if (!AppPrefs.isRunningVoiceState()) {
            mImvRunningRightImage.setImageResource(R.drawable.ic_running_voice_open);
        } else {
            mImvRunningRightImage.setImageResource(R.drawable.ic_running_voice_close);
        }
        // A fresh launch reads the intent. A recreated activity whose saved state carries 1
        // resumes from prefs and calls initLocation itself, because initFromIntent would otherwise
        // call it.
        if (savedInstanceState == null) {
            initFromIntent();
        } else if (savedInstanceState.getInt(RUNNING_RESTART) == 1) {
            resumeRun();
            initLocation();
        } else {
            initFromIntent();
        }
        // The keep-alive service, the alarm and the sensors start on every path.
        bindKeepAliveService();
        registerSensors();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // ===== 1. 停止所有循环和开关 =====
        AppPrefs.setRunningStatus(false);
        // Lets timerThread leave its loop after its current sleep.
        threadRunning = false;
        if (this.mMapView != null) {
            mMapView.onDestroy();
        }
        // Drops pending ticks, redraws, fades and long-press passes so that none of them run
        // against a destroyed activity.
        uiHandler.removeCallbacksAndMessages(null);
        if (handler != null){
            handler.removeCallbacksAndMessages(null);
        }
        if (countdown != null){
            countdown.cancel();
        }
        // With countdown null, an onInit that arrives late returns early.
        countdown = null;
        mapHelper.stopRefresh();

        if (keepAliveLocation != null) {
            keepAliveLocation.stopListening();
            keepAliveLocation.stopLocation();
        }

        // Sets a token on the keep-alive binder if it connected, then unbinds.
        if (serviceIntent != null) {
            if (keepAliveBinder != null) {
                keepAliveBinder.setToken("1");
            }
            unbindService(serviceConnection);
        }
        // Unregisters the receiver and cancels the pending alarm, which ends the reschedule chain
        // started in bindKeepAliveService.
        if (keepAliveAlarmReceiver != null) {
            unregisterReceiver(keepAliveAlarmReceiver);
            KeepAliveAlarm.alarmManager.cancel(KeepAliveAlarm.pendingIntent);
        }

        // 线程池和定位服务必须销毁，避免线程和定位器泄漏
        try {
            executor.shutdown();
            // Waits up to 5 s for a point in progress to finish before interrupting the worker;
            // the main thread is blocked for at most that long.
            if (!executor.awaitTermination(5000, TimeUnit.MILLISECONDS)) {
                executor.shutdownNow();
            }
        } catch (InterruptedException e) {
            executor.shutdownNow();
        }

        if (locationClient != null) {
            locationClient.unregisterListener(baiduListener);
        }

        unregisterSensors();

        // 手动销毁Presenter
        if (runningPresenter != null) {
            runningPresenter.onDestroy();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (this.mMapView != null) {
            this.mMapView.onResume();
        }
        // The first resume after onCreate, where running is already true, and the case of an empty
        // track only set the flag. Otherwise the track is redrawn, because RunningSplit skipped
        // drawing while the screen was in the background.
        if (running || segmentLatLngs == null || (latLngs.size() <= 0 && segmentLatLngs.size() <= 0)) {
            running = true;
            return;
        }
        running = true;
        if (isRunning){
            synchronized (trackLock) {
                mapHelper.drawTrack(segmentLatLngs, latLngs);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (this.mMapView != null) {
            this.mMapView.onPause();
        }
        // Stops map drawing and countdown digits until onResume.
        running = false;
        // Every pause resets the stored pattern-lock time to -1.
        AppPrefs.setPatternLockTime(-1L);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Written before super, so the key is in the bundle that onCreate reads after recreation.
        outState.putInt(RUNNING_RESTART, 1);
        super.onSaveInstanceState(outState);
        if (this.mMapView != null) {
            this.mMapView.onSaveInstanceState(outState);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed: with the map open it closes the map, and otherwise it does
        // nothing, so leaving a run needs the end button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (this.mRlRunningBody.getVisibility() == View.GONE) {
                closeMap();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Hides the run panel with a reveal that shrinks from full radius to 0 around the map button's
     * centre; the panel and the title are set GONE when it ends.
     */
    @OnClick({2131493324})
    public void toMap() {
        StatisticsInitializer.trackClick("Health_Start_button_map", "Health_Start_button_map");
        // Taps during a running reveal are ignored.
        if (this.animating) {
            return;
        }
        this.animating = true;
        // Centre of the map button in its parent's coordinates, e.g. left 900 and right 1000 give
        // x 950.
        int x = (this.mImvRunningMap.getLeft() + this.mImvRunningMap.getRight()) / 2;
        int y = (this.mImvRunningMap.getTop() + this.mImvRunningMap.getBottom()) / 2;
        float startRadius = 0.0f;
        // The end radius is the hypotenuse of the larger horizontal and vertical distances,
        // measured against the button's own width and height.
        Animator reveal = ViewRevealUtils.createRevealAnimator(this.mRlRunningBody, x, y, (float) Math.hypot((double) Math.max(x, this.mImvRunningMap.getWidth() - x), (double) Math.max(y, this.mImvRunningMap.getHeight() - y)), startRadius);
        reveal.setInterpolator(new AccelerateDecelerateInterpolator());
        reveal.setDuration(800);
        reveal.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                ACT_Running.this.animating = false;
                ACT_Running.this.mRlRunningBody.setVisibility(View.GONE);
                ACT_Running.this.mLnlTitle.setVisibility(View.GONE);
            }
        });
        reveal.start();
    }

    @OnClick({2131493018})//暂停
    public void toStop() {
        StatisticsInitializer.trackClick("Health_Start_button_pause", "Health_Start_button_pause");
        this.mLnlBtnStop.setVisibility(View.GONE);
        this.mLnlBtnEnd.setVisibility(View.VISIBLE);
        this.mLnlBtnStart.setVisibility(View.VISIBLE);
        ViewAnimations.animateScale(this.mLnlBtnEnd, 500, 1.0f, 1.1f, 0.9f, 1.0f);
        ViewAnimations.animateScale(this.mLnlBtnStart, 500, 1.0f, 1.1f, 0.9f, 1.0f);
        // Pausing stops clock ticks, step counting and point recording, and switches the timer
        // thread to pulsing the controls.
        this.isRunning = false;
        this.mTvRunningTitle.setText(getString(R.string.running_stop));
        // Cuts off any speech in progress so the pause announcement is heard at once.
        SpeechManager.stop();
        SpeechManager.speak(getString(R.string.running_voice_stop));
        this.saveRecord("pause_run");
    }

    @OnClick({2131493015})//继续
    public void toStart() {
        StatisticsInitializer.trackClick("Health_Start_button_continue", "Health_Start_button_continue");
        this.mLnlBtnStop.setVisibility(View.VISIBLE);
        this.mLnlBtnEnd.setVisibility(View.GONE);
        this.mLnlBtnStart.setVisibility(View.GONE);
        ViewAnimations.animateScale(this.mLnlBtnStop, 500, 1.0f, 1.1f, 0.9f, 1.0f);
        this.isRunning = true;
        this.mTvRunningTitle.setText(getString(R.string.running_on));
        SpeechManager.speak(getString(R.string.running_voice_in));
        this.saveRecord("continue_run");
    }

    @OnClick({2131493325})//关闭地图
    public void closeMap() {
        if (this.animating) {
            return;
        }
        this.animating = true;
        // The panel is made visible first, then grown from radius 0 to full around the map button,
        // the reverse of toMap.
        this.mRlRunningBody.setVisibility(View.VISIBLE);
        this.mLnlTitle.setVisibility(View.VISIBLE);
        int x = (this.mImvRunningMap.getLeft() + this.mImvRunningMap.getRight()) / 2;
        int y = (this.mImvRunningMap.getTop() + this.mImvRunningMap.getBottom()) / 2;
        float startRadius = 0.0f;
        Animator reveal = ViewRevealUtils.createRevealAnimator(this.mRlRunningBody, x, y, startRadius, (float) Math.hypot((double) Math.max(x, this.mImvRunningMap.getWidth() - x), (double) Math.max(y, this.mImvRunningMap.getHeight() - y)));
        reveal.setInterpolator(new AccelerateDecelerateInterpolator());
        reveal.setDuration(800);
        reveal.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                ACT_Running.this.animating = false;
            }
        });
        reveal.start();
    }

    @OnClick({2131493327})
    public void setVoice() {
        // Toggles the stored mute flag; muting also stops current speech.
        if (!AppPrefs.isRunningVoiceState()) {
            SpeechManager.stop();
            mImvRunningRightImage.setImageResource(R.drawable.ic_running_voice_close);
            AppPrefs.setRunningVoiceState(true);
        } else {
            mImvRunningRightImage.setImageResource(R.drawable.ic_running_voice_open);
            AppPrefs.setRunningVoiceState(false);
        }

        // Posts RunningLap on the event bus; onEventMainThread here does not handle it.
        EventBusUtil.post(new RunningLap());
    }

    @OnClick({2131493322})
    public void setCloseRunning() {
        // Locks the screen by hiding every control except the unlock button and keeping the
        // display on; it does nothing while the controls are already hidden.
        if (this.mImvRunningLeftImage.getVisibility() == View.VISIBLE) {
            this.mLnlBtnJiesuo.setVisibility(View.VISIBLE);
            this.mLnlBtnStop.setVisibility(View.GONE);
            this.mLnlBtnStart.setVisibility(View.GONE);
            this.mLnlBtnEnd.setVisibility(View.GONE);
            this.mImvRunningLeftImage.setVisibility(View.GONE);
            this.mImvRunningRightImage.setVisibility(View.GONE);
            this.mImvRunningMap.setVisibility(View.GONE);
            if (this.mBtnJiesuo != null) {//锁屏
                ViewAnimations.animateScale(this.mBtnJiesuo, 500, 1.0f, 1.1f, 0.9f, 1.0f);
            }
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    @OnClick({2131493326})
    public void toMyLocation() {//位置信息
        this.mapHelper.resetZoom();
    }

    @OnTouch({2131493005})
    public boolean onEnd(MotionEvent event) {
        // On press (action 0) the fill loop starts from 0 and the event is consumed; on release
        // (action 1) pressing is cleared and the loop resets the button on its next pass.
        switch (event.getAction()) {
            case 0:
                this.pressing = true;
                this.pressProgress = 0;
                startEndPress();
                return true;
            case 1:
                this.pressing = false;
                break;
        }
        return false;
    }

    @OnTouch({2131493007})
    public boolean onJiesuo(MotionEvent event) {
        // Same press and release handling as onEnd, driving the unlock loop.
        switch (event.getAction()) {
            case 0:

                this.pressing = true;
                this.pressProgress = 0;
                startJiesuoPress();
                return true;
            case 1:
                this.pressing = false;
                break;
        }
        return false;
    }

    /**
     * 结束按钮长按进度，进度满后结束跑步
     */
    private void startEndPress() {
        // Each pass reposts itself 10 ms later and adds 2, so reaching pressMax 100 takes 50
        // passes, about half a second of holding.
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Stops the loop if the activity has gone away between passes.
                if (!ActivityUtils.isActivityAlive(ACT_Running.this)) {
                    return;
                }
                if (pressProgress < pressMax) {
                    if (pressing) {
                        pressProgress = pressProgress + 2;
                        handler.postDelayed(this, 10L);
                        // The first pass enlarges the button by 40 px in each dimension as press
                        // feedback and remembers its width for the restore.
                        if (buttonSize == 0) {
                            buttonSize = mBtnEnd.getWidth();
                            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mBtnEnd.getLayoutParams();
                            params.height = buttonSize + 40;
                            params.width = buttonSize + 40;
                            mBtnEnd.setLayoutParams(params);
                        }
                        mBtnEnd.setProgress(pressProgress);
                    } else {
                        // Released early: the fill resets, the button shrinks back and the loop
                        // stops because nothing is reposted.
                        pressProgress = 0;
                        mBtnEnd.setProgress(pressProgress);
                        if (buttonSize != 0) {
                            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mBtnEnd.getLayoutParams();
                            params.height = buttonSize;
                            params.width = buttonSize;
                            mBtnEnd.setLayoutParams(params);
                            buttonSize = 0;
                        }
                    }
                } else {
                    StatisticsInitializer.trackClick("Health_Start_button_end", "Health_Start_button_end");
                    // Enough distance: kilometre data is cleared, the end is spoken, the detail
                    // screen opens and this screen finishes. E.g. with a 3 km minimum, 2950 m goes
                    // to the dialog instead.
                    if (totalDistance >= goalDistance * 1000.0) {
                        AppPrefs.setRunningEndTime(new Date().getTime() + "");
                        AppPrefs.setRunningDistanceVoice("");
                        AppPrefs.setRunningDistanceTimeVoice("");
                        AppPrefs.setRunningDistanceTimeVoiceAll("");
                        SpeechManager.speak(getString(R.string.running_voice_over));
                        Intent intent = new Intent();
                        intent.putExtra("running_detail_type", 2);
                        intent.setClass(mContext, RunningDetailActivity.class);
                        startActivity(intent);
                        finishRun();
                    } else {
                        // Too short: the button is reset and the user is asked whether to abandon
                        // the run.
                        pressProgress = 0;
                        mBtnEnd.setProgress(pressProgress);
                        if (buttonSize != 0) {
                            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mBtnEnd.getLayoutParams();
                            params.height = buttonSize;
                            params.width = buttonSize;
                            mBtnEnd.setLayoutParams(params);
                            buttonSize = 0;
                        }
                        showShortRunDialog();
                    }
                }
            }
        });
    }

    private void startJiesuoPress() {
        // Same timing and enlargement as startEndPress, but a full hold unlocks the screen instead
        // of ending the run.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!ActivityUtils.isActivityAlive(ACT_Running.this)) {
                    return;
                }
                if (pressProgress < pressMax) {
                    if (pressing) {
                        pressProgress = pressProgress + 2;
                        handler.postDelayed(this, 10L);
                        if (buttonSize == 0) {
                            buttonSize = mBtnJiesuo.getWidth();
                            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mBtnJiesuo.getLayoutParams();
                            params.height = buttonSize + 40;
                            params.width = buttonSize + 40;
                            mBtnJiesuo.setLayoutParams(params);
                        }
                        mBtnJiesuo.setProgress(pressProgress);
                    } else {
                        pressProgress = 0;
                        mBtnJiesuo.setProgress(pressProgress);
                        if (buttonSize != 0) {
                            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mBtnJiesuo.getLayoutParams();
                            params.height = buttonSize;
                            params.width = buttonSize;
                            mBtnJiesuo.setLayoutParams(params);
                            buttonSize = 0;
                        }
                    }
                } else {
                    // Full hold undoes setCloseRunning: the pause button returns while running, or
                    // the end and continue pair while paused, and the display may sleep again.
                    pressProgress = 0;
                    mBtnJiesuo.setProgress(pressProgress);
                    if (buttonSize != 0) {
                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mBtnJiesuo.getLayoutParams();
                        params.height = buttonSize;
                        params.width = buttonSize;
                        mBtnJiesuo.setLayoutParams(params);
                        buttonSize = 0;
                    }
                    mLnlBtnJiesuo.setVisibility(View.GONE);
                    if (!isRunning) {
                        mLnlBtnEnd.setVisibility(View.VISIBLE);//停止
                        mLnlBtnStart.setVisibility(View.VISIBLE);//继续
                        ViewAnimations.animateScale(mLnlBtnEnd, 500, 1.0f, 1.1f, 0.9f, 1.0f);//停止跑步
                        ViewAnimations.animateScale(mLnlBtnStart, 500, 1.0f, 1.1f, 0.9f, 1.0f);//继续
                    } else {
                        mLnlBtnStop.setVisibility(View.VISIBLE);
                        ViewAnimations.animateScale(mLnlBtnStop, 500, 1.0f, 1.1f, 0.9f, 1.0f);
                    }
                    mImvRunningLeftImage.setVisibility(View.VISIBLE);
                    mImvRunningRightImage.setVisibility(View.VISIBLE);
                    mImvRunningMap.setVisibility(View.VISIBLE);
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                }
            }
        });
    }

    /**
     * 显示倒计时淡出动画
     */
    private void showCountdownFade() {
        if (mTvDaoJiShi != null) {
            // Fades the digit from 1 to 0 alpha over FADE_DURATION_MS.
            ViewAnimations.animateFloatProperty(mTvDaoJiShi, "alpha", (long) FADE_DURATION_MS, new float[]{1.0f, 0.0f});
        }
    }

    /**
     * 淡化控制栏
     */
    private void fadeControls() {
        if (mLnlControl != null) {
            // Dims the control bar to 0.2 alpha and back within 1.2 s.
            ViewAnimations.animateFloatProperty(mLnlControl, "alpha", 1200L, new float[]{1.0f, 0.2f, 0.2f, 1.0f});
        }
    }

    /**
     * 开始按钮显示动画（平移+淡入）
     */
    private void animateButtonIn(final ImageView button) {
        // After the start button slides in, the control bar, title, map button, button row and GPS
        // bar are made visible and faded in over 700 ms, and the button row also rises by 300 px.
        ViewAnimations.slideInWithFade(button, new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // 控制栏滑出（上移+淡入）
                TranslateAnimation move = new TranslateAnimation(0.0f, 0.0f, 300.0f, 0.0f);
                move.setDuration(700L);
                move.setFillAfter(true);
                AlphaAnimation alpha = new AlphaAnimation(0.0f, 1.0f);
                alpha.setDuration(700L);
                AnimationSet set = new AnimationSet(true);
                set.addAnimation(move);
                set.addAnimation(alpha);

                mLnlControl.setVisibility(View.VISIBLE);
                mLnlTitle.setVisibility(View.VISIBLE);
                mImvRunningMap.setVisibility(View.VISIBLE);
                mLnlRunningBtns.setVisibility(View.VISIBLE);
                mLnlRunningGps.setVisibility(View.VISIBLE);

                // One AlphaAnimation instance is started on four views, so they share its timing.
                mLnlRunningBtns.startAnimation(set);
                mImvRunningMap.startAnimation(alpha);
                mLnlRunningGps.startAnimation(alpha);
                mLnlControl.startAnimation(alpha);
                mLnlTitle.startAnimation(alpha);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    @Override
    public void onInit(int status) {
        // onDestroy nulls countdown, so a callback that arrives after teardown is skipped.
        if (countdown == null) {
            return;
        }
        if (!ActivityUtils.isActivityAlive(this)) {
            return;
        }
        // Status 0 is TextToSpeech.SUCCESS; the speech clips are registered only then, but the
        // code below still runs on failure.
        if (status == 0) {
            SpeechManager.addAllSpeech(tts);
        }
        // A new run starts its countdown here; any other type skips the countdown and enables
        // voice prompts straight away.
        if (runningType == RUNNING_TYPE_NORMAL) {
            countdown.start();
        } else {
            voiceReady = true;
        }
    }

    private void bindKeepAliveService() {
        // Keeps the binder once the service connects; onDestroy uses it to set a token before
        // unbinding.
        serviceConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                keepAliveBinder = (KeepAliveService.LocalBinder) service;
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        };
        serviceIntent = new Intent(this, KeepAliveService.class);
        bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE);

        // The keep-alive alarm wakes the run every 30 s; each alarm's broadcast schedules the next.
        String action = getPackageName() + ".KEEP_ALIVE_ALARM";
        // The alarm manager and pending intent are stored in static fields of KeepAliveAlarm,
        // where scheduleAlarm and the cancel in onDestroy share them.
        KeepAliveAlarm.alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        // The broadcast is limited to this package and uses request code 0 with
        // FLAG_UPDATE_CURRENT, so repeated runs reuse one matching pending intent.
        KeepAliveAlarm.pendingIntent = PendingIntent.getBroadcast(this, 0, new Intent(action).setPackage(getPackageName()),
                PendingIntent.FLAG_UPDATE_CURRENT);
        // The receiver reschedules the alarm on each broadcast; onDestroy unregisters it.
        keepAliveAlarmReceiver = new MyBroadcastReceiver();
        registerReceiver(keepAliveAlarmReceiver, new IntentFilter(action));
        KeepAliveAlarm.getInstance(getApplicationContext()).scheduleAlarm();
    }

    private void resumeRun() {
        // Loads the saved track in the background; the figures below come from prefs and do not
        // wait for it.
        loadThread.start();
        if (!TextUtils.isEmpty(AppPrefs.getRunningLength())) {
            // The stored length is kilometres as text, e.g. "2.35" becomes 2350 m.
            this.totalDistance = Double.parseDouble(AppPrefs.getRunningLength()) * 1000.0;
        }
        if (!TextUtils.isEmpty(AppPrefs.getRunningUseTime())) {
            this.elapsedSeconds = Integer.parseInt(AppPrefs.getRunningUseTime());
        }
        // With no distance yet, the figure views keep their defaults.
        if (totalDistance > 0.0) {
            mTvDistance.setText(DistanceFormatter.formatKilometers(totalDistance));
            mTvMapDistance.setText(DistanceFormatter.formatKilometers(totalDistance));
            mTvPeisu.setText(StorageUtils.formatPace(this.totalDistance, this.elapsedSeconds));
            mTvKcal.setText(String.valueOf(StorageUtils.calculateCalories(this.totalDistance, (double) this.weightKg)));
        }
        // Steps taken before the restart; both step counters continue from this figure.
        this.stepsAtStart = AppPrefs.getRunningStep();
        if (!TextUtils.isEmpty(AppPrefs.getRunningDistanceVoice())) {
            // Restoring the last announced kilometre keeps earlier announcements from repeating.
            this.kilometreCount = Integer.parseInt(AppPrefs.getRunningDistanceVoice());
        }
        if (!TextUtils.isEmpty(AppPrefs.getRunningDistanceTimeVoice())) {
            this.lastKilometreSeconds = Integer.parseInt(AppPrefs.getRunningDistanceTimeVoice());
        }
        mTvTime.setText(TimeFormatter.formatDuration(elapsedSeconds));
        mTvMapTime.setText(TimeFormatter.formatDuration(elapsedSeconds));

        // Skips the countdown: unpauses and shows the running controls immediately.
        this.isRunning = true;
        this.mImvRunningBottom.setVisibility(View.VISIBLE);//开始按钮
        this.mTvDaoJiShi.setVisibility(View.GONE);
        this.mLnlControl.setVisibility(View.VISIBLE);
        this.mLnlTitle.setVisibility(View.VISIBLE);
        this.mImvRunningMap.setVisibility(View.VISIBLE);
        this.mLnlRunningBtns.setVisibility(View.VISIBLE);
        this.mLnlRunningGps.setVisibility(View.VISIBLE);
        StorageUtils.setStatusBarColor(activity, R.color.running_circle_btn_text_color);
        // Starts the clock directly, since no countdown runs for a resumed run.
        timerThread.start();
        saveRecord("break_continue_run");
    }

    /**
     * Empty handler; binding a click listener makes the body view clickable.
     */
    @OnClick({2131493713})
    public void bodyClick() {
    }

    private void initFromIntent() {
        Bundle bundle = getIntent().getExtras();
        // Without extras runningType stays 0, so neither resumeRun nor the countdown runs, and
        // onInit enables voice directly.
        if (bundle != null) {
            // A missing type defaults to a new run.
            runningType = bundle.getInt(RUNNING_TYPE, RUNNING_TYPE_NORMAL);
            if (runningType == RUNNING_TYPE_IN) {
                resumeRun();
            } else {
                // A new run stamps its date and start time and reports the start; the countdown
                // begins later, from onInit or RunningConfig.
                Date today = new Date();
                AppPrefs.setRunningDate(TimeFormatter.formatDate(today));//时间
                AppPrefs.setRunningStartTime(String.valueOf(today.getTime()));//开始的时间
                saveRecord("start_run");
            }
        }
        initLocation();
    }

    private void initLocation() {
        // Both limits come from prefs as text: the maximum must parse as a whole number of km and
        // the minimum as a decimal.
        goalKilometres = Integer.parseInt(AppPrefs.getRunningMaxLength());//最大公里数
        goalDistance = Double.parseDouble(AppPrefs.getRunningMinLength());
        // This activity is the TextToSpeech init listener, so onInit runs once the engine is
        // ready.
        tts = SpeechManager.getInstance(getApplicationContext(), this);//开始播报
        keepAliveLocation = new LocationTracker(getBaseContext());
        pathSmoother = new TrackFilter();
        ViewRevealManager revealManager = new ViewRevealManager();
        parent.setViewRevealManager(revealManager);
        // Smoothing parameters used by recordPoint: maximum deviation 10 and a point count of 3.
        pathSmoother.setMaxDeviation(10f);
        pathSmoother.setPointCount(3);
        // Both providers are started, but the AMap listener only records while gpsWeak is set.
        startLocationClient();
        keepAliveLocation.startListening();
        keepAliveLocation.startLocation();
        // Backup source with the same filtering as the Baidu listener but a 3 s start-up delay and
        // a 10 m/s speed limit; its coordinates are stored unconverted and tagged "gaode".
        keepAliveLocation.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation location) {
                // Fixes are ignored unless a weak primary signal has been announced; in that case
                // the signal indicator is not updated either.
                if (!isRunning || !gpsWeak) return;
                    if (location.getLocationType() == 1
                            || location.getLocationType() == 5
                            || location.getLocationType() == 6) {

                        double latitude = location.getLatitude();
                        double longitude = location.getLongitude();
                        double accuracy = location.getAccuracy();
                        Date now = new Date();

                        if (accuracy < 150.0) {
                            // 首个有效定位只记录时间，不取点
                            if (lastSeconds == 0) {
                                lastSeconds = elapsedSeconds;
                                return;
                            }
                            if(elapsedSeconds - lastSeconds <= 3){
                                return;
                            }
                            // 高德坐标直接使用，不做转换
                            currentLatLng = new LatLng(latitude, longitude);
                            synchronized (trackLock) {
                            if (beans.size() > 0) {
                                LatLngBean lastBean = beans.get(beans.size() - 1);
                                float distanceMeters = AMapUtils.calculateLineDistance(latLngs.get(latLngs.size() - 1), currentLatLng);
                                if (AppPrefs.getRunningStep() != 0
                                        && AppPrefs.getRunningStep() - lastBean.getStep() != 0) {
                                    if (distanceMeters < 5.0f){
                                        return;
                                    }
                                    // E.g. 150 m in 12 s is 12.5 m/s, over the 10 m/s limit and
                                    // under 180 m, so the fix is dropped.
                                    float calculatedSpeed = distanceMeters / (elapsedSeconds - lastBean.getUsetime());
                                    if (calculatedSpeed > 10.0f){
                                        if (distanceMeters < 180.0f){
                                            return;
                                        }
                                        if (now.getTime() - lastLocationTime <= 120000L){
                                            return;
                                        }
                                    }
                                } else {
                                    return;
                                }
                            }
                            }
                            currentBean = new LatLngBean();
                            currentBean.setLongitude(longitude);
                            currentBean.setLatitude(latitude);
                            currentBean.setTimestamp(String.valueOf(now.getTime()));
                            currentBean.setLocationType(location.getLocationType());
                            currentBean.setGpsAccuracyStatus(location.getGpsAccuracyStatus());
                            currentBean.setSpeed(String.valueOf(location.getSpeed()));
                            currentBean.setUsetime(elapsedSeconds);
                            currentBean.setFrom("gaode");
                            currentBean.setStep(AppPrefs.getRunningStep());//跟换当前步数

                            // 排除 (0, 0) 无效坐标
                            if (!(Math.abs(latitude - 0.0) < 1e-06)
                                    || !(Math.abs(longitude - 0.0) < 1e-06)) {
                                if (latLngs.size() < 1) {
                                    AppPrefs.setRunningProvince(location.getProvince());
                                    AppPrefs.setRunningCity(location.getCity());
                                } else if (TextUtils.isEmpty(AppPrefs.getRunningProvince())) {
                                    AppPrefs.setRunningProvince(location.getProvince());
                                    AppPrefs.setRunningCity(location.getCity());
                                }
                                if (totalDistance < goalKilometres * 1000) {
                                    recordPoint(currentLatLng, currentBean);
                                }
                            }
                        }
                    }
                    // Grades the signal from AMap's type and accuracy.
                    checkGpsSignal(location.getAccuracy(), location.getLocationType());
            }

        });

    }

    private void registerSensors() {
        try {
            this.sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
            if (this.sensorManager != null) {
                // When sensor type 18 is present it feeds onSensorChanged; the default sensor of
                // type 1 feeds StepCounter through stepListener.
                if (isStepSensorAvailable(this.sensorManager)) {
                    this.stepSensor = this.sensorManager.getDefaultSensor(18);
                    this.sensorManager.registerListener(this, this.stepSensor, 0);
                }
                this.accelSensor = this.sensorManager.getDefaultSensor(1);
                this.stepCounter = new StepCounter(this, this.stepListener);
                this.sensorManager.registerListener(this.stepCounter, this.accelSensor, 0);
            }
        } catch (Exception e) {
            // On failure step counting stays off, and the run continues without it.
            e.printStackTrace();
        }
    }

    private void unregisterSensors() {
        if (this.sensorManager != null) {
            // Unregisters both listeners registered in registerSensors.
            this.sensorManager.unregisterListener(this, this.stepSensor);
            if (this.stepCounter != null) {
                this.sensorManager.unregisterListener(this.stepCounter, this.accelSensor);
            }
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Each type 18 event with value 1 while running counts one step. The restored figure is
        // raised and stored only while it leads stepCount, so at any moment only the leading
        // counter writes the stored total.
        if (event.sensor.getType() == 18 && event.values[0] == 1.0f && isRunning) {
            if (stepsAtStart > stepCount) {
                stepsAtStart++;
                AppPrefs.setRunningStep(stepsAtStart);
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    /**
     * Requires API 19 (KITKAT) or later and a default sensor of type 18.
     */
    static boolean isStepSensorAvailable(SensorManager sensorManager) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && hasStepSensor(sensorManager);
    }

    private static boolean hasStepSensor(SensorManager sensorManager) {
        return (sensorManager.getDefaultSensor(18) != null);
    }

    /**
     * Each keep-alive broadcast schedules the next alarm, keeping the chain going until onDestroy
     * unregisters this receiver and cancels the alarm.
     */
    public class MyBroadcastReceiver extends BroadcastReceiver {

        @SuppressLint("NewApi")
        @Override
        public void onReceive(Context context, Intent intent) {
            KeepAliveAlarm.getInstance(context).scheduleAlarm();
        }
    }

    private void startLocationClient() {
        // Creates the primary client with its default options, attaches baiduListener and starts
        // it.
        locationClient = new LocationHelper(getApplicationContext());
        locationClient.registerListener(baiduListener);
        locationClient.setOption(locationClient.getDefaultOption());
        locationClient.start();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Restarts the primary client when the screen becomes visible again; it stays null until
        // initLocation has run.
        if (locationClient != null) {
            locationClient.restart();
        }
    }

    private void saveRecord(String type) {
        // Each report reuses one record: the attendance code names the event, such as start_run,
        // pause_run, minute_run or kilometre_run, and the figures are the current totals.
        if (runningRecord != null) {
            runningRecord.attendanceCode = type;
            runningRecord.fillMissingFields();

            // The step figure is the larger of the two counters.
            runningRecord.setRunningInfo(DistanceFormatter.formatKilometers(totalDistance), paceText,
                    TimeFormatter.formatDuration(elapsedSeconds),
                    String.valueOf(StorageUtils.calculateCalories(totalDistance, (double) weightKg)), Math.max(stepsAtStart, stepCount));
            if (runningPresenter != null) {
                runningPresenter.requestRunAttendance(runningRecord);
            }
        }
    }

    /**
     * 主线程消息处理：计时、重绘轨迹、淡化控制栏
     */
    static class RunningHandler extends Handler {
        /**
         * Held weakly so that queued messages do not keep a finished activity alive.
         */
        WeakReference<ACT_Running> activityRef;

        RunningHandler(ACT_Running activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            ACT_Running activity = activityRef.get();
            // If the activity has been collected, the message is dropped.
            if (activity == null) return;

            switch (msg.what) {
                case MSG_TICK:
                    // Ticks arrive only while isRunning is true, so this counts running seconds.
                    activity.elapsedSeconds++;
                    // Every 60th running second reports progress, e.g. at 60, 120 and 180 s.
                    if (activity.elapsedSeconds % 60 == 0) {
                        activity.saveRecord("minute_run");
                    }
                    if (!TextUtils.isEmpty(TimeFormatter.formatDuration(activity.elapsedSeconds))) {
                        activity.mTvTime.setText(TimeFormatter.formatDuration(activity.elapsedSeconds));
                        activity.mTvMapTime.setText(TimeFormatter.formatDuration(activity.elapsedSeconds));
                        // Stored each second so resumeRun can restore the clock.
                        AppPrefs.setRunningUseTime(String.valueOf(activity.elapsedSeconds));
                    }
                    break;
                case MSG_REDRAW_TRACK:
                    // The redraw is skipped when there is nothing to draw, while the screen is in
                    // the background, or while paused.
                    if (activity.segmentLatLngs != null && (activity.latLngs.size() > 0 || activity.segmentLatLngs.size() > 0) && activity.running && activity.isRunning) {
                        synchronized (activity.trackLock) {
                            activity.mapHelper.drawTrack(activity.segmentLatLngs, activity.latLngs);
                        }
                    }
                    break;
                case MSG_FADE_CONTROLS:
                    // Called from the paused branch of the timer loop every 1.3 s.
                    activity.fadeControls();
                    break;
            }
        }

    }
}
