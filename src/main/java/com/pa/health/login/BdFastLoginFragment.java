/*
 * Runs a one-key login: once READ_PHONE_STATE is granted, it asks mobileAuthHelper for a mobile
 * authorization. It stores the operator type, token and gwAuth in fields and loads the operator's
 * license into the privacy view. Only after that does it reveal and enable the controls. Tapping
 * the login button re-checks the privacy box and those stored fields before passing them to a
 * lazily built LoginPresenter through loginQuick. Presenter failures are counted in failCount;
 * error 10000 fetches a new authorization and retries. A third failure, a denied permission or an
 * unusable authorization routes to BdPhoneLoginFragment by posting a PageRoute on the event bus.
 */
package com.pa.health.login;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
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
import com.pa.health.login.view.BdPrivacyView;
import com.pa.health.login.view.LoginBtnView;
import com.pa.health.login.view.MobileAreaView;
import com.pa.health.login.view.SwitchTypeView;
import com.pa.health.login.view.TitleView;
import com.pa.health.login.view.ToolBarView;
import com.cylevo.app.BaseApplication;
import com.cylevo.util.EventBusUtil;
import com.cylevo.util.ToastUtil2;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

/**
 * Desc: One-key login page.
 */
public class BdFastLoginFragment extends BaseLoginFragment {

    private static final PermissionItem[] PERMISSION_ITEMS = new PermissionItem[]{
            (new PermissionItem("android.permission.READ_PHONE_STATE",
                    R.string.login_tips_permission_state, R.mipmap.ic_launcher))
    };

