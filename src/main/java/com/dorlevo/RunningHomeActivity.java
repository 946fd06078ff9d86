/*
 * Shows the run start screen: a small map that tracks the user's position under a pulsing circle,
 * the total distance run, the free-insurance banner, and the entry points to start a run, view
 * history and change voice prompts. On creation it checks the saved run state, meaning the start
 * and end times in AppPrefs plus the stored track file and photo, and offers a dialog to resume,
 * upload or discard a leftover session. The presenter loads the home data, insurance and park-run
 * settings, and reports back through the RunningView callbacks. A Timer thread and the map's
 * location callback share the circle, circleRadius and lastLocation under circleLock, and the page
 * tears down the map, timer and upload binding on exit.
 */
package com.dorlevo;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MyLocationStyle;
import com.calviro.okpermission.OKPermissionActivity;
import com.calviro.okpermission.PermissionCallback;
import com.calviro.okpermission.PermissionChecker;
import com.calviro.okpermission.PermissionDialog;
import com.calviro.okpermission.PermissionUtil;
import com.health.dialog.SharedValues;
import com.health.sp.AppPrefs;
import com.pa.health.lib.component.ComponentUtil;
import com.pa.health.lib.component.app.AppProvider;
import com.pa.health.lib.statistics.StatisticsInitializer;
import com.pa.image.pahglidemodule.util.DisplayUtils;
import com.cylevo.app.BaseActivity;
import com.cylevo.autostart.StartupPermissionUtils;
import com.cylevo.util.ActivityUtils;
import com.cylevo.util.DeviceInfoUtil;
import com.cylevo.util.EventBusUtil;
import com.cylevo.util.LogUtil;
import com.cylevo.util.ToastUtil2;
import com.pingan.spartasdk.SpartaHandler;
import com.dorlevo.encrypt.HealthDataEncryptBridge;
import com.dorlevo.encrypt.callback.EncryptCallback;
import com.dorlevo.bean.FreeInsurance;
import com.dorlevo.bean.RunningHomeBean;
import com.dorlevo.http.RunningUploadClient;
import com.dorlevo.http.UploadLoadingView;
import com.dorlevo.misc.RunningEvent;
import com.dorlevo.misc.RunningLap;
import com.dorlevo.misc.RunningSession;
import com.dorlevo.misc.StepPair;
import com.dorlevo.misc.StepValue;
import com.dorlevo.storage.DialogUtils2;
import com.dorlevo.storage.FontUtils;
import com.dorlevo.storage.PermissionConstants;
import com.dorlevo.storage.SpeechManager;
import com.dorlevo.storage.StorageUtils;
import com.dorlevo.storage.TimeFormatter;
import com.draranor.LocationTracker;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

import java.lang.ref.WeakReference;
import java.util.Date;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

@Route(path = "/run/runHome", name = "HelloRun首页")
public class RunningHomeActivity extends BaseActivity implements RunningContract.RunningView, UploadLoadingView {

