/*
 * Routing entry at /app/generalWeb that passes a URL to the default web view and then closes
 * itself. ARouter injection fills the url field from the "urlString" extra, and that injection
 * must have run by the time onCreate reads it; otherwise null is passed on. The remaining
 * overrides only report lifecycle phases to ActivityInfo.
 */
package com.pa.health.view.webview.refactoring;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.pa.health.util.Navigator;
import com.cylevo.app.BaseActivity;
import com.ixreza.agent.android.harvest.ActivityInfo;
import com.ixreza.agent.android.harvest.appstartinfo.AppStaticUtils;
import com.ixreza.agent.android.instrumentation.Instrumented;

@Route(path = "/app/generalWeb", name = "通用的web页" )
@Instrumented
public class GeneralWebAdapterActivity extends BaseActivity {

    @Autowired(name = "urlString", desc = "webview展示用的url")
    protected String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(this.getClass().getName());
        super.onCreate(savedInstanceState);
        // The URL goes through unchecked, using mContext from the base class.
        Navigator.openWebViewDefault(mContext, url);
        // Finishing right after starting the web view makes this a pass-through screen that does
        // not stay on the back stack.
        finish();
        ActivityInfo.endTraceActivity(this.getClass().getName());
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
