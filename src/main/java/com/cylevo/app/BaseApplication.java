/*
 * Application base class that keeps a static instance, push payloads and screen flags, and tracks
 * network state. onCreate resets the upgrade flag, stores the instance, runs the debug hook and,
 * in the main process only, registers a connectivity receiver. That receiver records the current
 * state and posts a BooleanEvent that is true only when connected. onTerminate unregisters the
 * receiver and calls AppExitHelper.exit. Subclasses supply foreground status, logout, the main
 * handler and access to activities.
 */
package com.cylevo.app;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;

import androidx.multidex.MultiDexApplication;

import com.health.sp.AppPrefs;
import com.pa.health.lib.common.event.BooleanEvent;
import com.cylevo.callback.AppExitHelper;
import com.cylevo.util.DensityUtil2;
import com.cylevo.util.EventBusUtil;
import com.cylevo.util.LogUtil;

import java.util.HashMap;
import java.util.List;

/**
 * Application 基类
 */
public abstract class BaseApplication extends MultiDexApplication {
    public static final String TEST_BOOT_TAG = "test_boot_tag";
    private static final String    logTag       = "BaseApplication";
    /**
     * Static, so it outlives a single instance, but onCreate sets it back to false at each process
     * start.
     */
    public static boolean sIsUpgrade           = false;
    public        boolean mainIsExist          = false; // 判断主页是否启动
    public        boolean isPushReceiver       = false; //是否收到推送消息
    public        boolean isPushSchame         = false; //是否收到推送唤醒的isPushSchame
    public        boolean unlockIsExist = false; // 判断第一次解锁界面是否启动
    public        boolean userBindIsExist = false; // 判断用户绑定变更界面是否启动
    public String requestID_push;
    public static boolean   isLoadingFirstRequest = false;
    /**
     * Set only in onCreate, so getInstance returns null before the application has been created.
     */
    private static BaseApplication    instance; // 单例
    public         HashMap<String, Boolean> mStringHashMap = new HashMap<>();
    protected      String             pushJson   = null;
    protected      String             pushSchameJson   = null;
    /**
     * 网络状态改变接收类
     */
    private ConnectionChangeReceiver connectionReceiver;
    /**
     * 网络状态
     */
    private NetworkInfo.State       connectionState;

    @Override
    public void onCreate() {
        super.onCreate();

        sIsUpgrade = false;

        // The instance is stored before setDebugConfig runs, so an overriding hook can already use
        // getInstance.
        setInstance();
        setDebugConfig();

        // Other processes of the app skip registration, leaving connectionReceiver null there.
        if(DensityUtil2.isMainProcess(this)){
            registerConnectionReceiver();  //注册
        }
    }

    /**
     * 注册网络连接Receiver
     */
    private void registerConnectionReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        this.connectionReceiver = new ConnectionChangeReceiver();
        // Only senders holding the named permission reach this receiver; with no Handler given,
        // onReceive runs on the main thread.
        this.registerReceiver(this.connectionReceiver, filter,
                "permission.ALLOW_BROADCAST", null);
    }

    @Override
    public void onTerminate() {
        // 注销网络监听广播
        if (this.connectionReceiver != null) {
            // The null check above covers processes where the receiver was never registered.
            unregisterReceiver(this.connectionReceiver);
        }

        AppExitHelper.exit(this);

        super.onTerminate();
    }

    private void setInstance() {
        instance = this;
    }

    public static BaseApplication getInstance() {
        return instance;
    }

    /**
     * Read from AppPrefs on each call rather than cached here.
     */
    public String getAppToken() {
        return AppPrefs.getAppToken();
    }

    public String getPushJson() {
        return pushJson;
    }

     public void setPushJson(String pushJson) {
        // The payload is logged at debug level before it is stored.
        LogUtil.debug("setPushJson:"+pushJson);
        this.pushJson = pushJson;
    }


    public String getPushSchameJson() {
        return pushSchameJson;
    }

    public void setPushSchameJson(String pushSchameJson) {
        this.pushSchameJson = pushSchameJson;
    }

    /**
     * 网络状态改变接收者
     */
    public class ConnectionChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                ConnectivityManager connectivity = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
                // A null active network counts as DISCONNECTED, and any state other than
                // CONNECTED, such as CONNECTING, posts false.
                NetworkInfo info = connectivity.getActiveNetworkInfo();
                if (info != null) {
                    BaseApplication.this.connectionState = info.getState();
                }
                else {
                    BaseApplication.this.connectionState = NetworkInfo.State.DISCONNECTED;
                }
                if (NetworkInfo.State.CONNECTED == BaseApplication.this.connectionState) {
                    EventBusUtil.post(new BooleanEvent(true));
                }
                else {
                    EventBusUtil.post(new BooleanEvent(false));
                }
            } catch (Exception e) {
                // If anything fails, the error is logged, connectionState may already have
                // changed, and no event is posted.
                e.printStackTrace();
                LogUtil.error("ConnectionChangeReceiver, meet exception : "
                    + e.getMessage());
            }
        }
    }

    /**
     * 主要用来判断app是否在前台运行
     *
     * @return AppStatus
     */
    public abstract boolean isAppForeground();

    /**
     * app 退出登录方法
     */
    public abstract void appLogout();

    /**
     * 返回当前app所用的handler
     *
     * @return MainHandler
     */
    public abstract Handler getMainHandler();

    /**
     * 返回前几个activity
     *
     * @return activity
     */
    public abstract Activity getLastIndex(int index);

    /**
     * 返回app中的所有activity
     *
     * @return list of activity
     */
    public abstract List<Activity> getActivities();

    /**
     * Returns true in this class; a subclass has to override it to report a release build.
     */
    public boolean isDebugBuild() {
        return true;
    }

    /**
     * Empty hook called from onCreate after the instance is set; subclasses put log and display
     * settings here.
     */
    public void setDebugConfig(){
        // log 等显示设置
    }

}
