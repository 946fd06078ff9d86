/*
 * Screen that lets a user who has just logged in set a password, or skip setting one. initData
 * reads the logged-in Login from AppInterfaceProvider. Its setType, either "register" or
 * "upgrade", picks which presenter call is used. Submit checks the password format and
 * confirmation, then calls the presenter. The presenter reports back through registerSuccess,
 * upgradeSuccess or setHttpException. Skipping, by the close button, the skip button or back,
 * still calls the presenter with an empty password, sets isExiting, finishes and posts
 * LoginFlowEndEvent. isExiting stops a late success callback from opening the completion screen.
 * Each lifecycle method is wrapped with ActivityInfo tracing calls.
 */
package com.pa.health.login.pwdsetting;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.base.mvp.BaseActivity;
import com.base.mvp.Presenter;
import com.pa.health.login.R;
import com.pa.health.login.R2;
import com.pa.health.lib.common.bean.Login;
import com.pa.health.lib.component.app.AppInterfaceProvider;
import com.pa.health.lib.statistics.StatisticsInitializer;
import com.pa.health.login.helper.LoginTracker;
import com.pa.health.login.helper.PasswordSettingNavigator;
import com.cylevo.event.LoginFlowEndEvent;
import com.cylevo.util.ToastUtil2;
import com.cylevo.util.EventBusUtil;
import com.cylevo.util.keyboard.KeyboardListener;
import com.cylevo.util.keyboard.KeyboardVisibilityHelper;
import com.cylevo.view.ClearableEditText;
import com.pingan.spartasdk.SpartaHandler;
import com.ixreza.agent.android.harvest.ActivityInfo;
import com.ixreza.agent.android.harvest.appstartinfo.AppStaticUtils;
import com.ixreza.agent.android.instrumentation.Instrumented;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

@Instrumented
@Route(path = "/loginGroup/pwdSetting", name = "设置密码")
public class PasswordSettingActivity extends BaseActivity<PasswordSettingContract.PasswordSettingPresenter> implements TextWatcher, View.OnFocusChangeListener, PasswordSettingContract.PasswordSettingView {

    @BindView(R2.id.edt_input_pwd)
    ClearableEditText mEdtInputPwd;
    @BindView(R2.id.edt_input_confirm_pwd)
    ClearableEditText mEdtInputConfirmPwd;
    @BindView(R2.id.btn_submit)
    TextView mBtnSubmit;
    /**
     * Holds "register" or "upgrade" for a normal flow. Any other non-empty value makes both submit
     * and skip send nothing to the presenter.
     */
    private String setType;
    /**
     * Sent with every presenter call. It stays "" if SpartaHandler throws.
     */
    protected String responsed = "";

    /**
     * Its getLocation result is cast to Login for the phone, the yztKey and setType on every
     * submit or skip.
     */
    private AppInterfaceProvider interfaceProvider;

    @Override
    protected int getlayoutId() {
        return R.layout.login_activity_password_setting;
    }

    @Override
    protected Presenter createPresenter() {
        return new PasswordSettingPresenterImpl(this);
    }

    @Override
    public void initData() {
        super.initData();
        SpartaHandler spartaHandler = new SpartaHandler(getApplicationContext());
        responsed = "";
        try {
            responsed = spartaHandler.getResponsed();
        } catch (Exception e) {
            e.printStackTrace();
        }

        interfaceProvider = ARouter.getInstance().navigation(AppInterfaceProvider.class);
        // Without a Login or a setType, the screen closes at once and ends the login flow. The
        // return leaves setType null.
        if (interfaceProvider.getLocation() == null || TextUtils.isEmpty(((Login)interfaceProvider.getLocation()).getSetType())) {
            finish();
            EventBusUtil.post(new LoginFlowEndEvent());
            return;
        }
        setType = ((Login)interfaceProvider.getLocation()).getSetType();
    }

