/*
 * Runs the About screen. onCreate fills the version label from the app's version name and code,
 * fills the channel label from a manifest meta-data entry, and then opens the share poster at once
 * when the autoShareFlag extra is "1". Taps on the hotline and update rows first go through a
 * permission request and then open the dialer or start the update, while the other rows open web
 * pages or the share poster. The PosterShareHelper is created on first use and reused for every
 * later share. Each lifecycle override wraps its super call in ActivityInfo trace calls.
 */
package com.pa.health.tabmine.setting;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.calviro.okpermission.PermissionCallback2;
import com.calviro.okpermission.PermissionUtil;
import com.health.share.PosterShareHelper;
import com.pa.health.R;
import com.pa.health.baselib.appdir.AppDirs;
import com.pa.health.lib.appupdate.UpdateUtil;
import com.pa.health.lib.statistics.StatisticsInitializer;
import com.pa.health.util.Navigator;
import com.pa.health.util.PermissionGroups;
import com.cylevo.app.BaseActivity;
import com.cylevo.util.AppConfig2;
import com.cylevo.util.DensityUtil2;
import com.cylevo.util.DeviceInfoUtil;
import com.cylevo.util.LogUtil;
import com.ixreza.agent.android.harvest.ActivityInfo;
import com.ixreza.agent.android.harvest.appstartinfo.AppStaticUtils;
import com.ixreza.agent.android.instrumentation.Instrumented;

@Route(name = "关于页", path = "/app/about")
@Instrumented
public class AboutActivity extends BaseActivity {

    /**
     * 客服热线
     */
    private final String serviceHotline = "4001234567";

    /**
     * 服务电话
     */
    @BindView(R.id.rl_kefu_tel)
    RelativeLayout mKefuTel;

    /**
     * 应用版本标签
     */
    @BindView(R.id.tv_version)
    protected TextView mAboutVersionTextView;

    @BindView(R.id.tv_channle)
    protected TextView mChannleTextView;

    /**
     * 是否分享
     */
    @Autowired(name = "autoShareFlag", desc = "是否自动弹出分享弹框")
    protected String autoShareFlag;

    //分享
    private PosterShareHelper shareHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Starting the trace before super.onCreate and ending it after the last setup step makes
        // it cover layout inflation, view binding and the auto share check.
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        initTitle(R.string.title_about, mBackListener);


        // Fills the about_label_version format string with the version name and the version code,
        // in that order.
        mAboutVersionTextView.setText(getResources().getString(R.string.about_label_version, DeviceInfoUtil.getAppVersionName(mContext), DeviceInfoUtil.getAppVersionCode(mContext)));

