/*
 * Runs the personal-center settings screen, where each row's click, wired by
 * SettingActivity_ViewBinding, leads to login, logout, an update check, cache clearing or another
 * page. Login state is read from PAHApplication in onCreate. After that, logoutSuccess and
 * PayloadEvent handling in onEventMainThread keep it current by swapping the login and logout
 * rows. The inner CacheTask works out the cache size off the UI thread, can clear the caches
 * first, and then shows the size in megabytes. Lifecycle methods report to ActivityInfo and
 * AppStaticUtils in the same way as PrivacyActivity.
 */
package com.pa.health.tabmine.setting;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calviro.okpermission.PermissionCallback2;
import com.calviro.okpermission.PermissionUtil;
import com.base.image.ImageLoader;
import com.health.sp.AppPrefs;
import com.cylevo.util.CacheCleaner;
import com.pa.health.PAHApplication;
import com.pa.health.R;
import com.pa.health.baselib.appdir.AppDirs;
import com.pa.health.lib.appupdate.UpdateUtil;
import com.pa.health.lib.common.bean.Login;
import com.cylevo.event.LogoutEvent;
import com.pa.health.lib.common.event.PayloadEvent;
import com.pa.health.lib.component.login.LoginProvider;
import com.pa.health.lib.statistics.StatisticsInitializer;
import com.pa.health.usercenter.message.pushswitch.MsgSwitchContract;
import com.pa.health.util.LoginChecker;
import com.pa.health.util.Navigator;
import com.pa.health.util.PermissionGroups;
import com.pa.health.view.webview.WebViewHelper;
import com.cylevo.app.BaseActivity;
import com.cylevo.captcha.CaptchaCallback;
import com.cylevo.logout.LogoutContracts;
import com.cylevo.logout.LogoutPresenterImpl;
import com.cylevo.util.CacheUtils;
import com.cylevo.util.EventBusUtil;
import com.cylevo.util.ToastUtil2;
import com.cylevo.widget.DialogFactory;
import com.ixreza.agent.android.harvest.ActivityInfo;
import com.ixreza.agent.android.harvest.appstartinfo.AppStaticUtils;
import com.ixreza.agent.android.harvest.crash.CrashTrail;
import com.ixreza.agent.android.instrumentation.Instrumented;

import java.io.File;

/**
 * 个人中心 - 设置页面
 */
