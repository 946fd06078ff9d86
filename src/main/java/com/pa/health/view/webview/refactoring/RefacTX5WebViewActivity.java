/*
 * Routed web screen at /app/commonWebView, built on BaseRefacTX5WebViewActivity, that adds
 * handling for launches from a notification or the splash flow. Two boolean extras mark those
 * launches. When either is set, onCreate sends a signed-out user to login, and leaving by back or
 * closePage opens the main tab if the application reports that the main activity has exited.
 * onCreate also registers a room-exit callback that records a statistics click, and onDestroy
 * clears it.
 */
package com.pa.health.view.webview.refactoring;

import android.graphics.PixelFormat;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lanrovel.video.tengxuncallvideo.bussiness.view.RoomHelper;
import com.pa.health.PAHApplication;
import com.pa.health.lib.component.login.LoginProvider;
import com.pa.health.lib.statistics.StatisticsInitializer;
import com.pa.health.util.Navigator;
import com.ixreza.agent.android.harvest.ActivityInfo;
import com.ixreza.agent.android.harvest.appstartinfo.AppStaticUtils;
import com.ixreza.agent.android.instrumentation.Instrumented;

@Route(path = "/app/commonWebView", name = "通用WebView界面")
@Instrumented
public class RefacTX5WebViewActivity extends BaseRefacTX5WebViewActivity {
    private static final String TAG11 = "RefacTX5WebViewActivity";

    @Autowired(name = INTENT_NAME_NOTICE, desc = "true通知点击进来，false不是通知")
    protected boolean isNotice = false;
    @Autowired(name = INTENT_NAME_SPLASH, desc = "true初始化点进来，否false")
    protected boolean isSplash = false;

    public static final String INTENT_NAME_NOTICE = "intent_name_notice";
    public static final String INTENT_NAME_SPLASH = "intent_name_splash";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(savedInstanceState);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        // Both flags are read again with false as the default, so the intent decides them whatever
        // injection set.
        isNotice = getIntent().getBooleanExtra(INTENT_NAME_NOTICE, false);
        isSplash = getIntent().getBooleanExtra(INTENT_NAME_SPLASH, false);
        // initTitleBar does no title work; at most it starts login.
        if (isNotice || isSplash) initTitleBar();

        // The callback slot lives on the RoomHelper singleton, and the anonymous class holds this
        // activity, so onDestroy sets the slot back to null.
        RoomHelper.getInstance().setExitRoomInfo(new RoomHelper.ExitRoomInfo() {
            @Override
            public void ExitRoom() {
                StatisticsInitializer.trackClick("My_Service_FamilyDoctor_HangUp", "My_Service_FamilyDoctor_HangUp");
            }
        });

        ActivityInfo.endTraceActivity(getClass().getName());
    }

    private void initTitleBar() {
        // mIsGotoLogin is set before navigating, so a later notice or splash launch does not open
        // login again while the flag stays true.
        if (!PAHApplication.getInstance().mIsGotoLogin && !PAHApplication.getInstance().isLogin()) {
            PAHApplication.getInstance().mIsGotoLogin = true;
            ARouter.getInstance().navigation(LoginProvider.class).startLoginWithMode(this, -1, 1);

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RoomHelper.getInstance().setExitRoomInfo(null);
    }

    @Override
    public void onBackPressed() {
        // The main-tab check runs first, before the base class handles back.
        resetMainActivity();
        super.onBackPressed();
    }

    @Override
    protected void closePage() {
        resetMainActivity();
        super.closePage();
    }

    /**
     * Opens main tab 0 only for notice or splash launches when getMainActivityExit() is true, so
     * the user has a main screen to return to after this page.
     */
    public void resetMainActivity() {
        if ((isNotice || isSplash) && PAHApplication.getInstance().getMainActivityExit()) {
            Navigator.openMainTab(mContext, 0);
        }
    }

    @Override
    public void finish() {
        super.finish();
        ActivityInfo.finishActivity(this.getClass().getName());
    }

    @Override
    public void onPause() {
        ActivityInfo.pauseActivity(this.getClass().getName());
        super.onPause();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        AppStaticUtils.onAppRestart(this.getClass().getName());
    }

    @Override
    public void onResume() {
        ActivityInfo.resumeActivity(this.getClass().getName(), this.getClass().getName());
        super.onResume();
        ActivityInfo.endResumeTrace(this.getClass().getName());
    }

    @Override
    public void onStart() {
        ActivityInfo.onStartTrace(this.getClass().getSimpleName());
        super.onStart();
        ActivityInfo.endStartTrace(this.getClass().getSimpleName());
    }

    @Override
    public void onStop() {
        super.onStop();
        ActivityInfo.stopActivity();
    }

}
