/*
 * Acts as a pass-through screen for notification taps: on resume it reads the message type from
 * the launching intent, routes to a page when that type is the sleep type, and then closes itself.
 * Routing for a logged-in user first closes a live sleep screen returned by the application and
 * then opens the sleep page through the router provider. A logged-out user is sent to the tab-bar
 * root page instead. Each lifecycle override brackets the framework call with ActivityInfo tracing
 * calls.
 */
package com.health.notificationprocess;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.health.provider.AppInterfaceHelper;
import com.health.sleep.HealthSleepActivity;
import com.pa.health.lib.component.app.AppProvider;
import com.cylevo.app.BaseApplication;
import com.cylevo.util.ActivityUtils;
import com.cylevo.util.LogUtil;
import com.ixreza.agent.android.harvest.ActivityInfo;
import com.ixreza.agent.android.harvest.appstartinfo.AppStaticUtils;
import com.ixreza.agent.android.instrumentation.Instrumented;

@Instrumented
public class NotificationEnterActivity extends Activity {

    /**
     * The only message type toPushPage acts on; any other non-empty type does nothing, and the
     * activity just closes.
     */
    public static final String MESSAGE_TYPE_SLEEP = "sleep";
    /**
     * Intent extra key whose string value names the page to open.
     */
    public static final String NOTIFICATION_ENTER_MESSAGE = "notification_enter_message";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(savedInstanceState);
        ActivityInfo.endTraceActivity(getClass().getName());
    }

    @Override
    protected void onResume() {
        ActivityInfo.resumeActivity(getClass().getName(), getClass().getName());
        super.onResume();
        LogUtil.debug("NotificationEnterActivity", "onCreate");
        Intent intent = getIntent();
        // Routing runs in onResume rather than onCreate. A missing intent, a missing extra or an
        // empty value skips routing but still reaches finish below.
        if (null != intent && intent.hasExtra(NOTIFICATION_ENTER_MESSAGE)) {
            String messageType = intent.getStringExtra(NOTIFICATION_ENTER_MESSAGE);
            if (!TextUtils.isEmpty(messageType)) {
                toPushPage(messageType);
            }
        }
        // Called on every pass, so this activity is never left on screen whether or not a page was
        // opened.
        finish();
        LogUtil.debug("NotificationEnterActivity", "finish");
        ActivityInfo.endResumeTrace(getClass().getName());
    }

    public void  toPushPage(String page) {
        //判断当前跳轉的頁面
        if (null == page) {
            return;
        }
        if (TextUtils.equals(page, MESSAGE_TYPE_SLEEP)) {
            //睡眠
            if (AppInterfaceHelper.isLoggedIn()) {
                //已登录 打开睡眠页
                Activity activity = BaseApplication.getInstance().getLastIndex(1);
                // Closing an existing live HealthSleepActivity before navigating means the sleep
                // page opened next is not stacked on top of an older sleep screen.
                if (activity != null && ActivityUtils.isAlive(activity)) {
                    if (activity instanceof HealthSleepActivity) {
                        activity.finish();
                    }
                }
                ARouter.getInstance().navigation(AppProvider.class)
                        .openUri(Uri.parse("pajkb://native//health/healthSleepPage"));
                LogUtil.debug("NotificationEnterActivity", "toSleep");
            } else {
                //未登录  进入首页
                ARouter.getInstance().navigation(AppProvider.class)
                        .openUri(Uri.parse("pajkb://native//app/tabBarWithBackRootSceneCMD?selectedIndex=2"));
                LogUtil.debug("NotificationEnterActivity", "toMainActivity");
            }
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Finish is reported to the tracer only after the framework has started finishing the
        // activity.
        ActivityInfo.finishActivity(getClass().getName());
    }

    @Override
    public void onPause() {
        ActivityInfo.pauseActivity(getClass().getName());
        super.onPause();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        AppStaticUtils.onAppRestart(getClass().getName());
    }

    @Override
    public void onStart() {
        ActivityInfo.onStartTrace(getClass().getSimpleName());
        super.onStart();
        ActivityInfo.endStartTrace(getClass().getSimpleName());
    }

    @Override
    public void onStop() {
        super.onStop();
        ActivityInfo.stopActivity();
    }
}
