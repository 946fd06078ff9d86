/*
 * Shows a screen of three service-record entries. Each entry reports a page-view event and then
 * opens the matching record list through ServiceNavigator. A back press from either the hardware
 * key or the title bar reports the same return event. The lifecycle overrides wrap the superclass
 * calls in ActivityInfo trace calls, and where a trace has a start and an end it brackets the
 * super call.
 */
package com.pa.health.tabmine.myservice;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.pa.health.R;
import com.pa.health.lib.statistics.StatisticsReporter;
import com.pa.health.util.navigation.ServiceNavigator;
import com.cylevo.app.BaseActivity;
import com.ixreza.agent.android.harvest.ActivityInfo;
import com.ixreza.agent.android.harvest.appstartinfo.AppStaticUtils;
import com.ixreza.agent.android.instrumentation.Instrumented;

@Instrumented
public class MyServiceActivity extends BaseActivity {

    private final String simpleName = getClass().getSimpleName();
    /**
     * Passed with each report and reset after it, so every report receives the time of the
     * previous report, or of activity construction for the first one.
     */
    private long lastTrackTime = System.currentTimeMillis();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The trace spans super.onCreate, the layout inflation and the title setup, so it covers
        // all of creation.
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_service);
        initTitle();
        ActivityInfo.endTraceActivity(getClass().getName());
    }

    private void initTitle() {
        setTitleBar(R.string.title_my_service, mBackListener);
    }

    @OnClick(R.id.ll_appointment)
    public void gotoAppointmentRecordUI(View view) {
        trackEvent("My_Service_medTreat_history");
        ServiceNavigator.openAppointmentList();
    }

    @OnClick(R.id.ll_prelicensing)
    public void gotoPrelicensingRecordUI(View view) {
        trackEvent("My_Service_preauth_history");
        ServiceNavigator.openPrelicensingList();
    }

    @OnClick(R.id.ll_direct_pay)
    public void gotoDirectPayRecordUI(View view) {
        trackEvent("My_Service_drectpay_history");
        ServiceNavigator.openDirectPayList();
    }

    @Override
    public void onBackPressed() {
        // Both back paths report the same event id before leaving, so the system key and the
        // title-bar arrow are counted alike.
        trackEvent("mdReturnBack");
        super.onBackPressed();
    }

    @Override
    protected void onTitleBack() {
        trackEvent("mdReturnBack");
        super.onTitleBack();
    }

    private void trackEvent(String eventId) {
        StatisticsReporter.reportPageView(this, eventId, lastTrackTime, true);
        // The reset comes after the report so that the report still receives the earlier
        // timestamp.
        lastTrackTime = System.currentTimeMillis();
    }

    @Override
    public void finish() {
        super.finish();
        // Reported only after super.finish has run.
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
