/*
 * Test screen that starts and binds TodayStepService in onCreate. Its buttons open
 * OptionHealthActivity or OptionSummaryActivity, or send start intents that carry an initial step
 * value to the service. Lifecycle hooks report to ActivityInfo and AppStaticUtils as the option
 * screens do, with begin markers before and end markers after super in onCreate, onStart and
 * onResume. The EditText and TextView fields are set by the TestHomeActivity_ViewBinding
 * constructor and stay null until it has run.
 */
package com.pa.health.template.test;

import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.pa.health.R;
import com.pa.health.template.TodayStepFragment;
import com.cylevo.app.BaseActivity;
import com.belrofen.step.lib.TodayStepService;
import com.ixreza.agent.android.harvest.ActivityInfo;
import com.ixreza.agent.android.harvest.appstartinfo.AppStaticUtils;
import com.ixreza.agent.android.instrumentation.Instrumented;

@Instrumented
public class TestHomeActivity extends BaseActivity {

    private static final String TAG = TodayStepFragment.class.toString();

    /**
     * Binder handed over once the bound TodayStepService connects. It is null until then and is
     * written only by the connection callback.
     */
    private IBinder stepService;

    /**
     * 步数
     */
    @BindView(R.id.edit_step)
    protected EditText mStepEdit;

    /**
     * 步数
     */
    @BindView(R.id.tv_step)
    protected TextView mStepTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_home);

        // Starting the service before binding keeps it running as a started service, so it does
        // not depend on this binding alone.
        Intent intentService = new Intent(this, TodayStepService.class);
        startService(intentService);
        // BIND_AUTO_CREATE creates the service if needed. The connection callback arrives later on
        // the main thread, so stepService is still null right after onCreate.
        bindService(intentService, new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                stepService = service;
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        }, Service.BIND_AUTO_CREATE);
        ActivityInfo.endTraceActivity(getClass().getName());
    }

    /**
     * Dispatches on the clicked view's id. The step buttons reach the service only through start
     * intents, never through stepService.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_health:
                startActivity(new Intent(mContext, OptionHealthActivity.class));
                break;
            case R.id.btn_home:
                startActivity(new Intent(mContext, OptionSummaryActivity.class));
                break;
            case R.id.btn_step:
                Intent intentService = new Intent(mContext, TodayStepService.class);
                // Sends the typed text as is under intent_step_init. An empty field is sent as an
                // empty string.
                intentService.putExtra("intent_step_init", mStepEdit.getText().toString());
                startService(intentService);
                break;
            case R.id.btn_step_show:
                break;
            case R.id.btn_max_step:
                Intent intentStepMax = new Intent(mContext, TodayStepService.class);
                // Sends the fixed value 3, as the string "3", under the same key the btn_step case
                // uses.
                intentStepMax.putExtra("intent_step_init", String.valueOf(3));
                startService(intentStepMax);
                break;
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
