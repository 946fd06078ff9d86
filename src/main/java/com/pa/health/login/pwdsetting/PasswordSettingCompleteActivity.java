/*
 * Confirmation screen shown after a password is set. Its done button and the back key both log the
 * same completion event, close the screen and post LoginFlowEndEvent, so the login flow ends here.
 * Its lifecycle hooks are wrapped with the same ActivityInfo tracing calls as the password-setting
 * screen.
 */
package com.pa.health.login.pwdsetting;

import android.os.Bundle;

import butterknife.OnClick;

import com.base.mvp.BaseActivity;
import com.base.mvp.Presenter;
import com.pa.health.lib.statistics.StatisticsInitializer;
import com.pa.health.login.R;
import com.pa.health.login.R2;
import com.cylevo.event.LoginFlowEndEvent;
import com.cylevo.util.EventBusUtil;
import com.ixreza.agent.android.harvest.ActivityInfo;
import com.ixreza.agent.android.harvest.appstartinfo.AppStaticUtils;
import com.ixreza.agent.android.instrumentation.Instrumented;

@Instrumented
public class PasswordSettingCompleteActivity extends BaseActivity {
  @Override
  protected int getlayoutId() {
    return R.layout.login_activity_password_setting_complete;
  }

  @Override
  protected Presenter createPresenter() {
    // This screen has no presenter.
    return null;
  }

  @Override
  public void initView() {
    super.initView();
    // A page view is logged with trackClick, using the page name as the event id.
    StatisticsInitializer.trackClick("Login_upgradecompleted_page", "Login_upgradecompleted_page");
  }

  @OnClick(R2.id.btn_done)
  public void onViewClicked() {
    StatisticsInitializer.trackClick("Login_upgradecompleted", "Login_upgradecompleted");
    // The activity finishes before the end event is posted. The back handler keeps the same order.
    finish();
    EventBusUtil.post(new LoginFlowEndEvent());
  }

  @Override
  public void onBackPressed() {
    // Back is logged with the same event id as the done button, so the two exits cannot be told
    // apart in tracking.
    StatisticsInitializer.trackClick("Login_upgradecompleted", "Login_upgradecompleted");
    super.onBackPressed();
    EventBusUtil.post(new LoginFlowEndEvent());
  }

  @Override
  public void finish() {
    super.finish();
    ActivityInfo.finishActivity(getClass().getName());
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Tracing calls bracket each super lifecycle call, matching the password-setting screen.
    ActivityInfo.startTraceActivity(getClass().getName());
    super.onCreate(savedInstanceState);
    ActivityInfo.endTraceActivity(getClass().getName());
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
