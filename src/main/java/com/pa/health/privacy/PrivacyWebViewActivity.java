/*
 * Reuses the base web view activity unchanged and only adds lifecycle reporting: the overrides
 * call the tracer around or after the super call for finish, create, pause, restart, resume, start
 * and stop.
 */
package com.pa.health.privacy;

import android.os.Bundle;

import com.pa.health.view.webview.refactoring.BaseRefacTX5WebViewActivity;
import com.ixreza.agent.android.harvest.ActivityInfo;
import com.ixreza.agent.android.harvest.appstartinfo.AppStaticUtils;
import com.ixreza.agent.android.instrumentation.Instrumented;

@Instrumented
public class PrivacyWebViewActivity extends BaseRefacTX5WebViewActivity {
@Override
public void finish() {
super.finish();
ActivityInfo.finishActivity(this.getClass().getName());
}

@Override
public void onCreate(Bundle savedInstanceState) {
// Create, resume and start are traced as intervals, with a start call before super and an end call
// after, so each interval covers the base class setup.
ActivityInfo.startTraceActivity(this.getClass().getName());
super.onCreate(savedInstanceState);
ActivityInfo.endTraceActivity(this.getClass().getName());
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
