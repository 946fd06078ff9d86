/*
 * Phone-number and verification-code login page. onLoginPageReady sets up the toolbar, picks the
 * input button's label and the prefilled number from loginFlag, and builds the switch row that
 * routes to password or one-tap login. On submit, loginWithPhone first runs carrier auth and then
 * calls loginPassword with the phone and code, attaching carrier credentials only when auth
 * returned them. Outcomes come back through the CustomLoginFragment hooks, which stop the
 * countdown, hide progress and record tracking events.
 */
package com.pa.health.login;

import android.view.View;
import android.widget.LinearLayout;

import com.pa.health.lib.common.bean.Login;
import com.pa.health.lib.statistics.StatisticsInitializer;
import com.pa.health.login.helper.LoginStateHelper;
import com.pa.health.login.helper.LoginTracker;
import com.pa.health.login.mobileauth.MobileAuthBean;
import com.pa.health.login.mobileauth.MobileAuthCallback;
import com.pa.health.login.view.PhoneInputView;
import com.pa.health.login.view.PrivacyView;
import com.pa.health.login.view.SwitchTypeView;
import com.pa.health.login.view.TitleView;
import com.pa.health.login.view.ToolBarView;
import com.cylevo.util.EventBusUtil;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

/**
 * 用手机号 + 验证码登录
 */
public class PhoneLoginFragment extends CustomLoginFragment {
    private ToolBarView toolBar;
    private TitleView titleView;
    private PhoneInputView phoneInputView;
    private SwitchTypeView switchTypeView;
    private PrivacyView privacyView;
    private LinearLayout bottomLogoLayout;

    @Override
    int getLayoutId() {
        return R.layout.login_fragment_phone;
    }

    @Override
    void initViews() {
        toolBar = rootView.findViewById(R.id.v_tool_bar);
        titleView = rootView.findViewById(R.id.v_title);
        phoneInputView = rootView.findViewById(R.id.v_input);
        privacyView = rootView.findViewById(R.id.v_privacy);
        switchTypeView = rootView.findViewById(R.id.v_switch);
        bottomLogoLayout = rootView.findViewById(R.id.v_bottom_logo);
    }