    /**
     * Builds the fragment with the caller's bundle as its arguments.
     */
    public static BdFastLoginFragment newInstance(Bundle bundle) {
        BdFastLoginFragment fragment = new BdFastLoginFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private ToolBarView toolBarView;
    private TitleView titleView;
    private MobileAreaView mobileAreaView;
    private LoginBtnView loginBtnView;
    private BdPrivacyView privacyView;
    private SwitchTypeView switchTypeView;

    protected boolean showBackButton;

    @Override
    int getLayoutId() {
        return R.layout.login_fragment_bd_fast;
    }

    @Override
    void initViews() {
        toolBarView = rootView.findViewById(R.id.v_tool_bar);
        titleView = rootView.findViewById(R.id.v_title);
        mobileAreaView = rootView.findViewById(R.id.v_input);
        loginBtnView = rootView.findViewById(R.id.v_login_btn);
        privacyView = rootView.findViewById(R.id.v_privacy);
        switchTypeView = rootView.findViewById(R.id.v_switch);
    }

    @Override
    protected void onLoginPageReady() {
        super.onLoginPageReady();

        // Flags 1 and 4 get a back button; every other flag value hides it.
        showBackButton = 1 == loginFlag || 4 == loginFlag;
        // The back tap records a new-user drop-off only when isLogin is false, then always tracks
        // the button back and runs onBackPressedAction.
        toolBarView.setNavigation(isLogin, showBackButton, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, BdFastLoginFragment.class);

                if (!isLogin) {
                    LoginTracker.trackNewUserDropOff();
                }
                LoginStateHelper.trackPageBackByButton();
                onBackPressedAction();
            }
        });
        titleView.setWelcomeMode(isLogin);

        loginBtnView.setText(getString(R.string.login_btn_fast));
        loginBtnView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, BdFastLoginFragment.class);

                // The tracked event depends on isLogin, and both events carry the button's current
                // text.
                if (isLogin) {
                    LoginTracker.trackWelcomeOneKeyClick(loginBtnView.getText().toString());
                } else {
                    LoginTracker.trackNewUserOneKeyClick(loginBtnView.getText().toString());
                }
                login();
            }
        });

        // Only the left option is shown; it opens phone login with a PageRoute built with true,
        // while switchToPhoneLogin posts false.
        switchTypeView.setRightHidden(true)
                .setLeft(getString(R.string.login_type_other), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CrashTrail.getInstance().onClickEventEnter(v, BdFastLoginFragment.class);

                        if (isLogin) {
                            LoginTracker.trackWelcomeOneKeyChildClick(switchTypeView.getLeftContent());
                        } else {
                            LoginTracker.trackNewUserOneKeyChildClick(switchTypeView.getLeftContent());
                        }

                        // Log in with a phone number
                        EventBusUtil.post(new PageRoute(BdPhoneLoginFragment.class.getSimpleName(), true));
                    }
                });

        // With the permission already granted, authorization starts at once; otherwise the input,
        // privacy and switch views are hidden and the button disabled until
        // onRequestPermissionsResult picks the next step.
        if (ContextCompat.checkSelfPermission(
                BaseApplication.getInstance(), Manifest.permission.READ_PHONE_STATE)
                == PackageManager.PERMISSION_GRANTED) {
            // Triggers mobile authorization immediately
            getMyInfoCallback();
        } else {
            mobileAreaView.setVisibility(View.INVISIBLE);
            privacyView.setVisibility(View.GONE);
            switchTypeView.setVisibility(View.GONE);
            loginBtnView.applyDisabledStyle();
            loginBtnView.setEnabled(false);

            requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE}, 1000);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first grant entry is read and the request code is not checked; an empty
        // grantResults array, which Android returns when the request is interrupted, counts as a
        // denial and goes to phone login.
        if (grantResults.length >= 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // Permission granted. Triggers mobile authorization immediately
            getMyInfoCallback();
        } else {
            // Permission denied, switch to phone number login
            switchToPhoneLogin();
        }
    }

    /**
     * Answers with the privacy checkbox state.
     */
    @Override
    protected boolean getLoginCacheKey() {
        return privacyView.isChecked();
    }

    @Override
    protected void onLoginComplete() {
        // Only hides the progress; the controls keep their current state.
        hideProgress2();
    }

    @Override
    protected boolean needsPwdSetting() {
        return true;
    }

    @Override
    protected boolean isLoginIntercepted() {
        return false;
    }

    @Override
    protected boolean canGoBack() {
        return false;
    }

    /**
     * Guards run in order: an unticked privacy box shows a toast, while an unusable stored
     * authorization returns without any message.
     */
    private void login() {
        if (!privacyView.isChecked()) {
            ToastUtil2.getInstance().show(R.string.login_toast_please_agree_privacy);
            return;
        }

        if (isAuthUnusable(operatorType, token, gwAuth)) {
            return;
        }

        // Sends the stored authorization together with the inherited blockBoxName,
        // loginExtendParam, sourcePhone and shareChannel; results come back through completeLogin
        // and trackFragmentBury.
        onLoginSuccess().loginQuick(operatorType, token, gwAuth,
                blockBoxName, loginExtendParam, sourcePhone, shareChannel);
    }

    // Perform mobile authorization immediately after acquiring permissions
    private void getMyInfoCallback() {
        // A detached fragment has no activity to start authorization from, so the call is dropped.
        if (getActivity() == null) {
            return;
        }
        // Lock the controls again, because this also runs after a late permission grant. The
        // progress is hidden by onFailure or by handleAuthBean.
        mobileAreaView.setVisibility(View.INVISIBLE);
        privacyView.setVisibility(View.GONE);
        switchTypeView.setVisibility(View.GONE);
        loginBtnView.applyDisabledStyle();
        loginBtnView.setEnabled(false);
        // The progress stays up until handleAuthBean reaches an outcome or onFailure hides it.
        showProgress2();
        mobileAuthHelper.login(getActivity(), new MobileAuthCallback() {
            @Override
            public void onSuccess(MobileAuthBean bean) {
                // Tracking runs after handleAuthBean whatever it decided, including when it routed
                // to phone login.
                handleAuthBean(bean);

                if (isLogin) {
                    LoginTracker.trackWelcomeEnterOneKey();
                } else {
                    LoginTracker.trackNewUserEnterOneKey();
                }
            }

            @Override
            public void onFailure() {
                hideProgress2();

                // The mobile authorization failed to be acquired, and the user was redirected to log in with a phone number
                if (isLogin) {
                    LoginTracker.trackWelcomeEnterPhone();
                } else {
                    LoginTracker.trackNewUserEnterPhone();
                }
                switchToPhoneLogin();
            }
        });
    }

    /**
     * Fetches a fresh mobile authorization and retries the login.
     */
    private void getIdentityBindCallback() {
        // Reached from the error-10000 branch of trackFragmentBury, so each retry happens after a
        // counted failure.
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        // Only the button is disabled here; the other views keep their state while the new
        // authorization is fetched.
        loginBtnView.setEnabled(false);
        showProgress2();
        mobileAuthHelper.login(activity, new MobileAuthCallback() {
            @Override
            public void onSuccess(MobileAuthBean bean) {
                // The activity is checked again because the callback can arrive after the fragment
                // has been detached.
                if (getActivity() == null) {
                    return;
                }
                // handleAuthBean overwrites the stored fields before login() checks them, so an
                // unusable new authorization makes login() return quietly; the privacy box must
                // still be ticked, as on a manual tap.
                handleAuthBean(bean);
                login();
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

    private LoginContract.LoginRequester onLoginSuccess() {
        // Built once and reused for every attempt, so the same callback objects receive all
        // results; the final argument is false here, while CustomLoginFragment passes true for
        // flags 3 and 4.
        if (loginPresenter == null) {
            loginPresenter = new LoginPresenter(getActivity(), completeLogin(), trackFragmentBury(), false);
        }
        return loginPresenter;
    }

    private LoginContract.LoginCallback loginCallback;

    private LoginContract.LoginCallback completeLogin() {
        if (loginCallback == null) {
            loginCallback = new LoginContract.LoginCallback() {
                @Override
                public void onLoginSuccess(Login login) {
                    // A null Login skips user binding and result tracking, but the page still
                    // loads user info and records the success click; isReg equal to 2 becomes the
                    // tracked boolean.
                    if (login != null) {
                        SensorsTracker.getInstance().login2(login.getUserId());

                        LoginTracker.trackOneKeyLoginResult(login.getIsReg() == 2);
                    }

                    loadMyInfo();
                    StatisticsInitializer.trackClick("public_dengluchenggong", "public_dengluchenggong");
                }

                @Override
                public void onBootRequired() {
                    // Prompt the user to log in by SMS
                    ToastUtil2.getInstance().show(R.string.login_toast_goto_sms_login);

                    // Switch to phone number login
                    EventBusUtil.post(new PageRoute(BdPhoneLoginFragment.class.getSimpleName()));
                }
            };
        }
        return loginCallback;
    }

    private LoginViewAdapter requestCallback;

    private LoginViewAdapter trackFragmentBury() {
        if (requestCallback == null) {
            requestCallback = new LoginViewAdapter() {
                @Override
                public void showProgress() {
                    showProgress2();
                }

                @Override
                public void onFailure(int errorCode, String message) {
                    LoginTracker.trackOneKeyLoginFailed(message);

                    StatisticsInitializer.trackClick("public_denglushibai", "public_denglushibai");

                    // Switch to phone number login after more than two failures
                    if (++failCount > 2) {
                        ToastUtil2.getInstance().show(R.string.login_fast_fail_switch);
                        switchToPhoneLogin();
                        return;
                    }

                    // Error 10000: fetch a fresh mobile authorization and retry
                    if (10000 == errorCode) {
                        getIdentityBindCallback();
                        return;
                    }

                    // Any other error code shows the server message as a toast and leaves the page
                    // as it is.
                    ToastUtil2.getInstance().show(message);
                }
            };
        }
        return requestCallback;
    }

    /**
     * Written only by handleAuthBean and read by login() and its guard; they hold the latest
     * authorization until the next one arrives.
     */
    private String operatorType, token, gwAuth;
    /**
     * Counts presenter failures for the life of this fragment instance; see trackFragmentBury.
     */
    private int failCount;

    private void switchToPhoneLogin() {
        // Callbacks that arrive after the fragment is detached post nothing.
        if (getActivity() == null) {
            return;
        }
        EventBusUtil.post(new PageRoute(BdPhoneLoginFragment.class.getSimpleName(), false));
    }

    private void handleAuthBean(MobileAuthBean bean) {
        if (getActivity() == null) {
            return;
        }
        if (bean == null) {
            switchToPhoneLogin();
            return;
        }
        // Fields are assigned before validation, so even a rejected authorization replaces the
        // previous values.
        operatorType = bean.getOperatorType();
        token = bean.getToken();
        gwAuth = bean.getGwAuth();
        final String phoneNumber = bean.getPhoneNumber();

        // When the authorization result is unusable or the phone number is empty, switch to phone login
        if (isAuthUnusable(operatorType, token, gwAuth) || TextUtils.isEmpty(phoneNumber)) {
            hideProgress2();
            switchToPhoneLogin();
            return;
        }
        // Controls are revealed and enabled only when the license has loaded, and that also hides
        // the progress; until then the button stays disabled as set earlier.
        privacyView.setLicense(operatorType, new BdPrivacyView.LicenseListener() {
            @Override
            public void onLicenseLoaded() {
                mobileAreaView.setContent(phoneNumber, operatorType);
                loginBtnView.applyNormalStyle();
                loginBtnView.setEnabled(true);
                privacyView.setVisibility(View.VISIBLE);
                mobileAreaView.setVisibility(View.VISIBLE);
                switchTypeView.setVisibility(View.VISIBLE);
                hideProgress2();
            }
        });
    }

    /**
     * An empty operator type or token is always unusable; gwAuth is required only when
     * isChinaTelecom(operatorType) is true. Example: type and token present with an empty gwAuth
     * is unusable for that operator and usable for any other.
     */
    private boolean isAuthUnusable(String operatorType, String token, String gwAuth) {
        if (TextUtils.isEmpty(operatorType) || TextUtils.isEmpty(token)) {
            return true;
        }
        return MobileAuthLoginHelper.isChinaTelecom(operatorType) && TextUtils.isEmpty(gwAuth);
    }
}
