/*
 * Serves as the process-wide application object: it sets storage keys, logging, networking, image
 * loading and routing at startup, then holds the signed-in session and cached app data. Login,
 * user, relative-customer, theme, cover and launch-view data share one pattern: a field caches the
 * value in memory, a getter loads it lazily from object storage, and a setter writes through, with
 * null meaning delete for most of them. Claims data is kept per report number in maps under
 * prefixed keys, and only the account info is also persisted. A lifecycle callback counts started
 * activities to detect foreground and background switches, tracks live activities in creation
 * order, and drives launch, page and exit statistics. Every storage call passes the static
 * instance as its context, so getInstance and the loaders only work after onCreate has assigned
 * it.
 */
package com.pa.health;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calviro.storage.encrypt.EncryptKeys;
import com.calviro.storage.encrypt.SerializableStorage;
import com.base.config.HttpConfig;
import com.base.config.ImageOptions;
import com.base.nethelper.HeaderInterceptor;
import com.base.nethelper.HttpLoggingInterceptor;
import com.base.nethelper.SecurityInterceptor;
import com.base.widget.CommonConfig;
import com.bumptech.glide.request.target.ViewTarget;
import com.common.init.ImageLoader;
import com.health.dialog.StepSyncHelper;
import com.health.sp.AppPrefs;
import com.pa.health.baselib.appdir.AppDirs;
import com.pa.health.bean.ActivityBean;
import com.pa.health.bean.ActivityCover;
import com.pa.health.bean.HealthUserInfo;
import com.pa.health.bean.LanchView;
import com.pa.health.bean.UpdateTheme;
import com.pa.health.home.MainActivity;
import com.pa.health.lib.common.bean.BoundUser;
import com.pa.health.lib.common.bean.Login;
import com.pa.health.lib.common.bean.MineUser;
import com.pa.health.lib.common.bean.RelativeCustomerInfo;
import com.pa.health.lib.common.bean.RelativeCustomerInfo.ContentBean;
import com.pa.health.lib.common.bean.User;
import com.pa.health.jlogger.JLogger;
import com.pa.health.lib.photo.bean.ClaimsImageTypeList;
import com.pa.health.lib.photo.bean.UploadPhotoType;
import com.pa.health.lib.photo.multipart.IobsConfigManager;
import com.pa.health.lib.statistics.EventStatistics;
import com.pa.health.lib.statistics.StatisticsInitializer;
import com.pa.health.shortvedio.widget.floatball.FloatBallManager2;
import com.pa.health.shortvedio.widget.floatball.util.FloatBallParams;
import com.pa.health.tabsummary.buriedpoint.BuriedPointContract;
import com.pa.health.util.AppInitializer;
import com.pa.health.util.AppLockGuard;
import com.pa.health.util.DeviceInfo;
import com.pa.health.util.ShareGate;
import com.cylevo.app.BaseApplication;
import com.cylevo.bean.ClaimDetailInfo.ClaimsAccountInfoBean;
import com.cylevo.bean.ClaimDetailInfo.ClaimsImageInfosBean;
import com.cylevo.bean.HealthBasic;
import com.cylevo.bean.ResourceUrlBean;
import com.cylevo.event.LogoutEvent;
import com.cylevo.util.AppConfig2;
import com.cylevo.util.BuriedPointUploadTask;
import com.cylevo.util.EventBusUtil;
import com.cylevo.util.LogUtil;
import com.cylevo.util.ObjectStorageUtils;
import com.cylevo.util.ProcessUtils;
import com.cylevo.util.ToastUtil2;
import com.talvoro.live.countdown.LiveFloatConfig;
import com.dorlevo.storage.StorageUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import okhttp3.Interceptor;

public class PAHApplication extends BaseApplication implements BuriedPointContract.BuriedPointListener {
    /**
     * Storage keys. The claims keys are prefixes joined to a report number, so report "R1" gives
     * "account_info_R1". Login data is read and written under SER_NEW_LOGIN.
     */
    public static final String SER_USER = "User";
    public static final String SER_LOGIN = "Login";
    public static final String SER_NEW_LOGIN = "NewLogin";
    public static final String SER_ACCOUNT_INFO = "account_info_";
    public static final String SER_IMAGE_INFO = "image_info_";
    public static final String SER_RECORD_INFO = "image_upload_record_";
    public static final String SER_UPLOAD_INFO = "image_upload_type";
    public static final String SER_RELATIVE_CUSTOMER_INFO = "relative_customer_info";
    public static final String SER_UPDATE_THEME = "update_theme";
    public static final String SER_ACTIVITY_COVER = "activity_cover";
    public static final String SER_LANCH_VIEW = "lanch_view";


