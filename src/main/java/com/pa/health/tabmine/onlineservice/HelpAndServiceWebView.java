/*
 * Web view screen that adds a right title-bar button opening a second web view. The URL for that
 * button comes from the launching intent and is read during onCreate, after the base activity has
 * set itself up. Progress callbacks map onto the base class's loading view. Each lifecycle method
 * places monitoring-agent trace calls around its super call.
 */
package com.pa.health.tabmine.onlineservice;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.pa.health.R;
import com.pa.health.util.Navigator;
import com.pa.health.view.webview.refactoring.BaseRefacTX5WebViewActivity;
import com.ixreza.agent.android.instrumentation.Instrumented;

@Route(path = "/app/customerHelp", name = "帮助与客服")
@Instrumented
public class HelpAndServiceWebView extends BaseRefacTX5WebViewActivity {
    /**
     * Intent extra key under which the launcher passes the URL that the right title-bar button
     * opens.
     */
    public static final String INTENT_NAME_ACTION_URL = "intent_name_action_url";
    @Autowired(name = INTENT_NAME_ACTION_URL, desc = "跳转url")
    protected String actionUrl;
    private long startTime=System.currentTimeMillis();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        	// The trace start and end bracket the whole creation, so the measured time includes
        	// super.onCreate and reading the intent.
        	com.ixreza.agent.android.harvest.ActivityInfo.startTraceActivity(this.getClass().getName());
        super.onCreate(savedInstanceState);
        initTitleBar();
    	com.ixreza.agent.android.harvest.ActivityInfo.endTraceActivity(this.getClass().getName());}

    @Override
    protected void onRightButtonClick(View view) {
        // With no URL from the intent the button does nothing. Otherwise the URL opens in a new
        // web view titled with the feedback-process string.
        if (!TextUtils.isEmpty(actionUrl))
            Navigator.openWebViewWithTitle(mContext, actionUrl,getString(R.string.action_feedback_process));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onTitleBack() {
        super.onTitleBack();
    }

    private void initTitleBar() {
        Intent intentData = getIntent();
        // Reads the extra straight from the intent and overwrites whatever the field held. A
        // missing extra leaves the field null, which the right-button check treats as empty.
        actionUrl = intentData.getStringExtra(HelpAndServiceWebView.INTENT_NAME_ACTION_URL);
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
    public void finish() {
        super.finish();
        com.ixreza.agent.android.harvest.ActivityInfo.finishActivity(this.getClass().getName());}

    @Override
    public void onPause() {
        // Pause is reported before super.onPause, while stop and finish are reported after their
        // super calls.
        com.ixreza.agent.android.harvest.ActivityInfo.pauseActivity(this.getClass().getName());
        super.onPause();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        com.ixreza.agent.android.harvest.appstartinfo.AppStaticUtils.onAppRestart(this.getClass().getName());
    }

    @Override
    public void onResume() {
        // The resume trace opens before and closes after super.onResume, so the base class's
        // resume work falls inside the measured span; onStart does the same.
        com.ixreza.agent.android.harvest.ActivityInfo.resumeActivity(this.getClass().getName(),this.getClass().getName());
        super.onResume();
        com.ixreza.agent.android.harvest.ActivityInfo.endResumeTrace(this.getClass().getName());
    }

    @Override
    public void onStart() {
        com.ixreza.agent.android.harvest.ActivityInfo.onStartTrace(this.getClass().getSimpleName());
        super.onStart();
        com.ixreza.agent.android.harvest.ActivityInfo.endStartTrace(this.getClass().getSimpleName());
    }

    @Override
    public void onStop() {
        super.onStop();
        com.ixreza.agent.android.harvest.ActivityInfo.stopActivity();
    }
}
