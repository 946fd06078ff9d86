/*
 * Web view screen that authorizes a policy: when a GoodDoctorAuthEvent reaches onEventMainThread,
 * it asks GoodDoctorAuthPresenter to authorize the policy numbers read from the launching intent.
 * The presenter calls back through the GoodDoctorAuthView methods to toggle the loading view. On
 * success it opens the intent_content URL and finishes; on error it may load the login's online
 * service link instead. Lifecycle overrides wrap the base calls with ActivityInfo trace calls, and
 * both back paths report a page-view timed from the previous report.
 */
package com.pa.health.myorders.gooddoctorauth;

import android.os.Bundle;
import android.text.TextUtils;

import com.pa.health.PAHApplication;
import com.pa.health.lib.common.bean.Login;
import com.pa.health.lib.statistics.StatisticsReporter;
import com.pa.health.util.Navigator;
import com.pa.health.view.webview.refactoring.BaseRefacTX5WebViewActivity;
import com.cylevo.event.GoodDoctorAuthEvent;
import com.cylevo.util.LogUtil;
import com.ixreza.agent.android.harvest.ActivityInfo;
import com.ixreza.agent.android.harvest.appstartinfo.AppStaticUtils;
import com.ixreza.agent.android.instrumentation.Instrumented;

@Instrumented
public class GoodDoctorAuthActivity extends BaseRefacTX5WebViewActivity implements GoodDoctorAuthContract.GoodDoctorAuthView {
    private static final String TAG3 = "GoodDoctorAuthActivity";

    /**
     * Created in onCreate with this activity as both context and view; onEventMainThread relies on
     * it being non-null.
     */
    GoodDoctorAuthContract.AuthPresenter authPresenter;
    private String intentContent, policyNo, subPolicyNo;
    /**
     * Start of the current page-view interval; it is set when the activity object is built and
     * reset after each report.
     */
    private long lastTraceTime = System.currentTimeMillis();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(savedInstanceState);
        authPresenter = new GoodDoctorAuthPresenter(this);
        initTitleBar();
        ActivityInfo.endTraceActivity(getClass().getName());
    }

    @Override
    public void onBackPressed() {
        // System back and the title-bar back button both report the same clreturn page-view before
        // the base class navigates.
        getBaseUrl("clreturn");
        super.onBackPressed();
    }

    @Override
    protected void onTitleBack() {//点title区域返回键
        getBaseUrl("clreturn");
        super.onTitleBack();
    }

    private void getBaseUrl(String urlName) {
        // The elapsed time is measured from lastTraceTime, which is then reset so the next report
        // starts a new interval.
        StatisticsReporter.reportPageView(this, urlName, lastTraceTime, true);
        lastTraceTime = System.currentTimeMillis();
    }

    /**
     * Only reads intent extras; any of them may be null.
     */
    private void initTitleBar() {
        intentContent = getIntent().getStringExtra("intent_content");
        policyNo = getIntent().getStringExtra("policyNo");
        subPolicyNo = getIntent().getStringExtra("subPolicyNo");
    }

    @Override
    public void showProgress() {
        showLoadingView();
    }

    @Override
    public void hideProgress() {
        dismissLoadingView();
    }

    @Override
    public void authSuccess() {
        // With no target URL, the activity stays open even after a successful authorization.
        if (!TextUtils.isEmpty(intentContent)) {
            Navigator.openWebView(mContext, intentContent, false, null);
            finish();
        }
    }

    @Override
    public void setHttpException(String error) {
        // Three outcomes: with no login the error is only logged; a login without a service link
        // falls back to the base error handling; otherwise the service link page is loaded in
        // place of an error display.
        Login login = PAHApplication.getInstance().getLogin();
        if (login == null) {
            LogUtil.d(TAG3, "login is null, do nothing.");
        } else if (TextUtils.isEmpty(login.getServiceOnLineLinkUrl())) {
            super.setHttpException(error);
        } else {
            loadUrl(login.getServiceOnLineLinkUrl());
        }
    }

    @Override
    public void onEventMainThread(Object event) {
        if (event instanceof GoodDoctorAuthEvent) {
            // policyNo and subPolicyNo are passed exactly as read from the intent, possibly null.
            authPresenter.requestAuth(policyNo, subPolicyNo);
        } else {
            super.onEventMainThread(event);
        }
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