    /**
     * Static handle returned by getInstance; it is null until onCreate assigns it.
     */
    private static PAHApplication instance2;
    private Login login;
    private User user;
    private RelativeCustomerInfo.ContentBean relativeCustomerInfo;

    /**
     * Starts true and changes only through setMainActivityExit.
     */
    private boolean mainActivityExit = true;
    //推送id
    public String mPushClientId = null;
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    public boolean mIsGotoLogin = false;
    /**
     * timeA is restamped with the current time on each activity start while Flag is positive.
     */
    public static long timeA = 0;
    public static long timeB = 0;
    public static int Flag;
    public static int mFlag = 0;
    public ActivityBean.PopInfo mPopInfo = null;
    //1表示热启动，2表示压后台
    public static int is_hot_or_cold = 0;
    /**
     * Per-report claims caches keyed by prefix plus report number. Only claimsAccountInfos is
     * backed by storage; the other three last only as long as the process.
     */
    private Map<String, ClaimsAccountInfoBean> claimsAccountInfos = new HashMap();
    private Map<String, ArrayList<ClaimsImageInfosBean>> claimsImagesInfos = new HashMap();
    private Map<String, UploadPhotoType> claimsPhotoTypeInfos = new HashMap();
    private Map<String, ClaimsImageTypeList> claimsImageRecordInfos = new HashMap();
    private UpdateTheme updateTheme = null;
    private ActivityCover activityCover = null;
    private LanchView lanchView = null;
    /**
     * Number of activities currently between onStart and onStop; zero means no activity is
     * visible.
     */
    private int startedCount = 0;
    public HealthBasic mHealthBasic;
    public ResourceUrlBean mResourceUrl;
    public HealthUserInfo mHealthUserInfo;

    public static boolean is_paid = false;
    //加载启动开始时间
    public long mBootStart = 0L;

    /**
     * Live activities in creation order, appended on create and removed on destroy, so the tail is
     * the most recently created activity still alive. The synchronized wrapper guards single calls
     * only.
     */
    private List<Activity> activities = Collections.synchronizedList(new LinkedList());

    public static final String CACHE_PHOTO = "PA_Photo";
    public static final String TAG = "PAHApplication";

    @Override
    protected void attachBaseContext(Context base) {
        // Captured before super so the boot timer starts at the earliest application hook, ahead
        // of onCreate.
        mBootStart = System.currentTimeMillis();
        super.attachBaseContext(base);
    }

    @Override
    public void setDebugConfig() {
        AppConfig2.setUserKey("YOUR_WECHAT_APP_ID");
        AppConfig2.setStaging(false);
    }

    @Override
    public String getAppToken() {
        // The token is read from AppPrefs, which setLogin fills from the login's access token and
        // clears when login is set to null.
        return AppPrefs.getCurrentUserToken();
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Times only the main-process setup, which is logged at the end of that branch.
        long startTime = System.currentTimeMillis();

        AppPrefs.setRunningStatus(false);
        // instance2 is set before any storage access below, since every load and save in this
        // class passes it as the context. The encrypt keys are also set before any SerializableStorage
        // call that checkLoginState can reach through appLogout.
        instance2 = this;
        //初始化密钥库
        initEncryptKeys();
        // Logging runs in the main process and the sub process. Network, router, login check and
        // lifecycle tracking run only in the main process. The privacy check (init.AppInitializer) and the toast helper
        // run in every process.
        boolean mainProcess = ProcessUtils.isMainProcess(this);
        if (mainProcess || ProcessUtils.isSubProcess(this)) {
            initLogger();
        }
        if (mainProcess) {
            AppInitializer.getInstance().initInThread();
            initThirdParty();
            initNetwork();
            initImageLoader();
            //init Router
            initRouter();
            LoginChain.INSTANCE.register();
            // Subscribes a sleep reminder receiver, holding this application, to the default
            // greenrobot EventBus for the life of the process.
            de.greenrobot.event.EventBus.getDefault().register(new com.health.notificationprocess.SleepRemindReceiver(this));
            checkLoginState();
            registerLifecycleCallbacks();
            initPhotoUpload();

            LogUtil.d("test_boot_tag", "PAHApplication : " + (System.currentTimeMillis() - startTime));

        }
        // Runs in every process, after the main-process block when that block applies.
        com.pa.health.init.AppInitializer.checkPrivacyAndInit();
        ToastUtil2.getInstance().init(this);
        com.pa.health.baselib.toast.ToastManager.init(this);
    }