    @Override
    protected void onLoginPageReady() {
        privacyView.setLicense(null);
        super.onLoginPageReady();

        toolBar.setNavigation(isLogin, showBackButton, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, PhoneLoginFragment.class);
                if (!isLogin) {
                    LoginTracker.trackNewUserDropOff();
                }

                LoginStateHelper.trackPageBackByButton();
                onBackPressedAction();
            }
        });

        titleView.setWelcomeMode(isLogin);

        // Label choice: loginFlag 2 gives login_label_pattern_lock_reset_next; otherwise the
        // welcome flow gets login_btn_text_login and the new-user flow login_btn_next. The input
        // view asks privacyView whether the user has agreed.
        phoneInputView.setLoginButton(blockBoxName, getString(2 == loginFlag ? R.string.login_label_pattern_lock_reset_next : isLogin ? R.string.login_btn_text_login : R.string.login_btn_next), new PhoneInputView.LoginListener() {
            @Override
            public boolean isAgreed() {
                return privacyView.isChecked();
            }

            @Override
            public void onLogin(String phone, String code) {
                if (isLogin) {
                    StatisticsInitializer.trackClick("Login_Login", "Login_Login");
                    LoginTracker.trackWelcomePhoneClick(phoneInputView.getBtnContent());
                } else {
                    StatisticsInitializer.trackClick("renewal_register_next", "renewal_register_next");
                    LoginTracker.trackNewUserPhoneClick(phoneInputView.getBtnContent());
                }

                loginWithPhone(phone, code);
            }
        });
        // Flags 2 and 5 prefill savedPhone with true and flag 4 with false, and flag 5 also hides
        // the clear icon; other flags do not prefill.
        if (2 == loginFlag) {
            phoneInputView.setPhone(savedPhone, true);
        } else if (4 == loginFlag) {
            phoneInputView.setPhone(savedPhone, false);
        } else if (5 == loginFlag) {
            phoneInputView.setPhone(savedPhone, true);
            phoneInputView.hideClearIcon();
        }
        if (isLogin) {
            // In the welcome flow, flags 5 and 2 hide the switch row entirely.
            if (5 == loginFlag || 2 == loginFlag) {
                switchTypeView.setVisibility(View.GONE);
            } else {
                // The one-tap option on the right is hidden when phone permission is missing, a
                // user is already logged in or fast login is disabled.
                switchTypeView.setRightHidden(!hasPhonePermission || LoginStateHelper.isLoggedIn() || !fastLoginEnable)
                        .setLeft(getString(R.string.login_type_pwd), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                CrashTrail.getInstance().onClickEventEnter(v, PhoneLoginFragment.class);
                                if (isLogin) {
                                    LoginTracker.trackWelcomePhoneChildClick(switchTypeView.getLeftContent());
                                } else {
                                    LoginTracker.trackNewUserPhoneChildClick(switchTypeView.getLeftContent());
                                }

                                // fastLoginEnable is forwarded as the route's second argument.
                                EventBusUtil.post(new PageRoute(PwdLoginFragment.class.getSimpleName(), fastLoginEnable));
                            }
                        }).setRight(getString(R.string.login_type_own), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                CrashTrail.getInstance().onClickEventEnter(v, PhoneLoginFragment.class);
                                if (isLogin) {
                                    LoginTracker.trackWelcomePhoneChildClick(switchTypeView.getRightContent());
                                } else {
                                    LoginTracker.trackNewUserPhoneChildClick(switchTypeView.getRightContent());
                                }

                                EventBusUtil.post(new PageRoute(FastLoginFragment.class.getSimpleName()));
                            }
                        });
            }
        } else if (fastLoginEnable && hasPhonePermission) {
            // New-user flow: one-tap is offered only as the left option, and only with fast login
            // enabled and phone permission; otherwise the row is hidden.
            switchTypeView.setRightHidden(true)
                    .setLeft(getString(R.string.login_type_own), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CrashTrail.getInstance().onClickEventEnter(v, PhoneLoginFragment.class);
                            if (isLogin) {
                                LoginTracker.trackWelcomePhoneChildClick(switchTypeView.getLeftContent());
                            } else {
                                LoginTracker.trackNewUserPhoneChildClick(switchTypeView.getLeftContent());
                            }

                            EventBusUtil.post(new PageRoute(FastLoginFragment.class.getSimpleName()));
                        }
                    });
        } else {
            switchTypeView.setVisibility(View.GONE);
        }

        // The bottom logo shows only in the welcome flow.
        bottomLogoLayout.setVisibility(isLogin ? View.VISIBLE : View.GONE);
    }

    /**
     * Carrier auth runs before every phone login so its credentials can be attached. Its outcome
     * never blocks the login: success, a null result and failure all call loginPassword with the
     * same phone, code and launch parameters.
     */
    private void loginWithPhone(final String phone, final String code) {
        showProgress2();
        mobileAuthHelper.login(getActivity(), new MobileAuthCallback() {
            @Override
            public void onSuccess(MobileAuthBean trustedAuthBean) {
                hideProgress2();
                // 依然要登陆
                if (null == trustedAuthBean) {
                    getMyInfoCallback().loginPassword(phone, code, blockBoxName, loginExtendParam, sourcePhone, shareChannel, null, null, null);
                } else {
                    getMyInfoCallback().loginPassword(phone, code, blockBoxName, loginExtendParam, sourcePhone, shareChannel, trustedAuthBean.getOperatorType(), trustedAuthBean.getToken(), trustedAuthBean.getGwAuth());
                }
            }

            @Override
            public void onFailure() {
                hideProgress2();
                getMyInfoCallback().loginPassword(phone, code, blockBoxName, loginExtendParam, sourcePhone, shareChannel, null, null, null);
            }
        });
    }

    @Override
    void onKeyboardVisibilityChanged(boolean visible, int keyboardHeight) {
        // Only a hidden keyboard clears input focus; a shown keyboard leaves focus alone.
        if (!visible) {
            phoneInputView.clearInputFocus();
        }
    }

    @Override
    protected void onAuthCancelled() {
    }

    @Override
    protected void onLoginComplete() {
        // Stops the code countdown and the progress before the base completion runs.
        phoneInputView.cancelCountDown();
        hideProgress2();
        super.onLoginComplete();
    }

    @Override
    protected void onLoginSuccess(Login entity) {
        if (entity != null) {
            LoginTracker.trackPhoneLoginResult(entity.getIsReg() == 2);
        }
        // Flags 4, 2 and 3 also record the account-verification outcome, as onLoginFailed does for
        // failures.
        if (4 == loginFlag || 2 == loginFlag || 3 == loginFlag) {
            LoginTracker.trackPhoneAccountVerified();
        }
    }

    @Override
    protected void onLoginFailed(int code, String message) {
        LoginTracker.trackPhoneLoginFailed(message);
        if (4 == loginFlag || 2 == loginFlag || 3 == loginFlag) {
            LoginTracker.trackPhoneAccountFailed();
        }
    }

    @Override
    protected boolean getLoginCacheKey() {
        // Reports whether the privacy box is currently checked.
        return privacyView.isChecked();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Tracks Login_jumpotp each time the fragment becomes visible again after being hidden.
        if (!hidden) {
            StatisticsInitializer.trackClick("Login_jumpotp", "Login_jumpotp");
        }
    }
}