        String wiseSystemKey = "UMENG_CHANNEL";
        // Reads the value stored under this key in the app's manifest meta-data and shows it as
        // the channel label.
        String metaData = DensityUtil2.getMetaData(mContext, wiseSystemKey);
        mChannleTextView.setText(metaData);
        // Runs after the labels are set, so the screen is filled in before the share poster may be
        // requested.
        dealAutoShare();
        ActivityInfo.endTraceActivity(getClass().getName());
    }

    @Override
    protected void setupPage() {
        super.setupPage();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @OnClick(R.id.rl_kefu_tel)
    protected void KeFuCall(View view) {
        // When requestPermissions returns true, the dialer opens at once. Otherwise it opens only from the
        // callback below, and only when isAllGranted is true.
        if (PermissionUtil.requestPermissions(this, PermissionGroups.phoneStoragePermissions, new PermissionCallback2() {
            @Override
            public void onPermissionsResult(@NonNull String[] permissions, @NonNull int[] grantResults, boolean isAllGranted) {
                if (isAllGranted) {
                    final Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + serviceHotline));
                    startActivity(intent);
                }
            }

            @Override
            public void onDenied() {
                // Unlike the update flow, a denial here closes the whole About page.
                AboutActivity.this.finish();
            }

            @Override
            public void onGranted() {

            }
        })) {
            final Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + serviceHotline));
            startActivity(intent);
        }


    }

    /**
     * 升级
     *
     * @param view View
     */
    @OnClick(R.id.rl_check_update)
    protected void upgrade(View view) {
        StatisticsInitializer.trackClick("My_Setting_update", "My_Setting_update");
        // Same flow as the hotline. The update starts at once when requestPermissions returns true, otherwise
        // only from the callback when everything is granted.
        if (PermissionUtil.requestPermissions(this, PermissionGroups.storagePermissions, new PermissionCallback2() {
            @Override
            public void onPermissionsResult(@NonNull String[] permissions, @NonNull int[] grantResults, boolean isAllGranted) {
                if (isAllGranted) {
                    String appUpdateSaveAbsolutePath = AppDirs.getApkDir(mContext).getAbsolutePath();
                    UpdateUtil.startUpdate(AboutActivity.this, appUpdateSaveAbsolutePath, true, UpdateUtil.PageResource.SETTINGPAGE);
                }
            }

            @Override
            public void onDenied() {
                // The update is skipped and the About page stays open.
            }

            @Override
            public void onGranted() {

            }
        })) {
            // Passes the same arguments as the callback path: this activity, the absolute path of
            // the APK directory from AppDirs, true and SETTINGPAGE.
            UpdateUtil.startUpdate(this, AppDirs.getApkDir(mContext).getAbsolutePath(), true, UpdateUtil.PageResource.SETTINGPAGE);
        }


    }

    @OnClick({R.id.tv_service_protocol, R.id.tv_privacy_policy, R.id.tv_goto_mark, R.id.tv_about_us,R.id.tv_service_help,R.id.tv_share_app})
    protected void onClick(View view) {
        // Several bound views share this handler, which tells them apart by view id.
        switch (view.getId()) {
            case R.id.tv_service_protocol://服务协议
                Navigator.openWebViewDefault(this, "https://m.health.example/page/?id=d998f599da434c569c72a89b52e46d57");
                break;
            case R.id.tv_privacy_policy://隐私政策
                Navigator.openWebViewDefault(this, AppConfig2.getPolicyPageUrl());
                break;
            case R.id.tv_service_help://帮助
                Navigator.openWebViewDefault(this, AppConfig2.getHelpPageUrl());
                break;
            case R.id.tv_share_app:
                showShareDialog();
                break;
            case R.id.tv_about_us://关于我们
                String serverUrl = AppConfig2.getServerUrl();
                // The server URL is only checked for null. When it is present, the page that opens
                // is a fixed address.
                if (serverUrl == null) {
                    return;
                } else {
                    Navigator.openWebViewDefault(this, "https://m.health.example/page/?id=849692b6a96c4171a236a7f1e49ce533");
                }
                break;
        }
    }


    /**
     * 自动进行分享功能
     */
    private void dealAutoShare() {
        // TextUtils.equals accepts null, so a missing extra fails the test without throwing.
        if (TextUtils.equals(autoShareFlag, "1")) {
            showShareDialog();
            LogUtil.error("AboutActivity", "dealAutoShare--");
        }
    }


    /**
     * 显示分享弹框
     */
    private void showShareDialog() {
        if (shareHelper == null) {
            shareHelper = new PosterShareHelper(this);
        }
        shareHelper.requestPoster();
    }

    @Override
    public void finish() {
        super.finish();
        // ActivityInfo is told about the finish only after super.finish has run.
        ActivityInfo.finishActivity(getClass().getName());
    }

    @Override
    public void onPause() {
        // Pause is recorded before super.onPause, while stop is recorded after super.onStop.
        ActivityInfo.pauseActivity(getClass().getName());
        super.onPause();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // The restart is reported only after the base class has handled it.
        AppStaticUtils.onAppRestart(getClass().getName());
    }

    @Override
    public void onResume() {
        // Brackets super.onResume with a resume call and an end trace. onStart uses the same
        // pattern with the simple class name instead of the full name.
        ActivityInfo.resumeActivity(getClass().getName(),getClass().getName());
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