    public void setMainActivityExit(boolean exit) {
        mainActivityExit = exit;
    }

    public boolean getMainActivityExit() {
        return mainActivityExit;
    }

    /**
     * 判断当前用户是否已经登录
     */
    public boolean isLogin() {
        // All three parts must hold: a login, a non-empty user id on it, and a stored user. For
        // example, a login whose user id is empty counts as logged out even when a user is stored.
        return getLogin() != null && !TextUtils.isEmpty(getLogin().getUserId()) && getCurrentUser() != null;
    }

    /**
     * user hasBound为 1时 -》绑定成功
     */
    public boolean isBoundIdentity() {
        // Only a hasBound value of exactly 1 counts; no user means unbound.
        User current = getCurrentUser();
        return current != null && 1 == current.getHasBound();
    }

    @Override
    public boolean isDebugBuild() {
        // Returns false here, which selects the release branches in initNetwork and initRouter.
        return false;
    }

    @Override
    public void appLogout() {
        // Session fields are cleared in memory and in storage before LogoutEvent is posted, so any
        // subscriber that reads them afterwards finds them gone.
        setLogin(null);
        setUser(null);
        setRelativeCustomerInfo(null);
        // Blanks the vitality URL and the task list instead of dropping the objects, so the rest
        // of their data stays in place.
        if (mHealthBasic !=null){
            mHealthBasic.setVitalityUrl("");
        }
        if(getInstance().mHealthUserInfo!=null) {
            getInstance().mHealthUserInfo.setTaskList(null);
        }
        AppPrefs.setHealthStoreEncryptUserId("");
        AppPrefs.setRecordPresentTime("");
        AppPrefs.setRecordRenewalTime("");
        // Wipes the storage cache and the step sync settings through the application context.
        StorageUtils.clearAllCache(getApplicationContext());
        StepSyncHelper.clearSyncSettings(getApplicationContext());

        EventBusUtil.post(new LogoutEvent());
        FloatBallManager2.getInstance().getTopLimit();

        com.pa.health.init2.AppInitializer.init();
    }

    /**
     * 登录消息
     */
    public void setLogin(Login login2) {
        // Writes through: the field, the stored copy under SER_NEW_LOGIN, and the AppPrefs copies
        // of uid, client id, phone, avatar and token all change together. Null removes every one
        // of them.
        login = login2;
        if (login == null) {
            SerializableStorage.deleteObject(instance2, SER_NEW_LOGIN);
            AppPrefs.clearCurrentUserToken();
            AppPrefs.clearCurrentUid();
            AppPrefs.clearVitalityClientId();
            AppPrefs.clearCurrentUserPhone();
            AppPrefs.clearCurrentUserAvatar();
        } else {
            SerializableStorage.saveObject(instance2, login, SER_NEW_LOGIN);
            AppPrefs.setCurrentUid(login.getUserId());
            AppPrefs.setVitalityClientId(login.getVitalityClientId());
            AppPrefs.setCurrentUserPhone(login.getPhone());
            AppPrefs.setCurrentUserAvatar(login.getAvatar());
            AppPrefs.setCurrentUserToken(login.getAccessToken());
        }

    }


