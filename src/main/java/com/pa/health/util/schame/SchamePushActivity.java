/*
 * Handles a push-notification click delivered as intent extras, both on first creation and again
 * through onNewIntent. It marks the scheme as jumped, builds a JSON of router and loginCondition
 * from the extras, and tracks the click. When the main screen exists, it routes the JSON with type
 * 2 unless isPushReceiver is set, then clears that flag. Otherwise it stores the JSON on the
 * application and starts LoadingActivity. The activity finishes after each handled intent.
 */
package com.pa.health.util.schame;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.health.sp.AppPrefs;
import com.pa.health.LoadingActivity;
import com.pa.health.PAHApplication;
import com.pa.health.lib.statistics.StatisticsInitializer;
import com.pa.health.push.PushRouteHandler;
import com.cylevo.app.BaseApplication;
import com.cylevo.util.LogUtil;
import com.ixreza.agent.android.harvest.ActivityInfo;
import com.ixreza.agent.android.harvest.appstartinfo.AppStaticUtils;
import com.ixreza.agent.android.instrumentation.Instrumented;

import java.util.HashMap;
import java.util.Map;

/**
 * @Desc SchamePushActivity
 */
@Instrumented
public class SchamePushActivity extends Activity {

    /**
     * Filled from the latest intent's extras by handleIntent, so each new intent overwrites the
     * previous values.
     */
    private String router;
    private String businessType;
    private String pushTitle;
    private JSONObject pushParams;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(savedInstanceState);
        handleIntent(getIntent());
        ActivityInfo.endTraceActivity(getClass().getName());
    }

    /**
     * A null intent, or one without extras, finishes without routing. In the no-extras case
     * setSchemeJumped(true) has already been applied.
     */
    private void handleIntent(Intent intent) {
        try {
            if (null == intent) {
                finish();
                return;
            }
            LogUtil.e("CODE_WORD_PARSE", "setSchemeJumped true SchamePushActivity");
            AppPrefs.setSchemeJumped(true);
            if (null != intent.getExtras() && null != intent.getExtras().keySet()) {
                router = intent.getStringExtra("router");
                businessType = intent.getStringExtra("businessType");
                pushTitle = intent.getStringExtra("pushTitle");//推送消息
                // Only router and loginCondition go into the routed JSON; businessType and
                // pushTitle feed tracking alone.
                pushParams = new JSONObject();
                pushParams.put("router", router);
                pushParams.put("loginCondition",intent.getStringExtra("loginCondition"));
                trackPushClick(businessType, pushTitle);
            } else {
                finish();
                return;
            }
            // isPushReceiver is reset to false on both branches, so a set flag suppresses routing
            // for this one intent only.
            if (PAHApplication.getInstance().mainIsExist) {
                if (!BaseApplication.getInstance().isPushReceiver) {
                    PAHApplication.getInstance().isPushSchame = true;
                    PushRouteHandler.handlePushData(this, pushParams.toString(), 2);
                }
                BaseApplication.getInstance().isPushReceiver = false;
            } else {
                // Cold-start path: isPushSchame is set and the JSON is saved on the application
                // before LoadingActivity starts.
                PAHApplication.getInstance().isPushSchame = true;
                BaseApplication.getInstance().isPushReceiver = false;
                BaseApplication.getInstance().setPushSchameJson(pushParams.toString());
                SchamePushActivity.this.openLoadingActivity();
            }
            finish();
        } catch (Exception e) {
        }
    }

    /**
     * Tracks only when the title or the business type is non-empty. The content joins them with
     * "_", and a null part becomes the text null, e.g. businessType "A" with no title gives
     * "A_null".
     */
    private void trackPushClick(String businessType, String pushTitle) {
        if (!TextUtils.isEmpty(pushTitle) || !TextUtils.isEmpty(businessType)) {
            Map<String, String> map = new HashMap<>();
            map.put("content", businessType + "_" + pushTitle);
            StatisticsInitializer.trackClickWithParams("Base_PushClick", "Base_PushClick", map);
        }
    }

    /**
     * A reused instance receives the new intent here and runs the same handling as onCreate.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    private void openLoadingActivity() {
        Intent intent = new Intent(SchamePushActivity.this, LoadingActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    public void finish() {
        super.finish();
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
    public void onResume() {
        ActivityInfo.resumeActivity(getClass().getName(),getClass().getName());
        super.onResume();
        ActivityInfo.endResumeTrace(getClass().getName());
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
