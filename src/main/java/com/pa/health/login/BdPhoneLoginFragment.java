/*
 * Phone-and-code login page built on CustomLoginFragment: it sets up the toolbar, title and
 * BdPhoneInputView, whose listener checks the privacy view for consent and calls doPhoneLogin.
 * doPhoneLogin first tries a mobile authorization and then always calls loginPassword on the
 * shared presenter. Operator type, token and gwAuth are added only when a bean came back. The
 * abstract hooks from CustomLoginFragment are filled in with tracking. onLoginComplete stops the
 * code countdown before the base class checks whether the phone number changed.
 */
package com.pa.health.login;

import android.os.Bundle;
import android.view.View;

import com.pa.health.lib.common.bean.Login;
import com.pa.health.lib.statistics.StatisticsInitializer;
import com.pa.health.login.helper.LoginStateHelper;
import com.pa.health.login.helper.LoginTracker;
import com.pa.health.login.mobileauth.MobileAuthBean;
import com.pa.health.login.mobileauth.MobileAuthCallback;
import com.pa.health.login.view.BdPhoneInputView;
import com.pa.health.login.view.BdPrivacyView;
import com.pa.health.login.view.SwitchTypeView;
import com.pa.health.login.view.TitleView;
import com.pa.health.login.view.ToolBarView;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

/**
 * Desc：Mobile phone number login page.
 *
 */
public class BdPhoneLoginFragment extends CustomLoginFragment {

    public static BdPhoneLoginFragment newInstance(Bundle bundle) {
        BdPhoneLoginFragment fragment = new BdPhoneLoginFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private ToolBarView toolBarView;
    private TitleView titleView;
    private BdPhoneInputView phoneInputView;
    private BdPrivacyView privacyView;
    private SwitchTypeView switchTypeView;

    @Override
    int getLayoutId() {
        return R.layout.login_fragment_bd_phone;
    }

    @Override
    void initViews() {
        toolBarView = rootView.findViewById(R.id.v_tool_bar);
        titleView = rootView.findViewById(R.id.v_title);
        phoneInputView = rootView.findViewById(R.id.v_input);
        privacyView = rootView.findViewById(R.id.v_privacy);
        switchTypeView = rootView.findViewById(R.id.v_switch);
    }

    @Override
    protected void onLoginPageReady() {
        // The license is set to null before super.onLoginPageReady, which is where savedPhone and
        // showBackButton get the values used below.
        privacyView.setLicense(null);
        super.onLoginPageReady();

        toolBarView.setNavigation(isLogin, showBackButton, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, BdPhoneLoginFragment.class);

                if (!isLogin) {
                    LoginTracker.trackNewUserDropOff();
                }
                LoginStateHelper.trackPageBackByButton();
                onBackPressedAction();
            }
        });
        titleView.setWelcomeMode(isLogin);

        // Button label: flag 2 gets the pattern-lock reset label whatever isLogin is; otherwise
        // isLogin picks between the login and next labels.
        phoneInputView.setLoginAction(blockBoxName,
                getString(2 == loginFlag ?
                        R.string.login_label_pattern_lock_reset_next :
                        isLogin ? R.string.login_btn_text_login : R.string.login_btn_next),
                new BdPhoneInputView.PhoneLoginListener() {
                    @Override
                    public boolean isPrivacyAgreed() {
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
                        doPhoneLogin(phone, code);
                    }
                });

        // Prefill the saved phone number
        if (2 == loginFlag) {
            // Flags 2 and 5 pass true and flag 4 passes false as the second argument; flag 5 also
            // hides the clear icon, and other flags, 3 included, set no number here.
            phoneInputView.setPhoneNumber(savedPhone, true);
        } else if (4 == loginFlag) {
            phoneInputView.setPhoneNumber(savedPhone, false);
        } else if (5 == loginFlag) {
            phoneInputView.setPhoneNumber(savedPhone, true);
            phoneInputView.hideClearIcon();
        }
        // The switch row is hidden for every flag.
        switchTypeView.setVisibility(View.GONE);
    }

    @Override
    void onKeyboardVisibilityChanged(boolean opened, int keyboardHeight) {
        // Only a closing keyboard acts, by taking focus from the input; an opening one is ignored.
        if (opened) {
            return;
        }
        phoneInputView.clearInputFocus();
    }

    /**
     * Left empty, so a presenter onBootRequired has no effect on this page.
     */
    @Override
    protected void onAuthCancelled() {
        // nothing
    }

    @Override
    protected void onLoginComplete() {
        // The countdown and progress stop first; super then rebinds the login context if the phone
        // changed for flags 3 and 4.
        phoneInputView.cancelCountDown();
        hideProgress2();
        super.onLoginComplete();
    }

    @Override
    protected void onLoginSuccess(Login login) {
        if (login != null) {
            LoginTracker.trackPhoneLoginResult(login.getIsReg() == 2);
        }

        // Flags 2, 3 and 4 add an account-verified event on top of the result event.
        if (4 == loginFlag || 2 == loginFlag || 3 == loginFlag) {
            LoginTracker.trackPhoneAccountVerified();
        }
    }

    @Override
    protected void onLoginFailed(int errorCode, String message) {
        LoginTracker.trackPhoneLoginFailed(message);

        // The same flags add an account-failed event after the failure message is tracked.
        if (4 == loginFlag || 2 == loginFlag || 3 == loginFlag) {
            LoginTracker.trackPhoneAccountFailed();
        }
    }

    @Override
    protected boolean getLoginCacheKey() {
        return privacyView.isChecked();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Fires only when the page is shown again after being hidden, since onHiddenChanged
        // reports changes of the hidden state.
        if (!hidden) {
            StatisticsInitializer.trackClick("Login_jumpotp", "Login_jumpotp");
        }
    }

    private void doPhoneLogin(final String phone, final String code) {
        // Authorization is attempted before every phone login; its result only adds optional
        // operator data, so a failure still sends the phone and code.
        showProgress2();
        mobileAuthHelper.login(getActivity(), new MobileAuthCallback() {
            @Override
            public void onSuccess(MobileAuthBean bean) {
                // The progress is hidden before loginPassword; the presenter can show it again
                // through the showProgress adapter.
                hideProgress2();
                if (bean == null) {
                    // A null bean is handled like a failure: all three operator values are sent as
                    // null.
                    getMyInfoCallback().loginPassword(phone, code, blockBoxName, loginExtendParam,
                            sourcePhone, shareChannel, null, null, null);
                    return;
                }
                getMyInfoCallback().loginPassword(phone, code, blockBoxName, loginExtendParam,
                        sourcePhone, shareChannel, bean.getOperatorType(),
                        bean.getToken(), bean.getGwAuth());
            }

            @Override
            public void onFailure() {
                hideProgress2();
                getMyInfoCallback().loginPassword(phone, code, blockBoxName, loginExtendParam,
                        sourcePhone, shareChannel, null, null, null);
            }
        });
    }
}
