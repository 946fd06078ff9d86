/*
 * Runs the password login page. It binds its views and wires the back button, login button,
 * forgot-password link and the switch to SMS login, and it reports clicks and results to the
 * tracking helpers. A login first runs the mobileAuthHelper step, then always sends a boot-checked
 * password login through getMyInfoCallback(), adding the helper's operator data when it returned
 * some. Page switches post a PageRoute, and loginFlag chooses the button label and which extra
 * tracking calls run.
 */
package com.pa.health.login;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.pa.health.lib.common.bean.Login;
import com.pa.health.lib.statistics.StatisticsInitializer;
import com.pa.health.login.helper.LoginStateHelper;
import com.pa.health.login.helper.LoginTracker;
import com.pa.health.login.mobileauth.MobileAuthBean;
import com.pa.health.login.mobileauth.MobileAuthCallback;
import com.pa.health.login.view.PrivacyView;
import com.pa.health.login.view.PwdInputView;
import com.pa.health.login.view.SwitchTypeView;
import com.pa.health.login.view.TitleView;
import com.pa.health.login.view.ToolBarView;
import com.cylevo.util.EventBusUtil;
import com.cylevo.util.ToastUtil2;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

public class PwdLoginFragment extends CustomLoginFragment {

    private ToolBarView toolBarView;
    private TitleView titleView;
    private PwdInputView pwdInputView;
    private PrivacyView privacyView;
    private SwitchTypeView switchTypeView;
    private LinearLayout bottomLogoView;
    /**
     * Creates the fragment with the caller's bundle set as its arguments.
     */
    public static PwdLoginFragment newInstance(Bundle bundle){
        PwdLoginFragment fragment = new PwdLoginFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    int getLayoutId() {
        return R.layout.login_fragment_pwd;
    }

    @Override
    void initViews() {
        // Every view field used by the later callbacks comes from these lookups, so each stays
        // null until initViews runs.
        toolBarView = rootView.findViewById(R.id.v_tool_bar);
        titleView = rootView.findViewById(R.id.v_title);
        pwdInputView = rootView.findViewById(R.id.v_input);
        privacyView = rootView.findViewById(R.id.v_privacy);
        switchTypeView = rootView.findViewById(R.id.v_switch);
        bottomLogoView = rootView.findViewById(R.id.v_bottom_logo);
    }

    @Override
    protected void onLoginPageReady() {
        // The licence is reset before the base class's page setup runs.
        privacyView.setLicense(null);
        super.onLoginPageReady();
        // A back click is logged with CrashTrail and tracked as a button back before
        // onBackPressedAction runs.
        toolBarView.setNavigation(true, showBackButton,new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, PwdLoginFragment.class);
                LoginStateHelper.trackPageBackByButton();
                onBackPressedAction();
            }
        });
        titleView.setWelcomeMode(true);
        // The button text comes from the String overload onLoginSuccess(), chosen by loginFlag.
        pwdInputView.setupLoginButton(onLoginSuccess(), new PwdInputView.LoginListener() {

            @Override
            public boolean isAgreed() {
                // The agreement answer is the privacy checkbox state.
                return privacyView.isChecked();
            }

            @Override
            public void login(String mobile, String pwd) {
                //新产品信息埋点
                StatisticsInitializer.trackClick("Login_yzt","Login_yzt");
                LoginTracker.trackWelcomePasswordClick(pwdInputView.getBtnContent());
                loginWithPassword(mobile, pwd);
            }

            @Override
            public void forgetPassword() {
                //新产品信息埋点
                StatisticsInitializer.trackClick("Login_forgetpassword","Login_forgetpassword");
                // The forgot-password flow starts from the privacy view with the current
                // blockBoxName.
                privacyView.startForgetPwd(blockBoxName);
            }
        });
        switchTypeView
                .setRightHidden(true)
                .setLeft(getString(R.string.login_type_fast), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CrashTrail.getInstance().onClickEventEnter(v, PwdLoginFragment.class);
                        LoginTracker.trackWelcomePasswordChildClick(switchTypeView.getLeftContent());
                        EventBusUtil.post(new PageRoute(PhoneLoginFragment.class.getSimpleName()));
                    }
                });
        bottomLogoView.setVisibility(View.VISIBLE);
    }

    /**
     * Runs the mobile auth step before the password login so that operator data can go with it.
     * The progress shown here covers only the auth step and is hidden before the login call.
     */
    private void loginWithPassword(final String account, final String password) {
        showProgress2();
        mobileAuthHelper.login(getActivity(), new MobileAuthCallback() {
            @Override
            public void onSuccess(MobileAuthBean source) {
                hideProgress2();
                // A null result and onFailure both send null for operator type, token and gateway
                // auth, so the password login still goes out.
                if (source == null) {
                    getMyInfoCallback().loginPasswordBoot(account, password, blockBoxName,loginExtendParam,
                            sourcePhone, shareChannel,null, null,null);
                    return;
                }
                // The operator type, token and gwAuth fill the requester's last three parameters
                // in that order.
                getMyInfoCallback().loginPasswordBoot(account, password, blockBoxName,loginExtendParam,
                        sourcePhone, shareChannel,source.getOperatorType(), source.getToken(),source.getGwAuth());
            }

            @Override
            public void onFailure() {
                hideProgress2();
                getMyInfoCallback().loginPasswordBoot(account, password, blockBoxName,loginExtendParam,
                        sourcePhone, shareChannel,null, null,null);
            }
        });

    }

    @Override
    void onKeyboardVisibilityChanged(boolean opened, int keyboardHeightInPx) {
        // Focus leaves the account field only when the keyboard closes. Opening the keyboard
        // leaves focus alone.
        if (opened) {
            return;
        }
        pwdInputView.clearAccountFocus();
    }

    private String onLoginSuccess() {
        // Example: loginFlag 2 gives the pattern-lock reset label, 3 gives the login label, and
        // any other value, such as 0, gives next.
        return 2 == loginFlag ? getString(R.string.login_label_pattern_lock_reset_next)
                : 3 == loginFlag ? getString(R.string.login_btn_text_login) : getString(R.string.login_btn_next);
    }

    @Override
    protected boolean needsPwdSetting() { return false; }

    @Override
    protected void onLoginSuccess(Login user) {
        // Tracks whether getIsReg() equals 2. For loginFlag 2, 3 or 4 it also tracks account
        // verified, and other flags add nothing more.
        if (user != null) {
            LoginTracker.trackPasswordLoginResult(user.getIsReg()== 2);
        }
        if (4 == loginFlag) {
            LoginTracker.trackPasswordAccountVerified();
        } else if (2 == loginFlag) {
            LoginTracker.trackPasswordAccountVerified();
        } else if (3 == loginFlag) {
            LoginTracker.trackPasswordAccountVerified();
        }
    }

    @Override
    protected void onAuthCancelled() {
        // After auth is cancelled, the user sees a toast and is moved to the SMS login page
        // through a PageRoute.
        ToastUtil2.getInstance().show(R.string.login_toast_goto_sms_login);
        EventBusUtil.post(new PageRoute(PhoneLoginFragment.class.getSimpleName()));
    }

    @Override
    protected void onLoginFailed(int errorCode, String msg) {
        // The message is always tracked, and flags 2, 3 and 4 also record an account failure.
        LoginTracker.trackPasswordLoginFailed(msg);
        if (4 == loginFlag) {
            LoginTracker.trackPasswordAccountFailed();
        } else if (2 == loginFlag) {
            LoginTracker.trackPasswordAccountFailed();
        } else if (3 == loginFlag) {
            LoginTracker.trackPasswordAccountFailed();
        }
    }

    @Override
    protected boolean getLoginCacheKey() { return privacyView.isChecked(); }
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Records a page event each time the fragment becomes visible again, and none when it is
        // hidden.
        if (!hidden){
            //新产品信息埋点
            StatisticsInitializer.trackClick("Login_jumpyzt","Login_jumpyzt");
        }
    }

}
