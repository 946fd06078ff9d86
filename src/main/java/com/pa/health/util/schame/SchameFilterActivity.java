/*
 * Handles a deep-link URI opened from outside the app and then finishes at once. For a URI with at
 * least one path segment, it decrypts the phoneNo query value back into the URI. It then wraps the
 * URI with its loginCondition and identityCondition into a DeepLinkData of type 3, serializes it
 * to JSON and tracks a click event. If the main screen exists, the JSON is either routed at once,
 * or held in PushRouteHandler while BringToFrontReceiver raises the task. Otherwise it is stored
 * on the application and LoadingActivity is started.
 */
package com.pa.health.util.schame;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calviro.storage.encrypt.CryptoUtil;
import com.health.sp.AppPrefs;
import com.pa.health.LoadingActivity;
import com.pa.health.bean.DeepLinkData;
import com.pa.health.lib.component.ComponentUtil;
import com.pa.health.lib.statistics.StatisticsInitializer;
import com.pa.health.push.PushRouteHandler;
import com.pa.health.util.AppLockGuard;
import com.cylevo.app.BaseApplication;
import com.cylevo.util.AppConfig2;
import com.cylevo.util.LogUtil;
import com.push.wrapper.PushData;
import com.ixreza.agent.android.harvest.ActivityInfo;
import com.ixreza.agent.android.harvest.appstartinfo.AppStaticUtils;
import com.ixreza.agent.android.instrumentation.Instrumented;

import java.security.GeneralSecurityException;
import java.util.List;
import java.util.Map;

/**
 * Function: 原生schame跳转页面过滤
 *
 * @Desc SchameFilterActivity
 */
@Instrumented
public class SchameFilterActivity extends Activity {

    /**
     * Set to this activity in onCreate, and used as the context for routing and for the
     * LoadingActivity intent.
     */
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(savedInstanceState);
        this.context = this;
        Intent intent = this.getIntent();
        Uri data = intent.getData();
        if (hasPathSegments(data)) {
            if (data != null && !TextUtils.isEmpty(data.toString())) {
                AppConfig2.setSessionKey(data.toString());
            }
            // The conditions are read from the original URI and copied unchanged into the
            // DeepLinkData.
            String loginCondition = data.getQueryParameter("loginCondition");
            String identityCondition = data.getQueryParameter("identityCondition");
            String phoneNo = data.getQueryParameter("phoneNo");
            // If decrypt throws, neither phoneNo nor data is reassigned, so the encrypted value
            // flows on into the router and the bean. The exception is only printed.
            try {
                if (!TextUtils.isEmpty(phoneNo)) {
                    phoneNo = CryptoUtil.getInstance().decrypt(phoneNo);
                    data = ComponentUtil.replaceQueryParameter(data, "phoneNo", phoneNo);
                }
            } catch (GeneralSecurityException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The router is built from the possibly rewritten URI, so it carries the decrypted
            // phoneNo when decryption succeeded.
            String router = data.toString();
            if (!TextUtils.isEmpty(router)) {
                DeepLinkData deepLinkData = new DeepLinkData();
                DeepLinkData.DataBean data1 = new DeepLinkData.DataBean();
                data1.setRouter(router);//urlPath
                data1.setIdentifyCondition(identityCondition);
                data1.setLoginCondition(loginCondition);
                data1.setPhone(phoneNo);
                data1.setType(3);
                deepLinkData.setData(data1);
                String deepLink = JSON.toJSONString(deepLinkData);
                if (!TextUtils.isEmpty(deepLink)) {
                    trackDeepLink(data);
                    LogUtil.e("CODE_WORD_PARSE", "setSchemeJumped true SchameFilterActivity");
                    AppPrefs.setSchemeJumped(true);
                    // There are three outcomes. The JSON is routed now when the main screen
                    // exists, unlockIsExist is false and AppLockGuard reports no lock timeout. It
                    // is held while the task is brought to front when the main screen exists but
                    // either check fails. Otherwise it is stored and the app cold-starts through
                    // LoadingActivity.
                    if (BaseApplication.getInstance().mainIsExist) {
                        if (!BaseApplication.getInstance().unlockIsExist && !AppLockGuard.isLockTimeout()) {
                            PushRouteHandler.handlePushData(context, deepLink, 1);
                        }else{
                            // Only the "data" object of the JSON is kept, parsed as PushData.Data,
                            // for later routing. The broadcast names BringToFrontReceiver
                            // explicitly and carries the exact action that receiver checks.
                            PushRouteHandler.currentData = JSONObject.parseObject(JSON.parseObject(deepLink).getString("data"), PushData.Data.class);
                            Intent broadcastIntent = new Intent(context, BringToFrontReceiver.class);
                            broadcastIntent.setAction("com.pa.health.action.BringToFront");
                            sendBroadcast(broadcastIntent);
                        }
                    } else {
                        BaseApplication.getInstance().setPushJson(deepLink);
                        openLoadingActivity();
                    }
                }
            }
        }
        // finish() runs on every path, including an empty or pathless URI, so this activity never
        // stays on screen. It is called before endTraceActivity.
        finish();
        ActivityInfo.endTraceActivity(getClass().getName());
    }

    /**
     * Sends the URI's query parameters as a "deepurl" click event, adding the current uid when one
     * is stored. A URI without query parameters sends no event.
     */
    private void trackDeepLink(Uri uri) {
        Map<String, String> params = ComponentUtil.getQueryParameters(uri);
        if (params != null && params.size() > 0) {
            String uid = AppPrefs.getCurrentUid();
            if (!TextUtils.isEmpty(uid)) {
                params.put("uid", uid);
            }
            StatisticsInitializer.trackClickWithParams("deepurl", "deepurl", params);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets LoadingActivity start in a task of its own, since this activity
     * finishes right after the call.
     */
    private void openLoadingActivity() {
        Intent intent = new Intent(context, LoadingActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    private boolean hasPathSegments(Uri uri) {
        if (uri == null) {
            return false;
        }
        List<String> pathSegments = uri.getPathSegments();
        if (pathSegments == null) {
            return false;
        }
        return pathSegments.size() > 0;
    }

    /**
     * Reports the finish to ActivityInfo after the platform finish. The lifecycle overrides below
     * likewise wrap their super call with ActivityInfo or AppStaticUtils calls.
     */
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
