/*
 * Base of the login fragments. It reads routing and flow options from its arguments, then drives
 * the shared steps that follow authentication. loadMyInfo fetches the user; if the phone is bound,
 * the bound identity is fetched next, and otherwise, or after that fetch succeeds, onLoginSuccess
 * saves login flags. It then starts ID verification with request code 1000, which resumes in
 * onActivityResult, opens password setting, or calls finishLoginFlow. finishLoginFlow and
 * completeLogin clear lock state, navigate home or post a LoginResultEvent, run the
 * onLoginComplete hook and finish the activity. Each time the fragment is shown again, a throttled
 * page-view event is tracked.
 */
package com.pa.health.login;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.base.appointment.LoadingDialog;
import com.health.sp.AppPrefs;
import com.pa.health.lib.common.bean.BoundUser;
import com.pa.health.lib.common.bean.Login;
import com.pa.health.lib.common.bean.User;
import com.pa.health.lib.common.event.LoginResultEvent;
import com.pa.health.lib.component.app.AppInterfaceProvider;
import com.pa.health.lib.component.app.AppProvider;
import com.pa.health.jlogger.JLogger;
import com.pa.health.lib.statistics.StatisticsInitializer;
import com.pa.health.login.helper.LoginStateHelper;
import com.pa.health.login.mobileauth.MobileAuthLoginHelper;
import com.cylevo.app.BaseApplication;
import com.cylevo.callback.AppExitHelper;
import com.cylevo.mine.MineContract;
import com.cylevo.mine.MinePresenter;
import com.cylevo.mine.identity.IdentityContract;
import com.cylevo.mine.identity.IdentityBindingPresenter;
import com.cylevo.statistics.PageNameMap;
import com.cylevo.util.EventBusUtil;
import com.cylevo.util.LogUtil;
import com.cylevo.util.ToastUtil2;

/**
 * 登录页面父类Fragment
 */
public abstract class BaseLoginFragment extends Fragment {

    protected View rootView;

    /**
     * Both providers are resolved only when arguments exist and stay null otherwise, which is why
     * most uses check for null.
     */
    protected AppProvider appProvider;
    protected AppInterfaceProvider appInterfaceProvider;

    /**
     * Created anew each time the view is created.
     */
    protected MobileAuthLoginHelper mobileAuthHelper;

    protected boolean hasPhonePermission;

    /**
     * The presenter and view objects below are created lazily on first use and then reused for the
     * fragment's lifetime.
     */
    private IdentityContract.IdentityBindingRequest boundIdentityPresenter;

    private IdentityContract.IdentityBoundView boundIdentityView;

    private MineContract.UserInfoPresenter myInfoPresenter;

    private MineContract.MineView myInfoView;

    /**
     * 具体的跳转路由
     */
    protected String enterArouterPath = null;

    /**
     * 登陆后启动页面类型
     */
    protected int startTypeId = -1;

    /**
     * 登陆页面扩展参数
     */
    protected String loginExtendParam = null;

    protected String sourcePhone = "";

    protected String shareChannel = "";

    /**
     * Both default to true when their argument keys are missing.
     */
    protected boolean isLogin, fastLoginEnable;

    protected int fromAccount; //0 时登录后返回首页tab

    protected String blockBoxName;

    /**
     * Read with getInt, so it is 0 when absent; the same holds for fromAccount.
     */
    protected int loginFlag;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Rechecked on every view creation, so a permission granted since the activity started is
        // seen here.
        hasPhonePermission = ContextCompat.checkSelfPermission(BaseApplication.getInstance(),
                Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED;
        rootView = inflater.inflate(getLayoutId(), container, false);
        mobileAuthHelper = new MobileAuthLoginHelper();

        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Arguments are read before initViews, so subclasses can use the parsed fields while
        // building views; onLoginPageReady runs last.
        readArguments();
        initViews();
        onLoginPageReady();
    }

