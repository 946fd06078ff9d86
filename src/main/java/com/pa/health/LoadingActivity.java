/*
 * Runs the launch screen: it keeps any push payload passed in the intent, closes when a launcher
 * intent lands on an existing task, and otherwise either shows the privacy reminder or goes on
 * with startup. A stored privacy version that differs from the current one sends the user to
 * ReminderPermissionActivity with request code 1000, and onActivityResult continues startup on
 * RESULT_OK or finishes. Debug builds open an environment chooser whose confirm starts a countdown
 * ending in enterMain; other builds call enterMain directly. Every exit passes through the
 * overridden finish, and the lifecycle callbacks report to ActivityInfo tracing.
 */
package com.pa.health;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.base.widget.CommonConfig;
import com.health.sp.AppPrefs;
import com.pa.health.baselib.appdir.AppDirs;
import com.pa.health.bean.LanchView;
import com.pa.health.bean.PrivacyBean;
import com.pa.health.lib.appupdate.UpdateUtil;
import com.pa.health.lib.statistics.StatisticsInitializer;
import com.pa.health.privacy.ReminderPermissionActivity;
import com.pa.health.util.Navigator;
import com.cylevo.app.BaseApplication;
import com.cylevo.util.AppConfig2;
import com.cylevo.util.CountdownTimer;
import com.cylevo.util.LogUtil;
import com.push.wrapper.PushPayloadParser;
import com.ixreza.agent.android.harvest.ActivityInfo;
import com.ixreza.agent.android.harvest.appstartinfo.AppStaticUtils;
import com.ixreza.agent.android.instrumentation.Instrumented;

import java.util.HashMap;
import java.util.Map;

@Instrumented
public class LoadingActivity extends FragmentActivity {

    private String tag = LoadingActivity.class.getSimpleName();

    protected ImageView adImage;
    protected TextView jumpText;

    /**
     * Held so cancelCountDown can stop it; null whenever no countdown is running.
     */
    private CountdownTimer countDownTimer = null;
    private long startTime = System.currentTimeMillis();
    /**
     * Ad behind the launch image; onClick acts on it only when it is non-null and of type 2 or 3.
     */
    private LanchView launchAd;

    private void logout() {
        PAHApplication.getInstance().appLogout();
    }

    /**
     * Any earlier timer is cancelled first so two countdowns never both reach enterMain. i starts
     * at 3 and each tick shows it before lowering it, so the first tick shows 3; onFinish shows
     * the following value and then opens the main screen.
     */
    private void startCountDown() {
        cancelCountDown();
        countDownTimer = new CountdownTimer(3000, 1000) {
            private int i = 3;

            @Override
            public void onTick(long millisUntilFinished) {
                updateCountdownText(i--);
            }

            @Override
            public void onFinish() {
                updateCountdownText(i--);
                enterMain();
            }
        };
        countDownTimer.start();
    }

