/*
 * Runs the privacy-consent and permission screens. The reminder view offers agree and refuse.
 * Refusing counts the refusal and opens a dialog that either returns to the reminder or finishes
 * the activity. Agreeing records acceptance; if the permissions checked in initView were already
 * held, the activity then finishes at once, and otherwise the permission view offers skip or
 * continue, with continue requesting permissions. Each path after agreeing ends in
 * finishWithResult, which replays stored refusals as events, reports location authorization and
 * returns RESULT_OK.
 */
package com.pa.health.privacy;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.calviro.okpermission.PermissionCallback2;
import com.calviro.okpermission.PermissionUtil;
import com.base.appointment.LoadingDialog;
import com.health.sp.AppPrefs;
import com.pa.health.R;
import com.pa.health.init.AppInitializer;
import com.pa.health.privacy.widget.PermissionView;
import com.pa.health.privacy.widget.ReminderView;
import com.pa.health.util.LocationAuthTracker;
import com.pa.health.util.PermissionGroups;
import com.cylevo.statistics.BaseUmengActivity;
import com.cylevo.statistics.SensorsStatistics;
import com.cylevo.util.DeviceInfoUtil;
import com.cylevo.view.StatusBarHelper;
import com.cylevo.widget.TitledMessageDialog;
import com.ixreza.agent.android.harvest.ActivityInfo;
import com.ixreza.agent.android.harvest.appstartinfo.AppStaticUtils;
import com.ixreza.agent.android.harvest.crash.CrashTrail;
import com.ixreza.agent.android.instrumentation.Instrumented;

@Instrumented
public class ReminderPermissionActivity extends BaseUmengActivity {

    /**
     * Holds the view found as v_reminder_first, not v_reminder; the click handlers and
     * onBackPressed all use this field.
     */
    private ReminderView reminderView;
    private PermissionView permissionView;

    /**
     * Set once in initView against PermissionGroups.locationPhoneStoragePermissions; when true,
     * agreeing skips the permission step.
     */
    private boolean permissionGranted;