@Route(name = "设置", path = "/app/setting")
@Instrumented
public class SettingActivity extends BaseActivity implements MsgSwitchContract.MsgSwitchView, CaptchaCallback,
        LogoutContracts.LogoutView {
    /**
     * Push icon whose selected state savePushSetting flips on each click.
     */
    @BindView(R.id.iv_push_setting)
    protected ImageView mPushSwitch;
    /**
     * Only one of mLogoutView and mLoginView is visible at a time. updateLoginState, logoutSuccess
     * and onEventMainThread each set both rows together to keep that true.
     */
    @BindView(R.id.rl_logout)
    protected View mLogoutView;
    @BindView(R.id.rl_login)
    protected View mLoginView;
    @BindView(R.id.rl_debug)
    protected View mDebug;
    @BindView(R.id.tv_cache_size)
    protected TextView mCacheSizeTextView;
    @BindView(R.id.iv_dot)
    protected ImageView mIvDot;
    @BindView(R.id.iv_dot_notification)
    ImageView mIvDotNotification;
    @BindView(R.id.rl_general_setting)
    protected View mGeneralSettingView;
    @BindView(R.id.rl_privacy_setting) protected View mPrivacy_setting;
    /**
     * Created in onCreate by initPresenter, with this activity passed for both listener arguments.
     * logout checks it for null before use.
     */
    private LogoutContracts.LogoutPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        initTitle(R.string.title_setting_activity, mBackListener);
        // updateLoginState and loadCacheSize use the bound row and text views, so they run only
        // after setContentView.
        updateLoginState();
        initViews();
        initPresenter();
        // Starts CacheTask(false), which only measures and shows the cache size.
        loadCacheSize();

        // The debug row is hidden on every creation, whatever the login state.
        mDebug.setVisibility(View.GONE);
        ActivityInfo.endTraceActivity(this.getClass().getName());
    }

    private void updateLoginState() {
        // Chooses which row to show from isLogin() alone, and only once, at creation.
        if (PAHApplication.getInstance().isLogin()) {
            mLoginView.setVisibility(View.GONE);
            mLogoutView.setVisibility(View.VISIBLE);
        } else {
            mLoginView.setVisibility(View.VISIBLE);
            mLogoutView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        ActivityInfo.resumeActivity(getClass().getName(), getClass().getName());
        super.onResume();
        ActivityInfo.endResumeTrace(getClass().getName());
    }

    private void initPresenter() {
        presenter = new LogoutPresenterImpl(mContext, this, this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initViews() {
    }

    /**
     * THREAD_POOL_EXECUTOR lets this task run in parallel with other AsyncTasks instead of waiting
     * on the default serial queue.
     */
    private void loadCacheSize() {
        //异步获取缓存大小
        new CacheTask(false).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * 推送开关
     *
     * @param view
     */
    @OnClick(R.id.iv_push_setting)
    protected void savePushSetting(View view) {
        // Only the icon's selected state changes here; no setting is stored or sent.
        mPushSwitch.setSelected(!mPushSwitch.isSelected());
    }

    /**
     * 通用设置
     */
    @OnClick(R.id.rl_general_setting)
    protected void goGeneralSetting() {
        Navigator.openGeneralSettings(mContext);
    }
    @OnClick(R.id.rl_privacy_setting)
    protected void goPrivacySetting(){Navigator.openPrivacySettings(mContext);}
    /**
     * 推送开关
     *
     * @param view
     */
    @OnClick(R.id.rl_push_switch)
    public void goPushSwitch(View view) {

        // requireLogin is passed 398. The router opens the message-switch page only when it
        // returns true.
        if (LoginChecker.requireLogin(mContext, 398)) {
            ARouter.getInstance().build("/usercenter/msgSwitch").navigation();
        }
    }


    /**
     * 注销
     *
     * @param view
     */
    @OnClick(R.id.rl_logout)
    protected void logout(View view) {
        // The click is tracked before the checks, so it is counted even when no logout request is
        // sent.
        StatisticsInitializer.trackClick("My_Setting_exit", "My_Setting_exit");
        // Logout needs a presenter, a current user and a non-empty phone number. If any of these
        // is missing the click does nothing more. The phone number is what the presenter receives.
        if (presenter != null && PAHApplication.getInstance().getCurrentUser() != null && !TextUtils.isEmpty(PAHApplication.getInstance().getCurrentUser().getPhone())) {
            presenter.logout(PAHApplication.getInstance().getCurrentUser().getPhone());
        }
    }

    /**
     * 登录
     *
     * @param view
     */
    @OnClick(R.id.rl_login)
    protected void login(View view) {
        // 弹出登录窗口，用户登录之后，更改用户信息
        ARouter.getInstance().navigation(LoginProvider.class).
                startLogin((Context) this, -1);
    }

    /**
     * 关于
     *
     * @param view
     */
    @OnClick(R.id.rl_about)
    protected void about(View view) {
        StatisticsInitializer.trackClick("My_Setting_relevant", "My_Setting_relevant");
        Navigator.openAbout(mContext);
    }

    /**
     * 测试开关
     *
     * @param view
     */
    @OnClick(R.id.rl_debug)
    protected void debug(View view) {
        startActivity(new Intent(this, DebugActivity.class));
    }

    /**
     * 检查更新
     *
     * @param view
     */
    @OnClick(R.id.rl_check_update)
    protected void upgrade(View view) {
        StatisticsInitializer.trackClick("My_Setting_update", "My_Setting_update");
        // When requestPermissions returns true, the update starts at once in the branch below.
        // Otherwise the callback starts it later, and only if every storage permission was
        // granted.
        if (PermissionUtil.requestPermissions(this, PermissionGroups.storagePermissions, new PermissionCallback2() {
            @Override
            public void onPermissionsResult(@NonNull String[] permissions, @NonNull int[] grantResults, boolean allPermissionsGranted) {
                if (allPermissionsGranted) {
                    // Makes the same start call as the direct branch, using the APK directory from
                    // AppDirs as the save path.
                    File dir = AppDirs.getApkDir(mContext);
                    String savePath = dir.getAbsolutePath();
                    UpdateUtil.startUpdate(SettingActivity.this, savePath, true, UpdateUtil.PageResource.SETTINGPAGE);
                }
            }

            @Override
            public void onDenied() {
                // The update is skipped and the settings page stays open.
            }

            @Override
            public void onGranted() {

            }
        })) {
            File dir = AppDirs.getApkDir(mContext);
            String savePath = dir.getAbsolutePath();
            UpdateUtil.startUpdate(this, savePath, true, UpdateUtil.PageResource.SETTINGPAGE);
        }
    }


    /**
     * 清空缓存
     *
     * @param view
     */
    @OnClick(R.id.rl_clear_cache)
    protected void cleanCache(View view) {
        StatisticsInitializer.trackClick("My_Setting_clearcash", "My_Setting_clearcash");
        // The cache is cleared only after the user confirms in the dialog.
        showClearCacheDialog();
    }

    @OnClick(R.id.rl_account_security)
    public void accountSecurity() {
        // Logged-in users go straight to account security. Others are sent to login with 399, and
        // onEventMainThread opens account security for a login payload whose start type ID is 399.
        if (PAHApplication.getInstance().isLogin()) {
            // 去账号与安全页面
            Navigator.openAccountAndSecurity(this);
        } else {
            ARouter.getInstance().navigation(LoginProvider.class).
                    startLogin(mContext, 399);
        }
    }

    /**
     * 获取消息开关成功
     */
    public void getMsgSwitchSuccess(String msgSwitches) {

    }

    /**
     * 获取消息开关失败
     */
    public void getMsgSwitchFailed(String content) {

    }

    /**
     * 设置消息开关成功
     */
    public void setMsgSwitchSuccess() {

    }

    /**
     * 设置消息开关失败
     */
    public void setMsgSwitchFailed(String content) {

    }

    @Override
    public void onSmsFail(int resultCode, String responseMsg) {

    }

    @Override
    public void onVoiceFail(int resultCode, String responseMsg) {

    }

    @Override
    public void onFailure(int resultCode, String responseMsg) {

    }

    @Override
    public void onEventMainThread(Object event) {
        // Any PayloadEvent is taken as a completed login, so the rows switch to the logged-in
        // layout before the payload is inspected. The payload must be a Login, or the cast below
        // throws ClassCastException.
        if (event instanceof PayloadEvent) {
            PayloadEvent payloadEvent = (PayloadEvent) event;
            mLoginView.setVisibility(View.GONE);
            mLogoutView.setVisibility(View.VISIBLE);
            // Only a payload with start type 399, the value accountSecurity passes, goes on to the
            // account security page. Other start types leave the user on this screen.
            if (((Login) payloadEvent.payload).getStartTypeID() == 399) {
                Navigator.openAccountAndSecurity(this);
            }
        } else {
            // Other events go to BaseActivity's handler.
            super.onEventMainThread(event);
        }
    }

    /**
     * Both listeners log the click to CrashTrail. Only the second one, the clean action, starts
     * clearing.
     */
    private void showClearCacheDialog() {
        DialogFactory.getInstance().showConfirmDialog(mContext,
                getString(R.string.dialog_msg_clean_cache),
                getString(R.string.dialog_cancel),
                getString(R.string.dialog_btn_clean_cache),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CrashTrail.getInstance().onClickEventEnter(v, SettingActivity.class);
                    }
                },
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // CacheTask(true) clears the caches and measures again in the background.
                        // The image loader's cache is cleared on the UI thread right after the
                        // task is started.
                        CrashTrail.getInstance().onClickEventEnter(v, SettingActivity.class);
                        (new CacheTask(true)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                        ImageLoader.getInstance().clearCache((Context) SettingActivity.this);
                    }
                }).show();
    }

    @Override
    public void logoutSuccess() {
        // 发送特定的通知
        EventBusUtil.post(new LogoutEvent());
        // 更改登陆状态
        PAHApplication.getInstance().appLogout();
        // Switches back to the logged-out layout, which is the same state updateLoginState sets
        // for a user who is not logged in.
        mLoginView.setVisibility(View.VISIBLE);
        mLogoutView.setVisibility(View.GONE);
        // Sets the sport-award preference to true on every successful logout.
        AppPrefs.setEsbPlusSportAward(true);

        // The WebView cache and the login cache are cleared as part of logout, separately from the
        // clear-cache dialog.
        WebViewHelper.clearCache(mContext);

        CacheUtils.clearLoginCache(mContext);

        // 清空用户的缓存
        AppPrefs.clearKeyUserDeviceRecord();
    }

    /**
     * showProgress and hideProgress map the presenter's progress calls onto BaseActivity's loading
     * view; hideLoadingView also routes through here.
     */
    @Override
    public void showProgress() {
        showLoadingView();
    }

    @Override
    public void hideProgress() {
        dismissLoadingView();
    }

    @Override
    public void logoutFailure(int resultCode, String responseMsg) {
        // The response message is shown as it arrives. Login state and rows are left as they were.
        ToastUtil2.getInstance(mContext).show(responseMsg);
    }

    @Override
    public void hideLoadingView() {
        hideProgress();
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

    /**
     * A new task is made for each run, since an AsyncTask executes only once. clearCache chooses
     * whether the caches are emptied before measuring. Both paths end with the size from
     * AppDirs.getCacheSize being shown through showCacheSize.
     */
    private class CacheTask extends AsyncTask {
        private boolean clearCache = false;

        public CacheTask(boolean clearCache) {
            this.clearCache = clearCache;
        }

        @Override
        protected void onPreExecute() {
            // Shows the loading view on the UI thread before the work starts; showCacheSize
            // dismisses it.
            showLoadingView();
        }

        @Override
        protected Object doInBackground(Object[] params) {
            // Runs on a pool thread, so the clearing and measuring below stay off the UI thread.
            return computeCacheSize(params);
        }

        @Override
        protected void onPostExecute(Object o) {
            showCacheSize((Long) o);
        }

        protected Long computeCacheSize(Object[] params) {
            // With clearCache false nothing is deleted. With true, four caches are cleared in turn
            // before the size is read, so the result reflects what is left afterwards.
            if (clearCache) {
                // 清除WebView缓存
                WebViewHelper.clearCache(mContext);
                // 清除通用缓存
                CacheUtils.clearCache(mContext);
                // 清除app自身文件缓存
                AppDirs.clearAppDirs(mContext);
                CacheCleaner.clear();
            }
            // The returned value is treated as bytes, since showCacheSize divides it by 1024
            // twice.
            return AppDirs.getCacheSize(mContext);
        }

        protected void showCacheSize (Long size) {
            // The loading view is dismissed even while finishing. The text is set only when the
            // activity is not finishing and the view is still bound.
            dismissLoadingView();
            if (!isFinishing() && mCacheSizeTextView != null) {
                // Converts bytes to megabytes with two decimals. For example, 5,242,880 / 1024 /
                // 1024 gives 5.00, and 1,572,864 gives 1.50, shown as "1.50M".
                String cacheSize = String.format("%.2f", size/1024.0/1024.0);
                mCacheSizeTextView.setText(cacheSize + "M");
            }
        }
    }
}
