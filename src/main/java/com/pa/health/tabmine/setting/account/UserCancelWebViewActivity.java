/*
 * Hosts the account cancellation web page on top of BaseRefacTX5WebViewActivity. When an
 * EmptyEventYankee event arrives, the app logs out and loggedOut is set. After that, leaving the
 * page when no web history is left also opens the tab bar route with selectedIndex 0. Other events
 * and the back handling itself stay with the base class, and the lifecycle overrides only add
 * tracing around super.
 */
package com.pa.health.tabmine.setting.account;

import android.net.Uri;
import android.os.Bundle;

import com.health.sp.AppPrefs;
import com.pa.health.PAHApplication;
import com.pa.health.lib.common.event.EmptyEventQuebec;
import com.pa.health.lib.common.event.EmptyEventYankee;
import com.pa.health.view.webview.refactoring.BaseRefacTX5WebViewActivity;
import com.cylevo.util.EventBusUtil;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ixreza.agent.android.harvest.ActivityInfo;
import com.ixreza.agent.android.harvest.appstartinfo.AppStaticUtils;
import com.ixreza.agent.android.instrumentation.Instrumented;

@Instrumented
public class UserCancelWebViewActivity extends BaseRefacTX5WebViewActivity {

    /**
     * Set only in the EmptyEventYankee branch and never cleared. Once logout has happened, every
     * later final back also opens the tab route.
     */
    private boolean loggedOut = false;

    @Override
    public void onEventMainThread(Object baseEvent) {
        // EmptyEventQuebec is posted before appLogout, and AppPrefs.setEsbPlusSportAward(true)
        // runs after it. All other events, including null, go to the base handler.
        if (null != baseEvent && baseEvent instanceof EmptyEventYankee) {
            EventBusUtil.post(new EmptyEventQuebec());
            PAHApplication.getInstance().appLogout();
            AppPrefs.setEsbPlusSportAward(true);
            loggedOut = true;
        }else{
            super.onEventMainThread(baseEvent);
        }
    }

    @Override
    public void onBackPressed() {
        // forceBackTop also counts as leaving the page. For example, when logged out with web
        // history left and forceBackTop false, nothing is routed and super handles the back. With
        // no history left, the tab route opens and super still runs.
        if ((forceBackTop || webView == null || !webView.canGoBack()) && loggedOut) {
            ARouter.getInstance()
                    .build(Uri.parse("/app/tabBarWithBackRootSceneCMD?selectedIndex=0")).navigation();
        }

        super.onBackPressed();
    }

    @Override
    public void backWebView() {
        // The same test as onBackPressed, without forceBackTop; super.backWebView runs in every
        // case.
        if ((webView == null || !webView.canGoBack()) && loggedOut) {
            ARouter.getInstance()
                    .build(Uri.parse("/app/tabBarWithBackRootSceneCMD?selectedIndex=0")).navigation();
        }

        super.backWebView();
    }

    @Override
    public void finish() {
        super.finish();
        ActivityInfo.finishActivity(getClass().getName());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(savedInstanceState);
        ActivityInfo.endTraceActivity(getClass().getName());
    }

    @Override
    public void onStop() {
        super.onStop();
        ActivityInfo.stopActivity();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        AppStaticUtils.onAppRestart(this.getClass().getName());
    }

    @Override
    public void onPause() {
        ActivityInfo.pauseActivity(this.getClass().getName());
        super.onPause();
    }

    @Override
    public void onResume() {
        ActivityInfo.resumeActivity(this.getClass().getName(), this.getClass().getName());
        super.onResume();
        ActivityInfo.endResumeTrace(getClass().getName());
    }

    @Override
    public void onStart() {
        ActivityInfo.onStartTrace(this.getClass().getSimpleName());
        super.onStart();
        ActivityInfo.endStartTrace(this.getClass().getSimpleName());
    }
}
