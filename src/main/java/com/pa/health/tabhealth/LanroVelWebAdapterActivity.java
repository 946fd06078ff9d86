/*
 * Redirect screen that shows its layout for PAGE_LIVE_TIME, one second, then opens the routed url
 * in the default web view through Navigator and finishes. It runs without a presenter. Its
 * lifecycle overrides call ActivityInfo trace hooks around the superclass calls, in the same way
 * as LanroVelCardAdapterActivity.
 */
package com.pa.health.tabhealth;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.base.mvp.BaseActivity;
import com.base.mvp.Presenter;
import com.pa.health.R;
import com.pa.health.util.Navigator;
import com.ixreza.agent.android.instrumentation.Instrumented;

/**
 * 泓华-重定向页面
 */
@Route(name = "泓华中转页", path = "/app/medicalLanrovelService")
@Instrumented
public class LanroVelWebAdapterActivity extends BaseActivity {

    public static final String INTENT_MEETING_ID = "meetingID";
    public static final String INTENT_USER_NAME = "userName";
    public static final String INTENT_TOKEN_VALUE = "tokenValue";
    public static final String INTENT_PATIENTS_ID = "parientsid";
    public static final String INTENT_ENVIRONMENT = "environment";

    @Autowired(desc = "webview展示用的url", name = "urlString")
    protected String url;

    /**
     * Main-looper handler, so the delayed redirect runs on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());


    @Override
    protected Presenter createPresenter() {
        // No presenter is created, and this screen makes no requests of its own.
        return null;
    }

    @Override
    public void initView() {
        super.initView();
        // The redirect is posted from initView and waits PAGE_LIVE_TIME (1000 ms) before it runs.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // If the screen is already finishing, for example because it was closed during the
                // delay, nothing is opened.
                if (!isFinishing()) {
                    // url may be null when no "urlString" extra was supplied; it is passed on as
                    // is.
                    Navigator.openWebViewDefault(LanroVelWebAdapterActivity.this, url);
                    finish();
                }
            }
        }, LanroVelCardAdapterActivity.PAGE_LIVE_TIME);
    }

    @Override
    public void initTitle() {
        super.initTitle();
        decodeSystemTitle(0, backClickListener);
    }

    @Override
    public void finish() {
        super.finish();
        // Finish is reported to ActivityInfo after the superclass has finished the activity.
        com.ixreza.agent.android.harvest.ActivityInfo.finishActivity(getClass().getName());
    }

    @Override
    protected int getlayoutId() {
        return R.layout.activity_lanrovel_web_adapter;
    }

    /**
     * ixreza
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        com.ixreza.agent.android.harvest.ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(savedInstanceState);
        // Trace start and end surround super.onCreate; onStart and onResume use the same pairing,
        // while onStop and onRestart report after the superclass call.
        com.ixreza.agent.android.harvest.ActivityInfo.endTraceActivity(getClass().getName());
    }

    @Override
    public void onPause() {
        com.ixreza.agent.android.harvest.ActivityInfo.pauseActivity(getClass().getName());
        super.onPause();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        com.ixreza.agent.android.harvest.appstartinfo.AppStaticUtils.onAppRestart(getClass().getName());
    }

    @Override
    public void onResume() {
        com.ixreza.agent.android.harvest.ActivityInfo.resumeActivity(getClass().getName(), getClass().getName());
        super.onResume();
        com.ixreza.agent.android.harvest.ActivityInfo.endResumeTrace(getClass().getName());
    }

    @Override
    public void onStart() {
        com.ixreza.agent.android.harvest.ActivityInfo.onStartTrace(getClass().getSimpleName());
        super.onStart();
        com.ixreza.agent.android.harvest.ActivityInfo.endStartTrace(getClass().getSimpleName());
    }

    @Override
    public void onStop() {
        super.onStop();
        com.ixreza.agent.android.harvest.ActivityInfo.stopActivity();
    }
}
