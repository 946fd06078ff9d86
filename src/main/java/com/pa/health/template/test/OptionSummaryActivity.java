/*
 * Shows a SummaryFragment inside the same activity_summary_test layout used by
 * OptionHealthActivity, with the same lifecycle reporting to ActivityInfo and AppStaticUtils.
 * Begin and end markers bracket the super calls in onCreate, onStart and onResume. Pause reports
 * before super, and finish, restart and stop report after it.
 */
package com.pa.health.template.test;

import android.os.Bundle;

import com.pa.health.R;
import com.pa.health.tabsummary.SummaryFragment;
import com.cylevo.app.BaseActivity;
import com.ixreza.agent.android.harvest.ActivityInfo;
import com.ixreza.agent.android.harvest.appstartinfo.AppStaticUtils;
import com.ixreza.agent.android.instrumentation.Instrumented;

@Instrumented
public class OptionSummaryActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_summary_test);
        // replace() removes any fragment already in fl_container, so after a recreation the
        // container ends up holding a single SummaryFragment.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, SummaryFragment.newInstance()).commit();
        ActivityInfo.endTraceActivity(getClass().getName());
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
