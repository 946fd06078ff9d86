/*
 * Hosts a HealthFragment in the fl_container slot of the activity_summary_test layout and reports
 * each lifecycle step to ActivityInfo or AppStaticUtils, keyed by the class name. The fragment is
 * swapped in after setContentView, so the container exists when the transaction runs. In onCreate,
 * onStart and onResume a begin call comes before the super call and an end call after it. Finish,
 * restart and stop report after super, and pause reports before it.
 */
package com.pa.health.template.test;

import android.os.Bundle;

import com.pa.health.R;
import com.pa.health.tabhealth.HealthFragment;
import com.cylevo.app.BaseActivity;
import com.ixreza.agent.android.harvest.ActivityInfo;
import com.ixreza.agent.android.harvest.appstartinfo.AppStaticUtils;
import com.ixreza.agent.android.instrumentation.Instrumented;

@Instrumented
public class OptionHealthActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_summary_test);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, HealthFragment.newInstance()).commit();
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
        // onStart passes the simple class name, while the other hooks pass the fully qualified
        // name.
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
