/*
 * Hosts a web page screen on the base web view activity and keeps the page address passed in the
 * launching Intent. The title bar's right button opens that address again in a titled web view.
 * Lifecycle overrides wrap or follow the base calls with ActivityInfo trace calls, and the
 * progress callbacks map onto the base loading view.
 */
package com.pa.health.view.webview;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.pa.health.R;
import com.pa.health.util.Navigator;
import com.pa.health.view.webview.refactoring.BaseRefacTX5WebViewActivity;
import com.ixreza.agent.android.harvest.ActivityInfo;
import com.ixreza.agent.android.harvest.appstartinfo.AppStaticUtils;
import com.ixreza.agent.android.instrumentation.Instrumented;

@Instrumented
public class PaWjWebView extends BaseRefacTX5WebViewActivity {

    /**
     * 页面地址
     */
    public static final String INTENT_NAME_ENTODOPAWJ_URL = "intent_name_entodopawj_url";

    private long startTime = System.currentTimeMillis();

    /**
     * Starts empty and is replaced in onCreate by the Intent extra, which is null when the extra
     * is absent; TextUtils.isEmpty treats both cases alike.
     */
    private String url = "";


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The trace starts before super.onCreate and ends after initTitleBar, so it covers both
        // the base setup and reading the address.
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(savedInstanceState);
        initTitleBar();
        ActivityInfo.endTraceActivity(getClass().getName());
    }


    @Override
    protected void onRightButtonClick(View view) {
        if (!TextUtils.isEmpty(url)) {
            Navigator.openWebViewWithTitle(mContext, url
                    , getString(R.string.insurance_title_right_text));
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void setupPage() {
        super.setupPage();
    }

    private void initTitleBar() {
        url = getIntent().getStringExtra(INTENT_NAME_ENTODOPAWJ_URL);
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
        // The resume trace starts before super.onResume and ends after it; onStart uses the simple
        // class name, while the other calls use the full name.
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