    @BindView(R.id.tv_system_title_left)
    TextView mTvSystemTitleLeft;
    @BindView(R.id.img_title_right_image)
    ImageView mImgTitleRightImage;
    @BindView(R.id.img_title_right_image2)
    ImageView mImgTitleRightImage2;
    @BindView(R.id.imv_red_packet)
    ImageView mImvRedPacket;
    @BindView(R.id.mapView)
    TextureMapView mMapView;
    @BindView(R.id.tv_running_home_distance)
    TextView mTvRunningHomeDistance;
    @BindView(R.id.tv_running_red_packet)
    TextView mTvRunningRedPacket;
    private AMap map;
    private RunningContract.RunningPresenter presenter;
    /**
     * Drives circleAnimTask on a background thread every 25 ms. It is cancelled and nulled both in
     * exitPage and in onDestroy.
     */
    private Timer refreshTimer;
    private final String tag = this.getClass().getSimpleName();
    /**
     * Last position drawn. It stays null until the first location fix arrives, and the circle is
     * centred on it.
     */
    private LatLng lastLocation = null;
    private Circle circle = null;
    /**
     * Shared between the timer thread and the location callback. It cycles 0 to 50 and sets both
     * the circle's radius in metres and its fill alpha of 50 - radius, so the ring fades as it
     * grows.
     */
    private int circleRadius = 10;
    private RunningUploadClient httpHelper;
    private AnimationDrawable redPacketAnimation;
    private AppProvider appProvider;
    private SpartaHandler spartaHandler;
    private boolean resumed = true;
    /**
     * Last value read from spartaHandler. If a read throws, the previous value (initially "") is
     * sent instead.
     */
    private String responseData = "";
    private Dialog firstDialog;
    private Dialog tipDialog;
    /**
     * The timer reads the circle under the read lock. Code that creates, removes or destroys the
     * circle or the map takes the write lock, so a tick never runs while they are being swapped
     * out.
     */
    private ReadWriteLock circleLock = new ReentrantReadWriteLock();
    /**
     * A single TimerTask instance, and java.util.Timer refuses to schedule the same task twice.
     * initMap must therefore schedule it only once per activity.
     */
    TimerTask circleAnimTask = new TimerTask() {
        @Override
        public void run() {
            // While the activity is paused, ticks do nothing, so the pulse freezes instead of
            // animating in the background.
            if (resumed) {
                circleLock.readLock().lock();
                try{
                    if (circle != null) {
                        if (circleRadius < 50) {
                            // Post-increment draws the old radius and then advances it. For
                            // example, circleRadius 10 draws radius 10 with alpha 50 - 11 = 39. At
                            // 49 it draws 49 with alpha 0, and the next tick resets to 0, so one
                            // cycle is 51 ticks, about 1.3 s.
                            circle.setRadius(circleRadius++);
                            circle.setFillColor(Color.argb(50 - circleRadius, 1, 1, 1));
                        } else {
                            circleRadius = 0;
                        }
                    }
                } catch(Exception e) {
                    e.printStackTrace();
                } finally {
                    circleLock.readLock().unlock();
                }

            }
        }
    };
    private String redPacketUrl;
    private HealthDataEncryptBridge encryptHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The app provider is looked up first because later click handlers use it to open routes
        // and URIs.
        appProvider = ARouter.getInstance().navigation(AppProvider.class);
        setContentView(R.layout.activity_running_home);
        spartaHandler = new SpartaHandler(getApplicationContext());
        if (mMapView != null) {
            // The map view must receive onCreate before initMap calls getMap on it, so this order
            // is required.
            mMapView.onCreate(savedInstanceState);
            initMap();
        }
        FontUtils.setFont(mContext, mTvRunningHomeDistance, "dincond-bold-webfont2.ttf");
        checkBatteryOptimization();
        initListeners();
        initPresenter();
        String time = TimeFormatter.formatDate(new Date());
        // The first-run tip is shown at most once per formatted calendar date. The date is stored
        // at once, so a second launch on the same day skips the dialog.
        if (!TextUtils.equals(time, AppPrefs.getFirstTipDate())) {
            // This comes after initPresenter, so a leftover-session tipDialog may already exist.
            // Both dialog buttons check firstDialog before tipDialog.
            firstDialog = createDialog(5);
            AppPrefs.setFirstTipDate(time);
        }
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {

        return super.onCreateView(name, context, attrs);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mMapView != null) {
            mMapView.onResume();
        }
        resumed = true;
        // Every resume re-reads the Sparta response and reloads the home data, so distances
        // refresh after returning from a run.
        if (presenter != null) {
            if (spartaHandler != null) {
                try {
                    responseData = spartaHandler.getResponsed();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            presenter.loadHomePageData(responseData);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mMapView != null) {
            mMapView.onPause();
        }
        // Stops circle animation ticks until the next onResume.
        resumed = false;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mMapView != null) {
            mMapView.onSaveInstanceState(outState);
        }
    }

