/*
 * Shows the privacy settings screen, which has one row that opens a web page, and reports each
 * lifecycle step to ActivityInfo and AppStaticUtils. onCreate places its layout and title set-up
 * between startTraceActivity and endTraceActivity. onStart and onResume each wrap their super call
 * between a start trace and an end trace in the same way. A click on the row reaches goPushSwitch
 * through the generated PrivacyActivity_ViewBinding.
 */
package com.pa.health.tabmine.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.pa.health.R;
import com.pa.health.util.Navigator;
import com.cylevo.app.BaseActivity;
import com.cylevo.util.AppConfig2;
import com.ixreza.agent.android.harvest.ActivityInfo;
import com.ixreza.agent.android.harvest.appstartinfo.AppStaticUtils;
import com.ixreza.agent.android.instrumentation.Instrumented;

@Instrumented
public class PrivacyActivity extends BaseActivity{

    /**
     * Bound to the privacy row by PrivacyActivity_ViewBinding, which also sends that row's clicks
     * to goPushSwitch.
     */
    @BindView(R.id.rl_privacy_setting)
    protected RelativeLayout mPrivacyActivity;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_settinglayout);
        initTitle(R.string.label_privacy_setting, mBackListener);

        ActivityInfo.endTraceActivity(this.getClass().getName());
    }
    @OnClick(R.id.rl_privacy_setting)
    public void goPushSwitch(View view) {
        // The page opened is the policy page URL from AppConfig2.
        String pushSwitchUrl = AppConfig2.getPolicyPageUrl();
        String baseAPIURL = AppConfig2.getServerUrl();
        String baseUrl = baseAPIURL.replace("mapi", "app");
        String proxyUrl =  baseUrl + "about/about_us.html";
        Navigator.openWebViewDefault(PrivacyActivity.this,pushSwitchUrl);
    }

    @Override
    public void finish() {
        super.finish();
        // The finish is reported only after super.finish() has returned.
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
        ActivityInfo.resumeActivity(getClass().getName(), getClass().getName());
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
