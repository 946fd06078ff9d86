/*
 * Abstract TabActivity base that brackets each lifecycle step with ActivityInfo trace calls,
 * opening a trace before the super call and closing it after, so the timing covers the framework's
 * work. Page statistics go through StatisticsReporter, recorded on resume and sent with
 * recordEventImmediately on pause, both without extra attributes. Destruction is reported to
 * AppExitHelper, and a restart to AppStaticUtils.
 */
package com.cylevo.statistics;

import android.app.TabActivity;
import android.os.Bundle;

import com.pa.health.lib.statistics.StatisticsReporter;
import com.cylevo.callback.AppExitHelper;
import com.ixreza.agent.android.harvest.ActivityInfo;
import com.ixreza.agent.android.harvest.appstartinfo.AppStaticUtils;
import com.ixreza.agent.android.instrumentation.Instrumented;

/**
 * Description   : TabActivity需要实现的基类
 */
@Instrumented
public abstract class BaseTabActivity extends TabActivity {
    @Override
    protected void onResume() {
        ActivityInfo.resumeActivity(getClass().getName(), getClass().getName());
        super.onResume();
        // The null map means no extra attributes go with the page event; the report comes after
        // super.onResume, so the page has resumed first.
        StatisticsReporter.recordEvent(this, null);
        ActivityInfo.endResumeTrace(getClass().getName());
    }

    @Override
    protected void onPause() {
        ActivityInfo.pauseActivity(getClass().getName());
        super.onPause();
        StatisticsReporter.recordEventImmediately(this, null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // AppExitHelper is told only after the framework's own teardown has run.
        AppExitHelper.onActivityDestroy(this);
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
    protected void onRestart() {
        super.onRestart();
        AppStaticUtils.onAppRestart(getClass().getName());
    }

    @Override
    public void onStart() {
        // Start traces use the simple class name, unlike the other hooks, which use the full name,
        // so their keys differ.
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
