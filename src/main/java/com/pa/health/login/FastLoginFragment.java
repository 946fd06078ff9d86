/*
 * Drives carrier one-tap login with the device's own number. Once the page is ready it checks
 * READ_PHONE_STATE and asks for it if missing, then runs the mobile-auth helper to get an operator
 * type, token, gateway credential and phone number. applyAuthResult keeps those credentials in
 * fields, and doLogin later reads them and passes them to a lazily created LoginPresenter. Results
 * return through a cached callback and view adapter. Repeated failures, a denied permission or
 * unusable auth data all end in a route event to PhoneLoginFragment. The controls stay hidden and
 * the button disabled until the privacy license step reports agreement.
 */
package com.pa.health.login;

import android.Manifest;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.calviro.okpermission.PermissionItem;
import com.pa.health.baselib.statistics.sensorsdata.SensorsTracker;
import com.pa.health.lib.common.bean.Login;
import com.pa.health.lib.statistics.StatisticsInitializer;
import com.pa.health.login.helper.LoginStateHelper;
import com.pa.health.login.helper.LoginTracker;
import com.pa.health.login.mobileauth.MobileAuthBean;
import com.pa.health.login.mobileauth.MobileAuthCallback;
import com.pa.health.login.mobileauth.MobileAuthLoginHelper;
import com.pa.health.login.view.LoginBtnView;
import com.pa.health.login.view.MobileAreaView;
import com.pa.health.login.view.PrivacyView;
import com.pa.health.login.view.SwitchTypeView;
import com.pa.health.login.view.TitleView;
import com.pa.health.login.view.ToolBarView;
import com.cylevo.app.BaseApplication;
import com.cylevo.util.EventBusUtil;
import com.cylevo.util.ToastUtil2;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

/**
 * 本机号码快速登录
 */
public class FastLoginFragment extends BaseLoginFragment {
    private ToolBarView toolBar;
    private TitleView titleView;
    private MobileAreaView mobileAreaView;
    private SwitchTypeView switchTypeView;
    private LoginBtnView loginButton;
    private PrivacyView privacyView;

    /**
     * Set in onLoginPageReady to true only when loginFlag is 1 or 4, and handed to the toolbar's
     * navigation setup as its second argument.
     */
    protected boolean oneKeyMode;

    @Override
    int getLayoutId() {
        return R.layout.login_fragment_fast;
    }

    @Override
    void initViews() {
        toolBar = rootView.findViewById(R.id.v_tool_bar);
        titleView = rootView.findViewById(R.id.v_title);
        mobileAreaView = rootView.findViewById(R.id.v_input);
        loginButton = rootView.findViewById(R.id.v_login_btn);
        privacyView = rootView.findViewById(R.id.v_privacy);
        switchTypeView = rootView.findViewById(R.id.v_switch);
    }