    private void readArguments() {
        Bundle arguments = getArguments();
        // Without arguments every option keeps its field default, including fromAccount 0, which
        // later means returning to the home tab.
        if (null == arguments) {
            return;
        }
        appProvider = ARouter.getInstance().navigation(AppProvider.class);
        appInterfaceProvider = ARouter.getInstance().navigation(AppInterfaceProvider.class);

        enterArouterPath = arguments.getString("intent_enter_arouter", null);
        startTypeId = arguments.getInt("intent_key_start_type_id", -1);
        fromAccount = arguments.getInt("fromAccount");
        blockBoxName = arguments.getString("intent_name_block_box");
        loginFlag = arguments.getInt("intent_name_flag");

        loginExtendParam = arguments.getString("intent_name_login_extend_param", null);

        sourcePhone = arguments.getString("intent_name_source_phone", "");

        shareChannel = arguments.getString("intent_name_share_channel", "");

        isLogin = arguments.getBoolean("isLogin", true);

        fastLoginEnable = arguments.getBoolean("fastLoginEnable", true);
    }

    /**
     * 打开转圈样式
     */
    protected void showProgress2() {
        FragmentActivity activity = getActivity();
        // Skipped when detached; the loading dialog is shown without a message.
        if (null != activity) {
            LoadingDialog.show(activity, "", false, null);
        }
    }

    /**
     * 隐藏转圈样式
     */
    protected void hideProgress2() {
        LoadingDialog.dismissIfShowing();
    }

    /**
     * 请求个人信息
     */
    protected void loadMyInfo() {
        // The presenter captures the activity of the first call and is reused on later calls.
        if (null == myInfoPresenter) {
            myInfoPresenter = new MinePresenter(getActivity(), getMyInfoView());
        }
        // Starts the chain: the presenter's result arrives in refreshMyInfo, and errors arrive in
        // setHttpException.
        myInfoPresenter.loadUserInfo("self");
    }

    private MineContract.MineView getMyInfoView() {
        if (null == myInfoView) {
            myInfoView = new MineContract.MineView() {
                @Override
                public void hideProgress() {
                    BaseLoginFragment.this.hideProgress2();
                }

                @Override
                public void refreshMyInfo() {
                    // A bound phone requires a bound-identity fetch before login can succeed;
                    // otherwise success runs straight away.
                    if (LoginStateHelper.isPhoneBound(BaseLoginFragment.this.appInterfaceProvider)) {
                        if (null == BaseLoginFragment.this.boundIdentityPresenter) {
                            BaseLoginFragment.this.boundIdentityPresenter = new IdentityBindingPresenter(
                                    BaseLoginFragment.this.getActivity(), BaseLoginFragment.this.getBoundIdentityView());
                        }
                        // The result arrives in boundIdentitySuccess or boundIdentityFails below.
                        BaseLoginFragment.this.boundIdentityPresenter.fetchBoundIdentity();
                    } else {
                        BaseLoginFragment.this.onLoginSuccess();
                    }
                }

                @Override
                public void setHttpException(String message) {
                    BaseLoginFragment.this.showError(message);
                }
            };
        }
        return myInfoView;
    }

    private IdentityContract.IdentityBoundView getBoundIdentityView() {
        if (null == boundIdentityView) {
            boundIdentityView = new IdentityContract.IdentityBoundView() {
                @Override
                public void showProgress() {
                    BaseLoginFragment.this.showProgress2();
                }

                @Override
                public void hideProgress() {
                    BaseLoginFragment.this.hideProgress2();
                }

                @Override
                public void boundIdentitySuccess(BoundUser user) {
                    // Login proceeds only after the bound identity has loaded.
                    BaseLoginFragment.this.onLoginSuccess();
                }

                @Override
                public void boundIdentityFails(int code, String message) {
                    BaseLoginFragment.this.showError(message);
                }

                @Override
                public void bindIdentityFails(int code, String message) {
                }

                @Override
                public void bindIdentitySuccess(JSONObject object) {
                }
            };
        }
        return boundIdentityView;
    }