    /**
     * Nulling the field after cancel makes a second call do nothing, so enterMain, onClick,
     * onDestroy and startCountDown can all call it freely.
     */
    protected final void cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing opens before super.onCreate and is closed on both the early-return path and the
        // normal end, so each start has a matching end.
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_loading);
        adImage = findViewById(R.id.iv_default);
        long timeStart = System.currentTimeMillis();
        Intent mIntent = getIntent();
        if (mIntent != null) {
            String data = mIntent.getStringExtra("data");
            // The push payload is parsed and kept on the application only while the main screen
            // does not exist; a missing or empty extra is ignored.
            if (!TextUtils.isEmpty(data) && !BaseApplication.getInstance().mainIsExist) {
                BaseApplication.getInstance().setPushJson(PushPayloadParser.parse(mIntent.getStringExtra("data")));
            }
        }
        if (isMainLauncherIntent()) {
            finish();
            ActivityInfo.endTraceActivity(getClass().getName());
            return;
        }
        // Any stored value unequal to the current privacy version, including none stored yet,
        // means the reminder must be shown; a matching value lets startup go on at once.
        if (!TextUtils.equals(PrivacyBean.getVersion(), AppPrefs.getPrivacyDialogShow())) {
            AppPrefs.incrementInstallCount();
            showPrivacyReminder();
        } else {
            continueStartup();
        }
        LogUtil.d("test_boot_tag", "LoadingActivity : " + (System.currentTimeMillis() - timeStart));
        ActivityInfo.endTraceActivity(getClass().getName());
    }

    private void showPrivacyReminder() {
        // Posting to the decor view delays starting the reminder until after onCreate has
        // returned; request code 1000 is matched again in onActivityResult.
        getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                ReminderPermissionActivity.show(LoadingActivity.this, 1000);
            }
        });
    }

    /**
     * In debug builds checkUpdate opens the chooser and proceedToMain does nothing, so main opens
     * only after confirm; in other builds only proceedToMain acts.
     */
    private void continueStartup() {
        checkUpdate();
        proceedToMain();
    }

    private void checkUpdate() {
        if (AppConfig2.isDebugBuild()) {
            startUpdate();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Only the push payload is taken from the new intent; getIntent still returns the intent
        // the activity was created with.
        super.onNewIntent(intent);
        if (intent != null) {
            String data = intent.getStringExtra("data");
            if (!TextUtils.isEmpty(data) && !BaseApplication.getInstance().mainIsExist) {
                BaseApplication.getInstance().setPushJson(PushPayloadParser.parse(intent.getStringExtra("data")));
            }
        }
    }

    private void proceedToMain() {
        if (!AppConfig2.isDebugBuild()) {
            if (isReady()) {
                enterMain();
            }
        }
    }

    private void startUpdate() {
        UpdateUtil.chooseEnv(this, AppDirs.getApkDir(this).getAbsolutePath(), new UpdateUtil.EnvChooseListener() {
            @Override
            public void onConfirm() {
                // The push client id is cleared both in preferences and in memory before the
                // countdown starts.
                AppPrefs.setPushClientId(PAHApplication.getInstance(), "");
                PAHApplication.getInstance().mPushClientId = null;
                if (isReady()) {
                    startCountDown();
                }
            }

            @Override
            public void onCancel() {
                logout();
            }
        });
    }

    private boolean isMainLauncherIntent() {
        // True when a MAIN + LAUNCHER intent reopens this activity on top of an existing task.
        if (!isTaskRoot()) {
            Intent mainIntent = getIntent();
            String action = mainIntent.getAction();
            if (mainIntent.hasCategory(Intent.CATEGORY_LAUNCHER) && action != null && action.equals(Intent.ACTION_MAIN)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Copies the launch image's width and height into CommonConfig before the screen ends;
     * cancelling the timer here keeps a running countdown from calling enterMain a second time
     * after a tap on the jump text.
     */
    protected void enterMain() {
        if (adImage != null) {
            CommonConfig.counter = adImage.getWidth();
            CommonConfig.position = adImage.getHeight();
        }
        StatisticsInitializer.trackClick("ColdStart", "ColdStart");
        cancelCountDown();
        startMainActivity();
        finish();
    }

    private void startMainActivity() {
        Navigator.openMainTab(this, 0);
    }

    private void updateCountdownText(long count) {
        if (jumpText != null) {
            jumpText.setText(getString(R.string.btn_loading_jump, count + ""));
        }
    }

    /**
     * The jump text leaves at once. A tap on the image counts only for an ad of type 2 or 3:
     * router type 3 opens the link in a web view and finishes without the main screen, while any
     * other router type saves the link to preferences and enters main.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_loading_jump:
                enterMain();
                break;
            case R.id.iv_default:
                if (launchAd != null && (2 == launchAd.getType() || 3 == launchAd.getType())) {
                    StatisticsInitializer.trackClick("ColdStart", "ColdStart");
                    Map<String, String> map = new HashMap<String, String>();
                    map.put("content", launchAd.getLinkUrl());
                    StatisticsInitializer.trackClickWithParams("Base_OpenScreenAd", "Base_OpenScreenAd", map);
                    if (3 == launchAd.getRouterType()) {
                        Navigator.openWebViewCommon((Context) LoadingActivity.this, launchAd.getLinkUrl());
                        cancelCountDown();
                        finish();
                    } else {
                        AppPrefs.setLoadingNativeUrl(launchAd.getLinkUrl());
                        enterMain();
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        cancelCountDown();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(final int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK marks the login, when there is one, as having agreed to privacy and stores it
        // back before startup continues; any other result closes the screen.
        if (requestCode == 1000) {
            if (resultCode == Activity.RESULT_OK) {
                if (PAHApplication.getInstance().getLogin() != null) {
                    PAHApplication.getInstance().getLogin().setAgreePrivacy2Net(true);
                    PAHApplication.getInstance().setLogin(PAHApplication.getInstance().getLogin());
                }
                continueStartup();
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                if (!isFinishing() && !isDestroyed()) {
                    finish();
                }
            } else {
                if (!isFinishing()) {
                    finish();
                }
            }
        }
    }

    @Override
    public void finish() {
        ActivityInfo.finishActivity(getClass().getName());
        BaseApplication.isLoadingFirstRequest = false;
        super.finish();
    }

    private boolean isReady() {
        return true;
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
        // Resume tracing opens before super.onResume and ends after it, and the load of this
        // screen is then reported as ended.
        ActivityInfo.resumeActivity(getClass().getName(),getClass().getName());
        super.onResume();
        ActivityInfo.endResumeTrace(getClass().getName());
        AppStaticUtils.onAppLoadEnded(getClass().getName());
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