    @Override
    protected void onLoginPageReady() {
        super.onLoginPageReady();

        oneKeyMode = 1 == loginFlag || 4 == loginFlag;
        toolBar.setNavigation(isLogin, oneKeyMode, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, FastLoginFragment.class);
                // Drop-off is tracked only in the new-user flow, while the back-button event is
                // tracked in both flows before the base back action runs.
                if (!isLogin) {
                    LoginTracker.trackNewUserDropOff();
                }

                LoginStateHelper.trackPageBackByButton();
                onBackPressedAction();
            }
        });

        titleView.setWelcomeMode(isLogin);

        loginButton.setText(getString(R.string.login_btn_fast));
        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, FastLoginFragment.class);
                // The tracked label is the button's current text, so it follows whatever setText
                // applied above.
                if (isLogin) {
                    LoginTracker.trackWelcomeOneKeyClick(loginButton.getText().toString());
                } else {
                    LoginTracker.trackNewUserOneKeyClick(loginButton.getText().toString());
                }

                doLogin();
            }
        });

        // In the welcome flow (isLogin) the left option routes to PwdLoginFragment and the right
        // one to PhoneLoginFragment. In the new-user flow the right option is hidden with empty
        // text and the left option routes to PhoneLoginFragment.
        switchTypeView.setRightHidden(!isLogin)
                .setLeft(getString(isLogin ? R.string.login_type_pwd : R.string.login_type_other), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CrashTrail.getInstance().onClickEventEnter(v, FastLoginFragment.class);
                        if (isLogin) {
                            LoginTracker.trackWelcomeOneKeyChildClick(switchTypeView.getLeftContent());
                        } else {
                            LoginTracker.trackNewUserOneKeyChildClick(switchTypeView.getLeftContent());
                        }
                        EventBusUtil.post(new PageRoute(isLogin ? PwdLoginFragment.class
                                .getSimpleName() : PhoneLoginFragment.class.getSimpleName(), true));
                    }
                })
                .setRight(isLogin ? getString(R.string.login_type_other) : "", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CrashTrail.getInstance().onClickEventEnter(v, FastLoginFragment.class);
                        // The right listener acts only in the welcome flow, matching
                        // setRightHidden(!isLogin) above.
                        if (isLogin) {
                            LoginTracker.trackWelcomeOneKeyChildClick(switchTypeView.getRightContent());
                            EventBusUtil.post(new PageRoute(PhoneLoginFragment.class
                                    .getSimpleName(), true));
                        }

                    }
                });
        // With READ_PHONE_STATE already granted, auth starts at once. Otherwise the controls are
        // hidden and the button disabled while the system dialog is shown, and
        // onRequestPermissionsResult carries the flow on.
        if (ContextCompat.checkSelfPermission(BaseApplication.getInstance(),
                Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            requestMobileAuth();
        } else {
            mobileAreaView.setVisibility(View.INVISIBLE);
            privacyView.setVisibility(View.GONE);
            switchTypeView.setVisibility(View.GONE);
            loginButton.applyDisabledStyle();
            loginButton.setEnabled(false);
            requestPermissions(new String[]{
                    Manifest.permission.READ_PHONE_STATE,
            }, 1000);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first grant result is read and the request code is not compared. An empty
        // array, which Android delivers when the request is interrupted, counts as a denial and
        // routes to phone login.
        if (grantResults.length >= 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            requestMobileAuth();
        } else {
            switchToPhoneLogin();
        }
    }

    private void doLogin() {
        // Privacy agreement is checked first so the user gets a toast; the credential check below
        // returns without any message.
        if (!privacyView.isChecked()) {
            ToastUtil2.getInstance().show(R.string.login_toast_please_agree_privacy);
            return;
        }

        // 验证授权数据信息
        if (isAuthIncomplete(operatorType, accessToken, gwAuth)) {
            // The credentials come from the latest applyAuthResult. Before any successful auth
            // they are still null, so the login stops here.
            return;
        }

        // 快速登录
        getLoginPresenter().loginQuick(operatorType, accessToken, gwAuth, blockBoxName, loginExtendParam, sourcePhone, shareChannel);
    }

    /**
     * Hides the login controls and shows progress. Both are restored only in applyAuthResult's
     * onAgree; onFailure and an incomplete auth result hide the progress and leave the page.
     */
    private void requestMobileAuth() {
        // Skipped when the fragment is detached, because the auth helper needs a live activity.
        if (getActivity() == null) {
            return;
        }
        mobileAreaView.setVisibility(View.INVISIBLE);
        privacyView.setVisibility(View.GONE);
        switchTypeView.setVisibility(View.GONE);
        loginButton.applyDisabledStyle();
        loginButton.setEnabled(false);

        showProgress2();

        mobileAuthHelper.login(getActivity(), new MobileAuthCallback() {
            @Override
            public void onSuccess(MobileAuthBean trustedAuthBean) {
                // Entry tracking runs after applyAuthResult even when that call has already routed
                // away to phone login.
                applyAuthResult(trustedAuthBean);
                if (isLogin) {
                    LoginTracker.trackWelcomeEnterOneKey();
                } else {
                    LoginTracker.trackNewUserEnterOneKey();
                }
            }

            @Override
            public void onFailure() {
                hideProgress2();
                if (isLogin) {
                    // A failure is tracked as entering phone login for the current flow, then the
                    // route is posted.
                    LoginTracker.trackWelcomeEnterPhone();
                } else {
                    LoginTracker.trackNewUserEnterPhone();
                }
                switchToPhoneLogin();
            }
        });

    }

    /**
     * Re-runs carrier auth after the presenter reports failure code 10000, then retries the
     * one-tap login at once with the fresh credentials. Unlike requestMobileAuth, it only disables
     * the button and leaves the other controls as they are.
     */
    private void getIdentityBindCallback() {
        final FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }

        loginButton.setEnabled(false);
        showProgress2();

        mobileAuthHelper.login(activity, new MobileAuthCallback() {
            @Override
            public void onSuccess(MobileAuthBean trustedAuthBean) {
                if (getActivity() == null) {
                    // 已经没有展示了，无需处理
                    return;
                }

                applyAuthResult(trustedAuthBean);
                // doLogin reads the fields applyAuthResult just wrote. If they were incomplete,
                // applyAuthResult has already routed to phone login and doLogin stops at its
                // credential check.
                doLogin();
            }

            @Override
            public void onFailure() {
                if (getActivity() == null) {
                    return;
                }
                switchToPhoneLogin();
                hideProgress2();
            }
        });
    }

    private LoginContract.LoginRequester loginPresenter;

    /**
     * Built on first use and then reused, so the presenter is constructed once with the activity,
     * callback and view adapter present at that first call.
     */
    private LoginContract.LoginRequester getLoginPresenter() {
        if (loginPresenter == null) {
            loginPresenter = new LoginPresenter(getActivity(), completeLogin(), trackFragmentBury(), false);
        }

        return loginPresenter;
    }

    private LoginContract.LoginCallback loginCallback;

    /**
     * Cached so the presenter is given a single callback instance for the life of this fragment.
     */
    private LoginContract.LoginCallback completeLogin() {
        if (loginCallback == null) {
            loginCallback = new LoginContract.LoginCallback() {
                @Override
                public void onLoginSuccess(Login entity) {
                    // User identification and result tracking need the entity, but profile loading
                    // and the success event run even when it is null. The flag passed on is
                    // whether getIsReg() equals 2.
                    if (null != entity) {
                        SensorsTracker.getInstance().login2(entity.getUserId());
                        LoginTracker.trackOneKeyLoginResult(entity.getIsReg() == 2);
                    }
                    loadMyInfo();
                    StatisticsInitializer.trackClick("public_dengluchenggong", "public_dengluchenggong");
                }

                @Override
                public void onBootRequired() {
                    ToastUtil2.getInstance().show(R.string.login_toast_goto_sms_login);
                    // Uses the one-argument PageRoute, unlike switchToPhoneLogin, which passes
                    // false.
                    EventBusUtil.post(new PageRoute(PhoneLoginFragment.class.getSimpleName()));

                }
            };
        }

        return loginCallback;
    }

    /**
     * Counts presenter failures for the life of this fragment; nothing in this class resets it.
     */
    private int failCount;
    private LoginViewAdapter progressListener;

    private LoginViewAdapter trackFragmentBury() {
        if (progressListener == null) {
            progressListener = new LoginViewAdapter() {
                @Override
                public void showProgress() {
                    showProgress2();
                }

                @Override
                public void onFailure(int code, String message) {

                    LoginTracker.trackOneKeyLoginFailed(message);
                    StatisticsInitializer.trackClick("public_denglushibai", "public_denglushibai");
                    // Pre-increment: failures 1 and 2 reach the branches below, while failure 3
                    // and later show the switch toast and route to phone login, even with code
                    // 10000. On an early failure, code 10000 re-runs carrier auth and retries; any
                    // other code shows the server message.
                    if (++failCount > 2) {
                        ToastUtil2.getInstance().show(R.string.login_fast_fail_switch);
                        switchToPhoneLogin();
                    } else if (10000 == code) {
                        getIdentityBindCallback();
                    } else {
                        ToastUtil2.getInstance().show(message);
                    }
                }
            };
        }

        return progressListener;
    }

    /**
     * Skipped when detached so that a late auth or presenter callback posts no route.
     */
    private void switchToPhoneLogin() {
        if (getActivity() == null) {
            return;
        }

        EventBusUtil.post(new PageRoute(PhoneLoginFragment.class.getSimpleName(), false));
    }

    // 授权的请求凭证
    private String operatorType, accessToken, gwAuth;

    /**
     * Stores the auth credentials in the fields doLogin reads, then either routes to phone login
     * or installs the operator's license step. The phone number is kept only in the listener for
     * display.
     */
    private void applyAuthResult(MobileAuthBean trustedAuthBean) {
        if (getActivity() == null) {
            return;
        }

        // A null result is handled like a failed auth.
        if (trustedAuthBean == null) {
            switchToPhoneLogin();
            return;
        }

        operatorType = trustedAuthBean.getOperatorType();
        accessToken = trustedAuthBean.getToken();
        gwAuth = trustedAuthBean.getGwAuth();
        final String phoneNumber = trustedAuthBean.getPhoneNumber();

        // A missing phone number is rejected here too, though doLogin itself never uses it.
        if (isAuthIncomplete(operatorType, accessToken, gwAuth) || TextUtils.isEmpty(phoneNumber)) {
            hideProgress2();
            switchToPhoneLogin();
        } else {
            // The license depends on the operator type; the controls stay hidden until onAgree
            // runs.
            privacyView.setLicense(operatorType, new PrivacyView.PrivacyAgreeListener() {
                @Override
                public void onAgree() {
                    mobileAreaView.setContent(phoneNumber, operatorType);
                    loginButton.applyNormalStyle();
                    loginButton.setEnabled(true);
                    privacyView.setVisibility(View.VISIBLE);
                    mobileAreaView.setVisibility(View.VISIBLE);
                    switchTypeView.setVisibility(View.VISIBLE);
                    hideProgress2();
                }
            });
        }
    }

    // 校验运营商授权的登录信息完整度
    private boolean isAuthIncomplete(String operatorType, String accessToken, String gwAuth) {
        // && binds tighter than ||, so gwAuth is required only when isChinaTelecom accepts the
        // operator. With a token and an empty gwAuth, that operator is incomplete, while any other
        // operator with the same values passes.
        return TextUtils.isEmpty(operatorType)
                || TextUtils.isEmpty(accessToken)
                || MobileAuthLoginHelper.isChinaTelecom(operatorType) && TextUtils.isEmpty(gwAuth);
    }

    @Override
    protected boolean getLoginCacheKey() {
        // Reports whether the privacy box is currently checked.
        return privacyView.isChecked();
    }

    @Override
    protected void onLoginComplete() {
        hideProgress2();
    }

    @Override
    protected boolean needsPwdSetting() {
        // Fixed answers to the base class: password setting is requested and login is not
        // intercepted.
        return true;
    }

    @Override
    protected boolean isLoginIntercepted() {
        return false;
    }

    private static final PermissionItem[] REQUIRED_PERMISSIONS = new PermissionItem[]{
            new PermissionItem(Manifest.permission.READ_PHONE_STATE, R.string.login_tips_permission_state, R.mipmap.ic_launcher)
    };

    @Override
    protected boolean canGoBack() {
        // Back navigation is always refused for this page.
        return false;
    }
}