    /**
     * 登录成功后：保存登录状态，按需校验身份证或设置密码，否则结束登录流程
     */
    private void onLoginSuccess() {
        FragmentActivity activity = getActivity();
        // A detached fragment stops the whole chain here, so no flags are saved and the activity
        // is not finished.
        if (null == activity) {
            return;
        }
        // Marks the login activity's result as OK before any later step can finish it.
        activity.setResult(Activity.RESULT_OK);
        AppPrefs.setHealthCreditLoginAccount(activity, true);
        AppPrefs.setPrivacyLoginAgree(getLoginCacheKey());
        JLogger.log(activity, "jlogger_user_login", "FLAG_RESET_PATTERN=2");

        // 登录成功之后，更新手机号
        if (appInterfaceProvider != null) {
            // The user object must be a User, or the cast throws.
            AppPrefs.setCurrentUserPhone(((User) appInterfaceProvider.getUser()).getPhone());
        }

        // When this check is true, verification is started for request code 1000, and the flow
        // continues in onActivityResult.
        if (LoginStateHelper.isIdVerified(appInterfaceProvider)) {
            LoginStateHelper.startVerifyIdForResult(this, 1000);
        } else {
            // 是否需要设置密码
            if (needsPwdSetting() && LoginStateHelper.needsUpgrade(appInterfaceProvider)) {
                // Opens the password-setting route and does not finish the login flow here.
                ARouter.getInstance().build("/loginGroup/pwdSetting").navigation();
            } else {
                finishLoginFlow();
            }
        }
    }

    /**
     * 检查登录是否被拦截后结束登录流程
     */
    protected void finishLoginFlow() {
        // A subclass can stop the flow here, for example to take over completion itself; nothing
        // below runs.
        if (isLoginIntercepted()) {
            return;
        }

        // When no pattern lock exists, its stored data is deleted and the feature is disabled.
        if (null == LoginStateHelper.getPatternLock(appInterfaceProvider)) {
            LoginStateHelper.deletePatternLock(appInterfaceProvider);
            LoginStateHelper.disablePatternLock(appInterfaceProvider);
        }

       completeLogin();
    }


    /**
     * 真正的登录结束
     */
    private void completeLogin() {
        // Resets pattern errors, clears stored login data and reports user info, in that order,
        // before any navigation.
        LoginStateHelper.resetPatternLockErrors(appInterfaceProvider);

        LoginStateHelper.clearLoginData(appInterfaceProvider);

        LoginStateHelper.reportUserInfo(appInterfaceProvider);

        // 页面参数
        int startActivity = this.startTypeId;

        // Stays null unless the provider's location is a Login; only then is the start type
        // stamped onto it and passed along.
        Login pageArgument = null;
        if(appInterfaceProvider != null){
            if(appInterfaceProvider.getLocation() instanceof Login){
                pageArgument = (Login) appInterfaceProvider.getLocation();
            }
        }

        if (null != pageArgument) {
            pageArgument.setStartTypeID(startActivity);
        }

        // Builds the entry route from enterArouterPath; pageArgument may be null here.
        LoginStateHelper.buildEnterArouter(appInterfaceProvider, enterArouterPath, pageArgument);

        // A fromAccount of 0 returns to the home tab at index 0. Other values post a LoginResultEvent,
        // whose payload may be null.
        if (fromAccount == 0) {
            // Resets the stored page name in the same way as BaseLoginActivity.onPause before
            // opening the home tab.
            AppPrefs.setAccountClassname("account");
            if (appProvider != null) {
                Uri uri = Uri.parse("/app/tabBarWithBackRootSceneCMD?selectedIndex=0");
                appProvider.openUri(uri);
            }
        } else {
            EventBusUtil.post(new LoginResultEvent(pageArgument));
        }

        // The subclass hook runs after navigation or the event, but before the provider is stopped
        // or paused and before the activity is finished.
        onLoginComplete();

        if (appInterfaceProvider != null) {
            // A non-null account id stops the provider's service for this activity; otherwise the
            // provider is paused.
            if (appInterfaceProvider.getAccountId() != null) {
                appInterfaceProvider.stopService(getActivity());
            } else {
                appInterfaceProvider.onPause();
            }
        }

        finishActivity();

    }