    @Override
    public void initView() {
        super.initView();
        mEdtInputPwd.addTextChangedListener(this);
        mEdtInputConfirmPwd.addTextChangedListener(this);
        mEdtInputPwd.setOnFocusChangeListener(this);
        mEdtInputConfirmPwd.setOnFocusChangeListener(this);
        mEdtInputPwd.setClearDrawable(getResources().getDrawable(R.drawable.login_icon_ed_delete));
        mEdtInputConfirmPwd.setClearDrawable(getResources().getDrawable(R.drawable.login_icon_ed_delete));
        // Both fields start empty, so the button starts disabled and grey.
        updateSubmitState();

        Map<String, String> map = new HashMap<>();
        map.put("eventType", "view");
        StatisticsInitializer.trackClickWithParams("Login_upgradeset_page", "Login_upgradeset_page",map);

        initKeyboardListener();
    }

    /**
     * Kept so onDestroy can detach the listener from the decor view.
     */
    private KeyboardVisibilityHelper keyboardHelper;
    private void initKeyboardListener(){
        final Window window = getWindow();
        if (window == null) {
            return;
        }
        final View decorView = window.getDecorView();
        if (decorView == null) {
            return;
        }
        keyboardHelper = KeyboardVisibilityHelper.create().attach(decorView, new KeyboardListener() {
            @Override
            public void onKeyboardVisibilityChanged(boolean keyboardVisible, int keyboardHeight) {
                // Only the keyboard hiding matters here. Clearing focus means the next tap on a
                // field gains focus again, so onFocusChange logs the input event once more.
                if (keyboardVisible) {
                    return;
                }
                if (mEdtInputPwd != null) {
                    mEdtInputPwd.clearFocus();
                }
                if (mEdtInputConfirmPwd != null) {
                    mEdtInputConfirmPwd.clearFocus();
                }
            }
        });
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        updateSubmitState();
    }

    /**
     * Enabled only when both fields are non-empty. For example, "abc12345" with an empty
     * confirmation stays disabled. Format and match are checked only on click.
     */
    private void updateSubmitState() {
        if (TextUtils.isEmpty(mEdtInputPwd.getText())) {
            mBtnSubmit.setTextColor(getResources().getColor(R.color.login_text_color_disable));
            mBtnSubmit.setEnabled(false);
        } else if (TextUtils.isEmpty(mEdtInputConfirmPwd.getText())) {
            mBtnSubmit.setTextColor(getResources().getColor(R.color.login_text_color_disable));
            mBtnSubmit.setEnabled(false);
        } else {
            mBtnSubmit.setTextColor(Color.WHITE);
            mBtnSubmit.setEnabled(true);
        }
    }

    @Override
    public void registerSuccess() {
        // Set by the skip paths. Once an empty-password call has been sent, its success does not
        // count as a password being set or open the completion screen.
        if (isExiting) {
            return;
        }
        LoginTracker.trackPasswordSetResult(true);
        finish();
        PasswordSettingNavigator.openPasswordSettingComplete(this);
    }

    @Override
    public void upgradeSuccess() {
        if (isExiting) {
            return;
        }
        LoginTracker.trackPasswordSetResult(true);
        finish();
        PasswordSettingNavigator.openPasswordSettingComplete(this);
    }

    @Override
    public void setHttpException(String errorMsg) {
        // Failures are tracked and shown as a toast. The screen stays open for another try.
        LoginTracker.trackPasswordSetResult(false);
        ToastUtil2.getInstance().show(errorMsg);
    }

    @OnClick({R2.id.btn_submit, R2.id.v_close, R2.id.tv_not_set_btn})
    public void onClick(View v) {
        if (v.getId() == R.id.btn_submit) {
            // 提交按钮点击
            LoginTracker.trackPasswordSettingConfirm();
            StatisticsInitializer.trackClick("Login_upgradeconfirm", "Login_upgradeconfirm");
            // Pattern.matches needs the whole input to match, so the length must be 8 to 20. The
            // lookaheads need at least one digit and one letter. Examples: "abc12345" passes,
            // "12345678" fails (no letter), and a 21-character mix fails.
            if (!Pattern.matches("(?=.*[0-9])(?=.*[a-zA-Z])(.{8,20})$", mEdtInputPwd.getText())) {
                ToastUtil2.getInstance().showRes(R.string.login_toast_pwd_filter_failed);
                return;
            }
            // The confirmation is compared only after the first field passes the format check.
            if (!TextUtils.equals(mEdtInputPwd.getText(), mEdtInputConfirmPwd.getText())) {
                ToastUtil2.getInstance().show(getResources().getString(R.string.login_toast_pwd_setting_error_inconformity));
                return;
            }
            // Register sends the yztKey as well. Upgrade sends only the phone, the password and
            // responsed.
            if (TextUtils.equals(setType, "register")) {
                if (mPresenter != null){
                    mPresenter.registerPassword(((Login)interfaceProvider.getLocation()).getPhone(), mEdtInputPwd.getText().toString(), ((Login)interfaceProvider.getLocation()).getYztKey(), responsed);
                }
            } else if (TextUtils.equals(setType, "upgrade")) {
                if (mPresenter != null) {
                    mPresenter.upgradePassword(((Login)interfaceProvider.getLocation()).getPhone(), mEdtInputPwd.getText().toString(), responsed);
                }
            }
        } else if (v.getId() == R.id.v_close || v.getId() == R.id.tv_not_set_btn) {
            // 关闭或暂不设置按钮点击
            LoginTracker.trackPasswordSettingSkip();
            skipSetting();
        }
    }