    public Login getLogin() {
        // Lazy load: a null field triggers a storage read on each call, so after a failed or empty
        // read the next call tries again. Exceptions are printed and null is returned.
        if (login == null) {
            login = null;
            try {
                login = (Login) SerializableStorage.loadObject(instance2, SER_NEW_LOGIN, Login.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return login;
    }

    /**
     * 个人信息
     */
    public User getCurrentUser() {
        if (user == null) {
            // Class names handed to loadObjectWithWhitelist with the key: User, MineUser and its
            // AgentInfo, plus the boxed number types. As with getLogin, a failed read leaves the
            // field null, and the next call retries.
            Set whiteList = new TreeSet();
            whiteList.add(User.class.getName());
            whiteList.add(Integer.class.getName());
            whiteList.add(Long.class.getName());
            whiteList.add(Number.class.getName());
            whiteList.add(MineUser.AgentInfo.class.getName());
            whiteList.add(MineUser.class.getName());

            user = null;
            try {
                user = (User) ObjectStorageUtils.loadObjectWithWhitelist(instance2, SER_USER, whiteList);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return user;
    }

    public void setUser(User user2) {
        // Null deletes the stored copy; otherwise the whole object is saved again. The update
        // methods below persist their changes by calling this.
        user = user2;
        if (user == null) {
            ObjectStorageUtils.deleteObject(instance2, SER_USER);
        } else {
            ObjectStorageUtils.saveObject(instance2, user2, SER_USER);
        }
    }

    public ClaimsAccountInfoBean getClaimsAccountInfo(String reportNo) {
        // Checks the map first, then storage with a class whitelist; for report "R1" the key is
        // "account_info_R1". A successful load is cached even when it is null, but a null entry
        // fails the map test and is reloaded next time. An exception leaves the map untouched.
        String key = SER_ACCOUNT_INFO + reportNo;
        ClaimsAccountInfoBean result = claimsAccountInfos.get(key);
        if (result == null) {
            Set whiteList = new TreeSet();
            whiteList.add(ClaimsAccountInfoBean.class.getName());
            whiteList.add(Integer.class.getName());
            whiteList.add(Long.class.getName());
            whiteList.add(Number.class.getName());

            try {
                result = (ClaimsAccountInfoBean) ObjectStorageUtils.loadObjectWithWhitelist(instance2, key, whiteList);
                claimsAccountInfos.put(key, result);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return result;
    }

    public void setClaimsAccountInfo(ClaimsAccountInfoBean info, String reportNo) {
        String key = SER_ACCOUNT_INFO + reportNo;
        // Keeps storage and the map in step: null deletes both, otherwise both are written under
        // the same prefixed key.
        if (info == null) {
            ObjectStorageUtils.deleteObject(instance2, key);
            claimsAccountInfos.remove(key);
        } else {
            ObjectStorageUtils.saveObject(instance2, info, key);
            claimsAccountInfos.put(key, info);
        }

    }

    public void setRelativeCustomerInfo(ContentBean info) {
        // Same write-through rule as setUser, under the fixed key SER_RELATIVE_CUSTOMER_INFO.
        relativeCustomerInfo = info;
        if (info == null) {
            ObjectStorageUtils.deleteObject(instance2, SER_RELATIVE_CUSTOMER_INFO);
        } else {
            ObjectStorageUtils.saveObject(instance2, info, SER_RELATIVE_CUSTOMER_INFO);
        }

    }

    public ContentBean getRelativeCustomerInfo() {
        // Unlike the user getter, this load passes no class whitelist.
        if (relativeCustomerInfo == null) {
            try {
                relativeCustomerInfo = (ContentBean) ObjectStorageUtils.loadObject(instance2, SER_RELATIVE_CUSTOMER_INFO);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return relativeCustomerInfo;
    }

    public void cleanClaimsImagesInfo() {
        // Drops the image lists for every report at once. They were never persisted, so nothing
        // can reload them.
        if (claimsImagesInfos != null) {
            claimsImagesInfos.clear();
        }
    }

    /**
     * Memory only. Null removes the report's entry, for example "image_info_R1"; otherwise the
     * list itself is stored by reference.
     */
    public void setClaimsImagesInfo(ArrayList<ClaimsImageInfosBean> infos, String reportNo) {
        String key = SER_IMAGE_INFO + reportNo;
        if (infos == null) {
            claimsImagesInfos.remove(key);
        } else {
            claimsImagesInfos.put(key, infos);
        }

    }

    public ArrayList<ClaimsImageInfosBean> getClaimsImagesInfo(String reportNo) {
        String key = SER_IMAGE_INFO + reportNo;
        // Null when nothing has been set for this report since the last clean.
        return (ArrayList) claimsImagesInfos.get(key);
    }

    public void cleanClaimsPhotoTypeInfo() {
        if (claimsPhotoTypeInfos != null) {
            claimsPhotoTypeInfos.clear();
        }
    }

    public void setClaimsPhotoTypeInfo(UploadPhotoType info, String reportNo) {
        // Memory only. The prefix has no trailing underscore, so report "R1" gives the key
        // "image_upload_typeR1".
        String key = SER_UPLOAD_INFO + reportNo;
        if (info == null) {
            claimsPhotoTypeInfos.remove(key);
        } else {
            claimsPhotoTypeInfos.put(key, info);
        }

    }

    public UploadPhotoType getClaimsPhotoTypeInfo(String reportNo) {
        String key = SER_UPLOAD_INFO + reportNo;
        return claimsPhotoTypeInfos.get(key);
    }

    public void cleanClaimsImageRecordInfo() {
        if (claimsImageRecordInfos != null) {
            claimsImageRecordInfos.clear();
        }
    }

    public void setClaimsImageRecordInfo(ClaimsImageTypeList info, String reportNo) {
        // Memory only; report "R1" gives the key "image_upload_record_R1".
        String key = SER_RECORD_INFO + reportNo;
        if (info == null) {
            claimsImageRecordInfos.remove(key);
        } else {
            claimsImageRecordInfos.put(key, info);
        }

    }

    public ClaimsImageTypeList getClaimsImageRecordInfo(String reportNo) {
        String key = SER_RECORD_INFO + reportNo;
        return claimsImageRecordInfos.get(key);
    }

    public void setUpdateTheme(UpdateTheme updateTheme2) {
        // The field is replaced first, and the value is saved as given, null included, with no
        // delete branch.
        updateTheme = updateTheme2;
        String key = SER_UPDATE_THEME;
        ObjectStorageUtils.saveObject(instance2, updateTheme2, key);
    }

    public UpdateTheme getUpdateTheme() {
        if (updateTheme == null) {
            try {
                updateTheme = (UpdateTheme) ObjectStorageUtils.loadObject(instance2, SER_UPDATE_THEME);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return updateTheme;
    }

    public void setActivityCover(ActivityCover info) {
        // Same as setUpdateTheme: the value is saved as given, with no delete branch for null.
        activityCover = info;
        ObjectStorageUtils.saveObject(instance2, activityCover, SER_ACTIVITY_COVER);
    }

    public ActivityCover getActivityCover() {
        if (activityCover == null) {
            try {
                activityCover = (ActivityCover) ObjectStorageUtils.loadObject(instance2, SER_ACTIVITY_COVER);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return activityCover;
    }

    public void setLanchView(LanchView info) {
        lanchView = info;
        // Null deletes the stored launch view, as setUser does for the user.
        if (lanchView == null) {
            ObjectStorageUtils.deleteObject(instance2, SER_LANCH_VIEW);
        } else {
            ObjectStorageUtils.saveObject(instance2, lanchView, SER_LANCH_VIEW);
        }
    }

    public LanchView getLanchView() {
        if (lanchView == null) {
            try {
                lanchView = (LanchView) ObjectStorageUtils.loadObject(instance2, SER_LANCH_VIEW);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return lanchView;
    }

    public void updateUserByMineUser(MineUser mineUser) {
        // Merges into the stored user, or into a new empty User when none exists, then saves
        // through setUser so memory and storage match.
        User user = getCurrentUser();
        if (user == null) {
            user = new User();
        }
        user.updateUserByMineUser(mineUser);
        setUser(user);
    }

    public void updateUserByBoundUser(BoundUser boundUser) {
        // Same load-or-create, merge and save flow as updateUserByMineUser, fed by bound-user
        // data.
        User user = getCurrentUser();
        if (user == null) {
            user = new User();
        }
        user.updateUserByBoundUser(boundUser);
        setUser(user);
    }

    public void updateUserByLogin(Login l) {
        // Same flow again, merging fields taken from a login.
        User user = getCurrentUser();
        if (user == null) {
            user = new User();
        }
        user.updateUserByLogin(l);
        setUser(user);
    }

    public static PAHApplication getInstance() {
        return instance2;
    }

    public boolean isForeground() {
        // True while at least one activity is started. For example, two started activities give a
        // count of 2, which is still foreground.
        return startedCount > 0;
    }

    public int isForegroundCount() {
        return startedCount;
    }

    private void registerLifecycleCallbacks() {
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Every created activity is appended to the list that getLastIndex and
                // reportCurrentPage read.
                addActivity(activity);
                if (activity instanceof MainActivity)
                    AppPrefs.setShortVideoPlay4gTip(false);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                startedCount++;
                // A hot start fires only when the count moves from 0 to 1 with the inherited
                // mainIsExist flag set. Returning from the background reports
                // HotStart_toFrontstage, sets is_hot_or_cold to 1 and reports a launch; a second
                // activity starting, with the count at 2, does not.
                if (getInstance().mainIsExist && 1 == startedCount) {
                    //热启动
                    reportHotStart();
                    is_hot_or_cold = 1;
                    DeviceInfo.reportLaunch(instance2, "Launch");
                }
                if (Flag > 0) {
                    timeA = System.currentTimeMillis();
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
                // The lock check runs on every resume and pairs with recordBackgroundTime, which
                // is called on every stop.
                AppLockGuard.lockIfNeeded(activity);

                ShareGate.trackLaunch(activity);
                LiveFloatConfig.onAppForeground(activity);

                // Names the tail of the activity list, the most recently created activity still
                // alive, not necessarily the one being resumed.
                reportCurrentPage();

                // mFlag is static, so this launch report happens once per process, on the first
                // resume.
                if (mFlag == 0) {
                    DeviceInfo.reportLaunch(instance2, "Launch");
                    mFlag++;
                }

            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {
                startedCount--;
                // A count at zero means no activity is visible: the app reports the exit, notifies
                // the live and float-ball helpers and sets is_hot_or_cold to 2. The <= test also
                // fires if the count has gone below zero.
                if (startedCount <= 0) {
                    reportBackstage();
                    LiveFloatConfig.onAppBackground();
                    FloatBallParams.onAppBackground();
                    is_hot_or_cold = 2;
                }

                AppLockGuard.recordBackgroundTime(activity);
                ShareGate.trackEvent(activity);
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                removeActivity(activity);
                // When the last tracked activity is destroyed, the float ball is told that all
                // activities are gone.
                if (activities != null && activities.size() == 0) {
                    FloatBallParams.onAllActivitiesDestroyed();
                }
            }
        });
    }

    // 上报当前页面名称
    private void reportCurrentPage() {
        Activity lastActivity = getLastIndex(0);
        if (lastActivity != null && lastActivity.getClass() != null) {
            EventStatistics.setCurrentPage(lastActivity.getClass().getSimpleName());
        }
    }

    private void addActivity(Activity activity) {
        if (activity == null) return;
        activities.add(activity);
    }

    @Override
    public List<Activity> getActivities() {
        return activities;
    }

    private void removeActivity(Activity activity) {
        if (activity == null) return;
        activities.remove(activity);
    }

    @Override
    public Activity getLastIndex(int index) {
        // Counts back from the tail: index 0 is the last entry and index n is n places before it.
        // With three entries, index 1 steps once at i=2, reaching 0, then returns position 1. An
        // index equal to or beyond the size, or a negative one, never reaches 0 and returns null.
        if (activities.isEmpty()) return null;
        Activity activity = null;
        int size = activities.size();
        if (index == 0)
            return activities.get(size - 1);

        for (int i = size - 1; i >= 0; i--) {
            if (index == 0) {
                activity = activities.get(i);
                break;
            }
            index--;
        }

        return activity;
    }

    @Override
    public Handler getMainHandler() {
        return mainHandler;
    }

    @Override
    public boolean isAppForeground() {
        // Stricter than isForeground: it needs mainIsExist and exactly one started activity. With
        // two started activities it returns false.
        return getInstance().mainIsExist && 1 == startedCount;
    }

    //退到到后台
    private void reportBackstage() {
        // Statistics failures are caught and printed so the stop callback still goes on to its
        // lock and share tracking.
        try {
            StatisticsInitializer.trackClick("HotStart_toBackstage", "HotStart_toBackstage");
            Map<String, String> map = new HashMap();
            map.put("exitType", "Suspended");
            map.put("eventType", "Exit");
            StatisticsInitializer.trackClickWithParams("Exit", "Exit", map);
            LogUtil.d(TAG, "------后台----- ： HotStart_toBackstage");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //切换到前台
    private void reportHotStart() {
        try {
            StatisticsInitializer.trackClick("HotStart_toFrontstage", "HotStart_toFrontstage");
            LogUtil.d(TAG, "------前台----- ： HotStart_toFrontstage");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initLogger() {
        // Called from onCreate in both the main process and the sub process; the log directory
        // comes from AppDirs.
        JLogger.init(instance2, AppDirs.getJLoggerDir(instance2).getAbsolutePath());
    }

    private void initImageLoader() {
        // Images cache under the name PA_Photo. Glide's ViewTarget tag id is set so Glide keeps
        // its request under that id rather than the view's plain tag.
        ImageOptions options = new ImageOptions.Builder()
                .setCacheName(CACHE_PHOTO)
                .setContext(this)
                .build();
        com.base.config.AppInitializer.initImageLoader(options);
        ViewTarget.setTagId(R.id.glideIndexTag);
        com.base.config.AppInitializer.initImageHelper(this);

    }

    private void initNetwork() {
        // The interceptors are handed over in this order. The body logger is added only when
        // isDebugBuild is true, which it never is in this class.
        SecurityInterceptor securityInterceptor = new SecurityInterceptor(this);

        HeaderInterceptor headerInterceptor = new HeaderInterceptor(this);

        Interceptor[] daggerInterceptors;
        if (isDebugBuild()) {
            daggerInterceptors = new Interceptor[]{
                    securityInterceptor,
                    headerInterceptor,
                    new HttpLoggingInterceptor(HttpLoggingInterceptor.Level.BODY),
            };
        } else {
            daggerInterceptors = new Interceptor[]{
                    securityInterceptor,
                    headerInterceptor,
            };
        }

        HttpConfig.Builder httpConfigBuilder = new HttpConfig.Builder()
                .setInterceptors(daggerInterceptors);

        // A non-debug build takes CommonConfig.defaultValue as the base URL.
        if (isDebugBuild()) {
            httpConfigBuilder.setUrl(AppConfig2.getApiUrl(true));
        } else {
            httpConfigBuilder.setUrl(CommonConfig.defaultValue);
        }

        com.base.config.AppInitializer.initNetHelper(httpConfigBuilder.build());
    }

    private void initRouter() {
        // ARouter needs logging and debug mode switched on before init for them to take effect.
        if (isDebugBuild()) {
            ARouter.openLog();
            ARouter.openDebug();
        }
        ARouter.init(instance2);
    }

    private void initEncryptKeys() {
        // Sets the four keys in EncryptKeys; onCreate calls this before any storage read.
        EncryptKeys.setFirstKey("YOUR_ENCRYPT_KEY_1");
        EncryptKeys.setSecondKey("YOUR_ENCRYPT_KEY_2");
        EncryptKeys.setThirdKey("YOUR_ENCRYPT_KEY_3");
        EncryptKeys.setFourthKey("YOUR_ENCRYPT_KEY_4");
    }

    private void initPhotoUpload() {
        IobsConfigManager.getInstance().init2(this);
    }

    private void checkLoginState() {
        // Either a missing stored user or an empty saved uid triggers the full logout. For
        // example, a user object left behind after its uid was cleared is wiped, so login and user
        // data start empty together.
        User user = getCurrentUser();
        if (user == null || TextUtils.isEmpty(AppPrefs.getCurrentUid())) {
            //清理下用户数据
            appLogout();
        }
    }

    private void initThirdParty() {
        ImageLoader.init(this);
    }

    @Override
    public void onBuriedPointSwitchFailure(String reason) {
        // A failed switch turns statistics off. Success turns them back on and starts the log
        // upload.
        StatisticsInitializer.setEnabled(false);
    }

    @Override
    public void onBuriedPointSwitchSuccess() {
        StatisticsInitializer.setEnabled(true);
        // Both paths sit under the app files root, e.g. <filesRoot>/pah/log/talvoro.log and
        // <filesRoot>/pah/log/upload_talvoro.log. The task's result is ignored.
        String logPath = AppDirs.getFilesRoot(instance2) + File.separator + "pah/log" + File.separator + "talvoro.log";
        String logUploadPath = AppDirs.getFilesRoot(instance2) + File.separator + "pah/log" + File.separator + "upload_talvoro.log";
        new BuriedPointUploadTask(new BuriedPointUploadTask.ResultCallback2() {
            @Override
            public void onResult(String result) {

            }
        }).execute(logPath, logUploadPath);
    }
}