    private void showError(String remoteMessage) {
        // Shows the server message and resumes the provider, undoing the pause a completed login
        // would apply.
        ToastUtil2.getInstance().show(remoteMessage);
        if (appInterfaceProvider != null) {
            appInterfaceProvider.onResume();
        }
    }

    /**
     * 处理返回
     */
    public boolean handleBackPressed() {
        // With fromAccount 0 this opens the home tab as a side effect, whatever canGoBack returns
        // afterward.
        if (fromAccount == 0 && appProvider != null) {
            AppPrefs.setAccountClassname("account");
            if (appProvider != null) {
                Uri uri = Uri.parse("/app/tabBarWithBackRootSceneCMD?selectedIndex=0");
                appProvider.openUri(uri);
            }
        }
    // The subclass decides whether the press is consumed; true keeps BaseLoginActivity from
    // finishing.
    return canGoBack();
    }

    /**
     * 处理返回
     */
   protected void onBackPressedAction() {
       // Fragment优先处理返回键
       if (handleBackPressed()) {
           return;
       }

       // 结束界面
       finishActivity();
   }

    /**
     * 结束界面
     */
    protected void finishActivity() {
        FragmentActivity activity = getActivity();
        // Nothing happens once the fragment is detached.
        if (null != activity) {
            if (null != appInterfaceProvider) {
                appInterfaceProvider.isLoggedIn();
            }
            activity.finish();
        }
    }

    /**
     * Time of the last tracked page view, used to drop repeats within 50 ms.
     */
    private long lastBuryTime = 0L;

    private void trackFragmentBury() {
        String className = getClass().getSimpleName();
        // Only classes mapped to a non-empty page name by PageNameMap are tracked.
        String templateId = PageNameMap.getPageName(className);
        if (!TextUtils.isEmpty(templateId)) {
            // Example: a show at t=1000 is tracked and a show at t=1030 is skipped because 30 is
            // not more than 50. Math.abs also covers the clock moving backward.
            if (Math.abs(lastBuryTime - System.currentTimeMillis()) > 50) {
                StatisticsInitializer.trackClick(templateId, templateId);
                LogUtil.d("Fragment Bury execute", " " + className);
                lastBuryTime = System.currentTimeMillis();
            }
        }
        LogUtil.d("Fragment Bury Every", " " + className);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // onHiddenChanged fires only when the hidden state changes, so tracking happens when
        // BaseLoginActivity shows this fragment again after hiding it, not on its first add.
        if (!hidden) {
            trackFragmentBury();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Called after the view is torn down; the activity makes the matching releaseActivity call
        // in its onDestroy.
        AppExitHelper.releaseFragment(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 请求验证身份证后结束登录流程
        if (requestCode == 1000) {
            // Any result code for request 1000, including a cancelled one, continues the flow.
            finishLoginFlow();
        }
    }

    /**
     * Inflated in onCreateView, before any arguments are read.
     */
    @LayoutRes
    abstract int getLayoutId();

    abstract void initViews();

    /**
     * Overrides must call super; it runs after readArguments and initViews.
     */
    @CallSuper
    protected void onLoginPageReady() {
    }

    /**
     * 返回按钮的处理功能
     */
    protected abstract boolean canGoBack();

    /**
     * 是否需要设置密码
     */
    protected abstract boolean needsPwdSetting();

    /**
     * 登录是否被拦截
     */
    protected abstract boolean isLoginIntercepted();

    /**
     * 写入登录缓存的标记
     */
    protected abstract boolean getLoginCacheKey();

    /**
     * Called from completeLogin just before the provider is stopped or paused and the activity is
     * finished.
     */
    protected abstract void onLoginComplete();
}