    /**
     * Started for a result, so the caller learns through RESULT_OK when the flow ends; zero
     * animations here and in finishWithResult open and close the screen without a transition.
     */
    public static void show(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, ReminderPermissionActivity.class), requestCode);
        activity.overridePendingTransition(0, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(this.getClass().getName());
        super.onCreate(savedInstanceState);
        // A failure to make the status bar immersive is swallowed, so the screen still opens.
        try {
            StatusBarHelper.setImmersive(this);
        } catch (Exception e) {
        }
        setContentView(R.layout.activity_reminder_permission);
        initView();
        ActivityInfo.endTraceActivity(this.getClass().getName());
    }

    public void initView() {
        permissionGranted = PermissionUtil.checkPermissions((Context) this, PermissionGroups.locationPhoneStoragePermissions);
        permissionView = (PermissionView) findViewById(R.id.v_permission);
        ReminderView reminderView = (ReminderView) findViewById(R.id.v_reminder);
        ReminderView reminderViewFirst = (ReminderView) findViewById(R.id.v_reminder_first);
        this.reminderView = reminderViewFirst;
        reminderViewFirst.setClick(refuseClickListener, agreeClickListener);
        // Only the first reminder view gets click handlers; the other one is hidden.
        reminderView.setVisibility(View.GONE);
        reminderViewFirst.setCompat(!permissionGranted);
        // The reminder-first flag is cleared as soon as the screen is set up, before the user
        // agrees or refuses.
        AppPrefs.setReminderFirst(false);
    }

    View.OnClickListener refuseClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {//不同意
            CrashTrail.getInstance().onClickEventEnter(v, ReminderPermissionActivity.class);
            // The refusal count is stored persistently and is replayed as events later in
            // finishWithResult.
            AppPrefs.incrementReminderPermissionCount();
            // Hiding the reminder while the dialog is up also makes onBackPressed ignore back. The
            // ok listener shows the reminder again; the cancel listener finishes without
            // setResult, so the caller receives RESULT_CANCELED.
            reminderView.setVisibility(View.GONE);
            TitledMessageDialog.create(ReminderPermissionActivity.this)
                    .setMessage("非常抱歉，若您不同意示例应用保隐私政策，我们将无法为您提供服务")
                    .setTitle("温馨提示")
                    .setOkText("我再想想")
                    .setCancelText("退出应用")
                    .setCancelListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CrashTrail.getInstance().onClickEventEnter(v, ReminderPermissionActivity.class);
                            finish();
                        }
                    })
                    .setOkListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CrashTrail.getInstance().onClickEventEnter(v, ReminderPermissionActivity.class);
                            reminderView.setVisibility(View.VISIBLE);
                        }
                    }).show();
        }
    };

    View.OnClickListener agreeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {//同意
            CrashTrail.getInstance().onClickEventEnter(v, ReminderPermissionActivity.class);
            reminderView.setVisibility(View.GONE);
            // Acceptance is recorded before the permission step, so it is kept even if the user
            // then skips.
            recordAgreement();
            SensorsStatistics.trackElementClick("同意",null,"隐私政策弹窗","欢迎页","ReminderPermissionActivity",null,"用户增长","登录注册");
            checkPermissions();
        }
    };

    private void recordAgreement() {
        // The loading dialog is shown and released within this same call, so it covers only the
        // synchronous acceptPrivacy and initOaid work, in that order.
        LoadingDialog.show(this, "", false, null);
        AppInitializer.acceptPrivacy();
        DeviceInfoUtil.initOaid(getApplicationContext());
        LoadingDialog.release();
    }

    private void checkPermissions() {
        // If the permissions were already held at startup, the flow ends right away with no
        // permission step.
        if (permissionGranted) {
            finishWithResult();
            return;
        }
        // On API 23 and above the status bar becomes transparent and light before the permission
        // step.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarHelper.setStatusBarColor(this, R.color.transparent);
            StatusBarHelper.setLightMode(this);
        }
        permissionView.setClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//跳过
                CrashTrail.getInstance().onClickEventEnter(v, ReminderPermissionActivity.class);
                SensorsStatistics.trackElementClick("跳过",null,"欢迎页","欢迎页","ReminderPermissionActivity",null,"用户增长","登录注册");
                finishWithResult();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {//继续
                CrashTrail.getInstance().onClickEventEnter(v, ReminderPermissionActivity.class);
                SensorsStatistics.trackElementClick("继续",null,"欢迎页","欢迎页","ReminderPermissionActivity",null,"用户增长","登录注册");
                // When requestPermissions returns true, the flow finishes immediately; otherwise
                // the callback's onPermissionsResult finishes it once the user answers.
                if (requestPermissions()) {
                    finishWithResult();
                }
            }
        });
    }

    private boolean requestPermissions() {
        return PermissionUtil.requestPermissionsWithDialog(this, false, PermissionGroups.phoneStorageBackupPermissions, new PermissionCallback2() {

            @Override
            public void onGranted() {

            }

            @Override
            public void onDenied() {

            }

            @Override
            public void onPermissionsResult(@NonNull String[] perms, @NonNull int[] grantResults, boolean isAllGrantedbyUser) {
                finishWithResult();
            }
        });
    }

    private void finishWithResult() {
        AppPrefs.getInstallCount();
        // Replays each stored refusal as one disagree event, capped at 10: a count of 14 gives 10
        // events, 3 gives 3, and 0 gives none.
        int notAgreeCount = AppPrefs.getReminderPermissionCount();

        // 补报用户拒绝隐私政策的次数，最多 10 次
        if (notAgreeCount > 0){
            if (notAgreeCount > 10){
                notAgreeCount = 10;
            }
            for (int i = 0;i < notAgreeCount;i++){
                SensorsStatistics.trackElementClick("不同意",null,"隐私政策弹窗","欢迎页","ReminderPermissionActivity",null,"用户增长","登录注册");
            }
        }

        LocationAuthTracker.reportLocationAuthorization(false);

        // RESULT_OK is set on every path through here, whether the user granted, denied or
        // skipped.
        setResult(RESULT_OK);
        finish();
        overridePendingTransition(0, 0);
    }

    @Override
    public void onBackPressed() {
        // Back is honored only while the reminder view is visible, so it is ignored during the
        // refusal dialog and the permission step.
        if (reminderView.getVisibility() == View.VISIBLE) {
            super.onBackPressed();
        }
    }


    @Override
    public void finish() {
        super.finish();
        ActivityInfo.finishActivity(this.getClass().getName());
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