    private void skipSetting() {
        StatisticsInitializer.trackClick("Login_upgradejump", "Login_upgradejump");
        // Skipping still tells the server, by sending an empty password for the current setType.
        // isExiting is set only when a presenter call is actually made.
        if (TextUtils.equals(setType, "register")) {
            if (mPresenter != null) {
                this.isExiting = true;
                mPresenter.registerPassword(((Login)interfaceProvider.getLocation()).getPhone(), "", ((Login)interfaceProvider.getLocation()).getYztKey(), responsed);
            }
        } else if (TextUtils.equals(setType, "upgrade")) {
            if (mPresenter != null) {
                this.isExiting = true;
                mPresenter.upgradePassword(((Login)interfaceProvider.getLocation()).getPhone(), "", responsed);
            }
        }
        // The activity finishes and ends the login flow whether or not a presenter call was made.
        finish();
        EventBusUtil.post(new LoginFlowEndEvent());
    }

    /**
     * False until a skip path sends its empty-password call.
     */
    private boolean isExiting;

    public void skipSuccess() {

    }

    @Override
    public void onBackPressed() {
        // Back mirrors skipSetting, but closes through super.onBackPressed. It also records the
        // skip with LoginTracker, which skipSetting leaves to onClick.
        LoginTracker.trackPasswordSettingSkip();
        StatisticsInitializer.trackClick("Login_upgradejump", "Login_upgradejump");
        if (TextUtils.equals(setType, "register")) {
            if (mPresenter != null) {
                this.isExiting = true;
                mPresenter.registerPassword(((Login)interfaceProvider.getLocation()).getPhone(), "", ((Login)interfaceProvider.getLocation()).getYztKey(), responsed);
            }
        } else if (TextUtils.equals(setType, "upgrade")) {
            if (mPresenter != null) {
                this.isExiting = true;
                mPresenter.upgradePassword(((Login)interfaceProvider.getLocation()).getPhone(), "", responsed);
            }
        }
        super.onBackPressed();
        EventBusUtil.post(new LoginFlowEndEvent());
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Only focus gains are logged. Other views map to no event and are ignored.
        if (hasFocus) {
            String eventId = null;
            if (v.getId() == R.id.edt_input_pwd) {
                eventId = "Login_upgradeset_page_inputpassword";
            } else if (v.getId() == R.id.edt_input_confirm_pwd) {
                eventId = "Login_upgradeset_page_passwordagain";
            }

            if (!TextUtils.isEmpty(eventId)) {
                StatisticsInitializer.trackClick(eventId, eventId);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Null when initKeyboardListener returned early for a missing window or decor view.
        if (keyboardHelper != null) {
            keyboardHelper.detach();
        }
        super.onDestroy();
    }

    @Override
    public void finish() {
        super.finish();
        ActivityInfo.finishActivity(getClass().getName());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing calls bracket each super lifecycle call: start markers before it and end markers
        // after it.
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(savedInstanceState);
        ActivityInfo.endTraceActivity(getClass().getName());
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
        ActivityInfo.resumeActivity(getClass().getName(), getClass().getName());
        super.onResume();
        ActivityInfo.endResumeTrace(getClass().getName());
    }

    @Override
    public void onStart() {
        // Start tracing uses the simple class name, while the other hooks use the fully qualified
        // name.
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