    private void initListeners() {
        mTvSystemTitleLeft.setOnClickListener(mBackClickListener);
        // The initial speaker icon mirrors the stored mute preference.
        if (!AppPrefs.isVoiceMuted()) {
            mImgTitleRightImage2.setImageResource(R.drawable.ic_running_home_voice_open);
        } else {
            mImgTitleRightImage2.setImageResource(R.drawable.ic_running_home_voice_close);
        }

        mImgTitleRightImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, RunningHomeActivity.class);
                StatisticsInitializer.trackClick("Health_Start_instruction", "Health_Start_instruction");
                Uri uri = Uri.parse("/app/generalWeb");
                try {
                    // Builds a web route for the instruction URL with a lower-cased vendor name as
                    // the phonetype query. If that throws, the bare route is opened without a URL.
                    uri = ComponentUtil.appendParam(uri, "urlString", AppPrefs.getInstructionUrl() + "?phonetype=" + StartupPermissionUtils.detectVendor().toLowerCase());
                } catch (Exception ignored) {
                }
                appProvider.openUriWithCallback(uri, mContext, null);
            }
        });
        mImgTitleRightImage2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, RunningHomeActivity.class);
                // Muting also stops any speech in progress. Unmuting only flips the preference and
                // the icon.
                if (!AppPrefs.isVoiceMuted()) {
                    StatisticsInitializer.trackClick("Health_Start_mute", "Health_Start_mute");
                    SpeechManager.stop();
                    mImgTitleRightImage2.setImageResource(R.drawable.ic_running_home_voice_close);
                    AppPrefs.setVoiceMuted(true);
                } else {
                    mImgTitleRightImage2.setImageResource(R.drawable.ic_running_home_voice_open);
                    AppPrefs.setVoiceMuted(false);
                }
            }
        });
    }

    @Override
    protected void onTitleBack() {
        exitPage();
    }

    @Override
    public void onEventMainThread(Object event) {
        super.onEventMainThread(event);
        // A StepValue event ends a finished session: it refreshes the home data, clears the stored
        // track, preferences, step count and photo, then posts RunningEvent so other screens
        // reload.
        if (event instanceof StepValue) {
            if (presenter != null) {
                if (spartaHandler != null) {
                    try {
                        responseData = spartaHandler.getResponsed();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                presenter.loadHomePageData(responseData);
            }
            //重置数据
            AppPrefs.setRunningTrack("");
            StorageUtils.clearPreferences();
            AppPrefs.setRunningStep(0);
            StorageUtils.deleteFile("running_img.jpeg", "PA_Running_IMG", mContext);
            // The track file is kept under a name made of the user id and the run start time as
            // read at this moment, that is, after StorageUtils.clearPreferences has already run.
            StorageUtils.renameFile("running.txt", AppPrefs.getUserId() + AppPrefs.getRunStartTime(), "PA_Running", mContext);
            //刷新数据
            EventBusUtil.post(new RunningEvent());
        } else if (event instanceof RunningLap) {
            // A RunningLap event resyncs the speaker icon with the stored mute preference, which
            // may have changed on another screen.
            if (!AppPrefs.isVoiceMuted()) {
                mImgTitleRightImage2.setImageResource(R.drawable.ic_running_home_voice_open);
            } else {
                mImgTitleRightImage2.setImageResource(R.drawable.ic_running_home_voice_close);
            }
        } else if (event instanceof RunningSession) {
            if (presenter != null) {
                presenter.loadFreeInsurance();
            }
        }
    }

    /**
     * Creates the presenter and upload client, binds the upload service, and then decides whether
     * a leftover session needs a dialog. StorageUtils.fileExists is treated as returning the
     * literal "no" when the file is absent.
     */
    private void initPresenter() {
        presenter = new RunningPresenterImpl(this, this);
        httpHelper = new RunningUploadClient(this);
        httpHelper.bindUploadService();
        String fileName = StorageUtils.fileExists(mContext, "running.txt", "PA_Running");
        if (!TextUtils.isEmpty(AppPrefs.getRunStartTime())) {
            // A start time is stored. If the track file is missing or no end time was recorded,
            // the run is treated as unfinished (type 1). Otherwise it finished but was not
            // uploaded (type 2).
            if (TextUtils.equals(fileName, "no") || TextUtils.isEmpty(AppPrefs.getRunEndTime())) {
                tipDialog = createDialog(1);
            } else {
                tipDialog = createDialog(2);
            }
        } else {
            // With no start time stored, a leftover photo matters only if a run record id exists
            // (type 3). Without that id the photo is orphaned and deleted.
            String imgName = StorageUtils.fileExists(mContext, "running_img.jpeg", "PA_Running_IMG");
            if (!TextUtils.equals(imgName, "no")) {
                if (!TextUtils.isEmpty(AppPrefs.getRunRecordId())) {
                    tipDialog = createDialog(3);
                } else {
                    StorageUtils.deleteFile("running_img.jpeg", "PA_Running_IMG", mContext);
                }
            }
        }
        // Insurance and park-run config load whatever the session state is. Their results arrive
        // in getFreeInsurance and getParkRunConfig.
        presenter.loadFreeInsurance();
        presenter.loadParkRunConfig();
    }

    @Override
    public void showProgress() {
        showLoadingView();
    }

    @Override
    public void hideProgress() {
        dismissLoadingView();
    }

    @Override
    public void setHttpException(String exception) {
    }

    /**
     * Fills in missing lengths with "0.00". It posts a StepPair whose constructor gets today's
     * length and whose label is the total, and it shows the total on screen. For example, today ""
     * and total "12.34" give StepPair("0.00") with label "12.34" displayed.
     */
    @Override
    public void getHomePageData(RunningHomeBean runningHomeBean) {
        if (runningHomeBean != null) {
            String today = TextUtils.isEmpty(runningHomeBean.getTodayRunningLength()) ? "0.00" : runningHomeBean.getTodayRunningLength();
            StepPair value = new StepPair(today);
            String total = TextUtils.isEmpty(runningHomeBean.getTotalRunningLength()) ? "0.00" : runningHomeBean.getTotalRunningLength();
            value.label = total;
            EventBusUtil.post(value);
            if (mTvRunningHomeDistance != null) {
                mTvRunningHomeDistance.setText(value.label);
            }
        }
    }

    @Override
    public void getParkRunConfig(String distances, String seconds, String speed) {
        // Only non-empty values overwrite the stored park-run settings. A blank field keeps the
        // previously saved value.
        if (!TextUtils.isEmpty(distances)) {
            AppPrefs.setParkRunDistances(distances);
        }
        if (!TextUtils.isEmpty(seconds)) {
            AppPrefs.setParkRunSeconds(seconds);
        }
        if (!TextUtils.isEmpty(speed)) {
            AppPrefs.setParkRunSpeed(speed);
        }
    }

    @Override
    public void getFreeInsurance(FreeInsurance freeInsurance) {
        if (freeInsurance != null) {
            // An empty title leaves the banner's existing text in place.
            if (!TextUtils.isEmpty(freeInsurance.getTitle())) {
                mTvRunningRedPacket.setText(freeInsurance.getTitle());
            }
            // status "2" and "3": the red packet was already taken, so link to its policy detail
            if (TextUtils.equals(freeInsurance.getStatus(), "2") || TextUtils.equals(freeInsurance.getStatus(), "3")) {
                mImvRedPacket.setVisibility(View.GONE);
                mTvRunningRedPacket.setBackgroundResource(R.drawable.ic_running_red_packect_bg2);
                mTvRunningRedPacket.setPadding(dp2px(14), dp2px(3), dp2px(14), dp2px(3));
                // Builds a native order-detail URI from the policy fields. Each value is appended
                // as is, with no encoding.
                redPacketUrl = "pajkb://native/orderdetail?policyId=" + freeInsurance.getPolicyId() + "&policyNo=" + freeInsurance.getPolicyNo() + "&subPolicyNo=" + freeInsurance.getSubPolicyNo() + "&orderNo=" + freeInsurance.getOrderNo() + "&insuranceName=" + freeInsurance.getInsuranceName() + "&insurantName=" + freeInsurance.getInsurantName() + "&insurantClientId=" + freeInsurance.getInsurantClientId();
            } else {
                mImvRedPacket.setVisibility(View.VISIBLE);
                mImvRedPacket.setImageResource(R.drawable.red_packet);
                // The red_packet drawable is cast to AnimationDrawable and started. The reference
                // is kept so onDestroy can stop it.
                redPacketAnimation = (AnimationDrawable) mImvRedPacket.getDrawable();
                redPacketAnimation.start();
                mTvRunningRedPacket.setBackgroundResource(R.drawable.ic_running_red_packect_bg);
                mTvRunningRedPacket.setPadding(dp2px(14), dp2px(5), dp2px(14), dp2px(3));
                // The route URL is URI-encoded because it is nested as the urlString parameter of
                // another URI.
                redPacketUrl = "pajkb://native/generalWeb?urlString=" + Uri.encode(freeInsurance.getRouteUrl());
            }
            // The banner is made visible only after a non-null insurance result has arrived.
            mTvRunningRedPacket.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        // The encryption bridge is released before super.onDestroy, so any pending key request is
        // dropped.
        if (encryptHelper != null) {
            encryptHelper.destroy();
        }
        super.onDestroy();
        if (mMapView != null) {
            mMapView.onDestroy();
        }
        if (refreshTimer != null) {
            refreshTimer.cancel();
        }
        refreshTimer = null;
        if (httpHelper != null) {
            httpHelper.unbindUploadService();
        }
        // Removes the circle under the write lock so a timer tick that is still running cannot
        // touch it during removal.
        try {
            circleLock.writeLock().lock();
            if (circle != null) {
                circle.remove();
                circle = null;
            }
        } finally {
            circleLock.writeLock().unlock();
        }
        if (redPacketAnimation != null) {
            redPacketAnimation.stop();
            redPacketAnimation = null;
        }
    }

    //跳转系统电池优化设置页面
    private void checkBatteryOptimization() {
        LocationTracker locationTracker = new LocationTracker(getBaseContext());
        // The battery prompt depends on the result of the location check, which is passed whether
        // location permissions are already granted.
        boolean enabled = locationTracker.checkAndPrompt(this, PermissionChecker.check(this, PermissionConstants.LOCATION_PERMISSIONS));
        // The battery-optimisation prompt is only offered when the location check passes and the
        // device is not excluded by DeviceInfoUtil.
        if (enabled && !DeviceInfoUtil.shouldSkipBatteryOptimization()) {
            try {
                Intent powerOptIntent = new Intent();
                String packName = mContext.getPackageName();
                PowerManager powerObj = (PowerManager) mContext.getSystemService(Context.POWER_SERVICE);
                // The ignore-battery-optimisations request exists only from API 23 (M). Older
                // devices skip it, and it is offered only while this package is still being
                // optimised.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (powerObj != null && !powerObj.isIgnoringBatteryOptimizations(packName)) {
                        powerOptIntent.setAction(android.provider.Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
                        Uri packUri = Uri.parse("package:" + packName);
                        powerOptIntent.setData(packUri);
                        mContext.startActivity(powerOptIntent);
                    }
                }
            } catch (Exception e) {
                LogUtil.d(tag, e.getMessage());
            }
        }

    }

    //初始化地图
    private void initMap() {
        if (map == null) {
            map = mMapView.getMap();
        }
        //隐藏默认的楼块
        map.showBuildings(false);
        //去掉放大、缩小按钮
        map.getUiSettings().setZoomControlsEnabled(false);
        // With all gestures off, the map is a fixed view that follows the user at zoom 16.
        map.getUiSettings().setAllGesturesEnabled(false);
        //设置定位样式
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.ic_running_location));
        //设置定位间隔,单位毫秒
        myLocationStyle.interval(1000l);
        //设置圆形的边框颜色
        myLocationStyle.strokeColor(getResources().getColor(R.color.location_transparent));
        //设置圆形的填充颜色
        myLocationStyle.radiusFillColor(getResources().getColor(R.color.location_transparent));
        //设置圆形的边框粗细
        myLocationStyle.strokeWidth(0f);
        // The location type is passed as a raw integer of the map SDK.
        myLocationStyle.myLocationType(4);
        map.setMyLocationStyle(myLocationStyle);
        map.setMyLocationEnabled(true);
        map.moveCamera(CameraUpdateFactory.zoomTo(16f));
        //设置定位监听
        map.setOnMyLocationChangeListener(new AMap.OnMyLocationChangeListener() {
            @Override
            public void onMyLocationChange(Location location) {
                // Each fix (requested every 1000 ms above) goes to updateLocation, which moves the
                // pulsing circle.
                updateLocation(location);
            }
        });
        refreshTimer = new Timer();
        // Starts the pulse immediately with a 25 ms period, about 40 ticks per second.
        refreshTimer.schedule(circleAnimTask, 0, 25);
    }

    /**
     * Before starting a new run, this checks for leftover data. A track file with an end time
     * needs the upload dialog (type 2). A track file without an end time starts straight away.
     */
    @OnClick(R.id.tv_running_start)
    public void toRunning() {
        StatisticsInitializer.trackClick("Health_Start_button", "Health_Start_button");
        String fileName = StorageUtils.fileExists(mContext, "running.txt", "PA_Running");
        if (!TextUtils.equals(fileName, "no")) {
            if (!TextUtils.isEmpty(AppPrefs.getRunEndTime())) {
                tipDialog = createDialog(2);
            } else {
                startRunning(1);
            }
        } else {
            String imgName = StorageUtils.fileExists(mContext, "running_img.jpeg", "PA_Running_IMG");
            if (!TextUtils.equals(imgName, "no")) {
                // A leftover photo with a run record id gives dialog type 4. Cancelling it
                // discards the data and then starts a run, whereas type 3 only discards.
                if (!TextUtils.isEmpty(AppPrefs.getRunRecordId())) {
                    tipDialog = createDialog(4);
                } else {
                    StorageUtils.deleteFile("running_img.jpeg", "PA_Running_IMG", mContext);
                    startRunning(1);
                }
            } else {
                startRunning(1);
            }
        }
    }

    @OnClick(R.id.tv_running_history)
    public void toHistory() {
        StatisticsInitializer.trackClick("Health_Start_history", "Health_Start_history");
        Intent intent = new Intent();
        intent.setClass(mContext, RunningHistoryActivity.class);
        startActivity(intent);
    }

    @OnClick({R.id.imv_red_packet, R.id.tv_running_red_packet})
    public void toRedPacket() {
        StatisticsInitializer.trackClick("Health_Start_getEnsure", "Health_Start_getEnsure");
        // Opens the URI built in getFreeInsurance.
        appProvider.openUri(Uri.parse(redPacketUrl));
    }

    //更新位置信息
    private void updateLocation(Location location) {
        if (location == null) {
            return;
        }
        double lat = location.getLatitude();
        double tmpLng = location.getLongitude();
        double distance=AMapUtils.calculateLineDistance(lastLocation,new LatLng(lat, tmpLng));
        // The circle is updated only on the first fix or when the position has actually moved. A
        // repeated identical fix returns distance 0 and is ignored.
        if (lastLocation == null || distance > 0.00) {
            lastLocation = new LatLng(lat, tmpLng);
            try{
                circleLock.writeLock().lock();

                if (circle == null) {
                    // The first fix creates the circle at the current radius with alpha 50. Later
                    // fixes reuse it.
                    circle = map.addCircle(new CircleOptions().center(lastLocation)
                            .radius(circleRadius).fillColor(Color.argb(50, 1, 1, 1))
                            .strokeColor(Color.argb(80, 1, 1, 1)).strokeWidth(1));
                } else {
                    // Pre-increment wraps at 50. For example, circleRadius 50 resets to 0, then ++
                    // draws radius 1 with fill alpha 49, keeping the same cycle as the timer.
                    if (circleRadius >= 50) {
                        circleRadius = 0;
                    }
                    circle.setRadius(++circleRadius);
                    circle.setFillColor(Color.argb(50 - circleRadius, 1, 1, 1));
                    circle.setCenter(lastLocation);
                }
            }finally {
                circleLock.writeLock().unlock();
            }

        }
    }

    /**
     * Builds the confirm dialog for the given type. 1 is an unfinished run, 2 is an unuploaded
     * run, 3 and 4 are an unuploaded photo, and 5 is the daily tip; any other value falls through
     * to the type 1 texts. The callers store the result in firstDialog or tipDialog.
     */
    private Dialog createDialog(final int type) {
        int tip, ok, cancel;
        cancel = R.string.running_dialog_cancel;
        if (type == 3 || type == 4) {
            tip = R.string.running_dialog_unuplod_photo;
            ok = R.string.running_dialog_in;
        } else if (type == 2) {
            tip = R.string.running_dialog_unuplod;
            ok = R.string.running_dialog_in;
        } else if (type == 5) {
            tip = R.string.running_dialog_first;
            ok = R.string.running_dialog_set_and_read;
            cancel = R.string.running_dialog_cancel;
        } else {
            tip = R.string.running_dialog_unfinish;
            ok = R.string.running_in;
            cancel = R.string.running_colse;
        }

        return DialogUtils2.createConfirmDialog(mContext, getString(tip), getString(ok),
                getString(cancel), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CrashTrail.getInstance().onClickEventEnter(v, RunningHomeActivity.class);
                        // Both buttons first dismiss whichever tracked dialog is showing, checking
                        // firstDialog before tipDialog, and null it out.
                        if (firstDialog != null && firstDialog.isShowing()) {
                            firstDialog.dismiss();
                            firstDialog = null;
                        } else if (tipDialog != null && tipDialog.isShowing()) {
                            tipDialog.dismiss();
                            tipDialog = null;
                        }
                        if (type == 1) {
                            // Confirming an unfinished run starts the running screen with type 2.
                            // Every other caller passes 1.
                            startRunning(2);
                        } else if (type == 3 || type == 4) {
                            if (!TextUtils.isEmpty(AppPrefs.getRunRecordId())) {
                                // Only the photo is uploaded, tied to the stored run record id. An
                                // empty record id skips the upload.
                                httpHelper.uploadRunningPhoto("", AppPrefs.getRunRecordId(),
                                        StorageUtils.getExistingFile("running_img.jpeg", "PA_Running_IMG", mContext), null);
                            }
                        } else if (type == 5) {
                            Uri uri = Uri.parse("/app/generalWeb");
                            try {
                                uri = ComponentUtil.appendParam(uri, "urlString", AppPrefs.getInstructionUrl() + "?phonetype=" + StartupPermissionUtils.detectVendor().toLowerCase());
                            } catch (Exception ignored) {
                            }
                            appProvider.openUriWithCallback(uri, mContext, null);
                        } else {
                            // The full upload needs an encryption key. If SharedValues.text is
                            // empty, a "sports_run" key is requested, and uploadRunningData runs
                            // from EncryptKeyCallback once the key arrives; otherwise the upload
                            // starts at once.
                            if (TextUtils.isEmpty(SharedValues.text)) {
                                if (encryptHelper == null) {
                                    encryptHelper = new HealthDataEncryptBridge(mContext);
                                }
                                encryptHelper.requestEncryptKey("sports_run");
                                encryptHelper.setCallback(new EncryptKeyCallback(RunningHomeActivity.this));
                            } else {
                                uploadRunningData();
                            }
                        }
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CrashTrail.getInstance().onClickEventEnter(v, RunningHomeActivity.class);
                        if (firstDialog != null && firstDialog.isShowing()) {
                            firstDialog.dismiss();
                            firstDialog = null;
                        } else if (tipDialog != null && tipDialog.isShowing()) {
                            tipDialog.dismiss();
                            tipDialog = null;
                        }
                        // Cancelling any leftover-session dialog discards the saved preferences,
                        // photo and track file. Cancelling the daily tip (type 5) only closes it.
                        if (type != 5) {
                            StorageUtils.clearPreferences();
                            StorageUtils.deleteFile("running_img.jpeg", "PA_Running_IMG", mContext);
                            StorageUtils.deleteFile("running.txt", "PA_Running", mContext);
                            if (type == 4) {
                                startRunning(1);
                            }
                        }

                    }
                });
    }

    /**
     * Refreshes responseData and then sends the whole stored run to the upload client. An empty
     * stored duration is sent as 0 seconds before formatting.
     */
    private void uploadRunningData() {
        if (spartaHandler != null) {
            try {
                responseData = spartaHandler.getResponsed();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        httpHelper.uploadRunningData(AppPrefs.getRunMode(), AppPrefs.getRunStartTime(), AppPrefs.getRunEndTime(),
                AppPrefs.getRunDistance(), AppPrefs.getRunCalorie(), TimeFormatter.formatDuration(TextUtils.isEmpty(AppPrefs.getRunDuration()) ? 0 : Integer.parseInt(AppPrefs.getRunDuration())),
                AppPrefs.getRunPace(), StorageUtils.getExistingFile("running_img.jpeg", "PA_Running_IMG", mContext),
                StorageUtils.getExistingFile("running.txt", "PA_Running", mContext),
                "1", AppPrefs.getRunSteps(), AppPrefs.getRunLocations(), responseData);
    }

    private void showUploadFailed() {
        ToastUtil2.getInstance().show(R.string.encrypt_upload_fail);
    }

    @Override
    public void showUploadLoadingView() {
        showLoadingView();
    }

    @Override
    public void dismissUploadLoadingView() {
        dismissLoadingView();
    }

    /**
     * The timer is cancelled first. Timer.cancel does not interrupt a tick already running, so the
     * write lock waits for it before the map view is destroyed.
     */
    private void exitPage() {
        StatisticsInitializer.trackClick("Health_Start_back", "Health_Start_back");
        if (refreshTimer != null) {
            refreshTimer.cancel();
        }
        refreshTimer = null;
        if (mMapView != null) {
            circleLock.writeLock().lock();
            try {
                mMapView.onDestroy();
                // Nulling the map view makes the null checks in onPause, onSaveInstanceState and
                // onDestroy skip the already destroyed map.
                mMapView = null;
            } finally {
                circleLock.writeLock().unlock();
            }
        }
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key takes the same path as the title back button and is consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitPage();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void startRunning(int type) {
        // Starts the running screen directly when the permission call returns true. The callback
        // below also starts it when a later result grants all permissions.
        if (checkPermissionAndRun(type)) {
            Intent intent = new Intent();
            intent.putExtra("running_type", type);
            intent.setClass(mContext, ACT_Running.class);
            startActivity(intent);
        }
    }

    private boolean checkPermissionAndRun(final int type) {
        return PermissionUtil.requestPermissionsWithDialog(this, false, PermissionConstants.RUN_PERMISSIONS, new PermissionCallback() {
            @Override
            public void onPermissionsResult(@NonNull String[] permissions, @NonNull int[] grantResults,
                          boolean allRight) {
                if (allRight) {
                    Intent intent = new Intent();
                    intent.putExtra("running_type", type);
                    intent.setClass(mContext, ACT_Running.class);
                    startActivity(intent);
                } else {
                    // If any permission is refused, a dialog offers app settings instead of
                    // starting the run.
                    showPermissionDialog(mContext.getString(R.string.running_tips_permission_msg));
                }
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    private void showPermissionDialog(String message) {
        // Cancelling this dialog finishes the activity. The settings button opens the system
        // app-settings page and only closes the dialog.
        final PermissionDialog dialog = new PermissionDialog(this, com.calviro.okpermission.R.style.okpermission_CustomDialog);
        dialog.setMessage(message);
        dialog.setTitle(mContext.getString(R.string.running_tips_permission_title));
        dialog.setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, RunningHomeActivity.class);
                finish();
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
        dialog.setSettingListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, RunningHomeActivity.class);
                OKPermissionActivity.gotoAppSettingsActivity((Activity) mContext);
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
        dialog.show();
    }

    private int dp2px(int dp) {
        return DisplayUtils.dp2px(mContext, dp);
    }

    /**
     * Static and holding only a weak reference, so a slow key request does not keep a finished
     * activity in memory. Each result is dropped unless the activity is still alive.
     */
    private static class EncryptKeyCallback extends EncryptCallback {
        private WeakReference<RunningHomeActivity> activityRef;

        public EncryptKeyCallback(RunningHomeActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onKeysReady(Map<String, String> keyMap) {
            RunningHomeActivity activity = activityRef.get();
            if (!ActivityUtils.isAlive(activity)) {
                return;
            }
            // Keys are ready, so the stored run can now be uploaded.
            activity.uploadRunningData();
        }

        @Override
        public void onError(String error) {
            RunningHomeActivity activity = activityRef.get();
            if (!ActivityUtils.isAlive(activity)) {
                return;
            }
            // A key error ends the attempt with a failure toast. The stored data is kept for the
            // next try.
            activity.showUploadFailed();
        }
    }
}
