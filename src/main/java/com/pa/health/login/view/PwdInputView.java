/*
 * Runs the account and password login form. The password field is driven by a secure keyboard
 * controller when it can be created, and the typed password is read from it; otherwise the plain
 * field text is used. A text watcher keeps the login button's enabled look in step with both
 * fields being non-empty, and a focus listener logs input events and shows or hides the secure
 * keyboard. setupLoginButton wires the login and forgot-password taps to a caller's LoginListener,
 * checking agreement and input rules first.
 */
package com.pa.health.login.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.pa.health.lib.statistics.StatisticsInitializer;
import com.pa.health.login.R;
import com.cylevo.util.KeyboardUtil;
import com.cylevo.util.ToastUtil2;
import com.cylevo.view.ClearableEditText;
import com.pingan.safekeyboardsdk.KeyboardController;
import com.pingan.safekeyboardsdk.base.BaseKeyboard;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

/**
 * @ClassName : PwdInputView
 */
public class PwdInputView extends LinearLayout {
    public PwdInputView(Context context) {
        super(context);
    }

    public PwdInputView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PwdInputView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    private ClearableEditText accountInput;
    private ClearableEditText pwdInput;
    private TextView forgetPwdView;
    private LoginBtnView loginButton;

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        findViews();
        // Must follow findViews, since initKeyboard uses the password field, account field and
        // login button.
        initKeyboard();
    }

    private void findViews() {
        accountInput = findViewById(R.id.et_account);
        pwdInput = findViewById(R.id.et_pwd);
        forgetPwdView = findViewById(R.id.tv_forget_pwd);
        loginButton = findViewById(R.id.v_login_btn);
    }

    KeyboardController keyboardController;

    private void initKeyboard() {
        // Any exception is swallowed: if construction fails, keyboardController stays null and
        // login falls back to the field text; the listener setup after the try still runs.
        try {
            keyboardController = new KeyboardController(getContext().getApplicationContext(), pwdInput, 0, false);
            //设置清除按钮的监听
            pwdInput.setClearListener(() -> keyboardController.deleteAll());

            keyboardController.setOnStateChangeListener(new BaseKeyboard.KeyboardStateListener() {
                @Override
                public void onShow() {

                }

                @Override
                public void onHide() {
                    // Clearing focus on hide lets the next tap regain focus, which makes the focus
                    // listener show the keyboard again.
                    if (pwdInput != null) {
                        pwdInput.clearFocus();
                    }
                }
            });

        } catch (Exception e) {

        }
        //按钮不可点击
        loginButton.setEnabledStyle(false);
        //添加监听
        accountInput.addTextChangedListener(textWatcher);
        pwdInput.addTextChangedListener(textWatcher);
        accountInput.setOnFocusChangeListener(focusListener);
        pwdInput.setOnFocusChangeListener(focusListener);
        accountInput.setClearDrawable(getResources().getDrawable(R.drawable.login_icon_ed_delete));
        pwdInput.setClearDrawable(getResources().getDrawable(R.drawable.login_icon_ed_delete));
    }

    public void setupLoginButton(String btnContent, LoginListener listener) {
        // With a null listener neither the login button nor the forgot-password text gets a click
        // handler.
        if (listener == null) {
            return;
        }
        //设置登录按钮文字
        loginButton.setText(btnContent);
        //设置点击事件
        loginButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, PwdInputView.class);
                // Agreement is checked before any input checks, so an unticked box only shows the
                // agreement toast.
                if (!listener.isAgreed()) {
                    ToastUtil2.getInstance().show(R.string.login_toast_please_agree_privacy);
                    return;
                }
                KeyboardUtil.hideSoftKeyboard(getContext(), accountInput);
                KeyboardUtil.hideSoftKeyboard(getContext(), pwdInput);
                String account = accountInput.getText().toString();
                String password;
                if (keyboardController != null) {
                    // The secure keyboard supplies the password through the controller rather than
                    // the field's text.
                    password = keyboardController.getInputString();
                } else {
                    password = pwdInput.getText().toString();
                }

                if (TextUtils.isEmpty(account) || TextUtils.isEmpty(password)) {
                    ToastUtil2.getInstance().show(R.string.login_toast_account_login_error);
                } else if (account.length() < 4 || account.length() > 30) {
                    ToastUtil2.getInstance().show(R.string.login_toast_account_login_error_length);
                } else {
                    listener.login(account, password);
                }
            }
        });

        //设置忘记密码监听
        forgetPwdView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, PwdInputView.class);
                listener.forgetPassword();
            }
        });
    }

    public String getBtnContent() {
        return loginButton.getText().toString();
    }

    /**
     * 输入框焦点监听
     */
    private View.OnFocusChangeListener focusListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // Logs an event only when a field gains focus; the password field also drives the
            // secure keyboard below.
            final int id = v.getId();
            String action = null;
            if (hasFocus) {
                if (id == R.id.et_account) {
                    action = "Login_inputaccount";
                } else if (id == R.id.et_pwd) {
                    action = "Login_inputpassword";
                    if (keyboardController != null) {
                        if (hasFocus) {
                            keyboardController.showKeyboard();
                        } else {
                            keyboardController.hideKeyboard();
                        }
                    }
                }

                if (!TextUtils.isEmpty(action)) {
                    StatisticsInitializer.trackClick(action, action);
                }
            }

            // Shows the secure keyboard when the password field gains focus and hides it when
            // focus leaves.
            if (id == R.id.et_pwd) {
                if (keyboardController != null) {
                    //显示数字键盘
                    if (hasFocus) {
                        keyboardController.showKeyboard();
                    }
                    //隐藏数字键盘
                    else {
                        keyboardController.hideKeyboard();
                    }
                }
            }

        }
    };
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            //设置按钮是否可点击
            loginButton.setEnabledStyle(!TextUtils.isEmpty(accountInput.getText()) && !TextUtils.isEmpty(pwdInput.getText().toString()));
        }
    };

    public interface LoginListener {
        void login(String account, String password);

        boolean isAgreed();

        void forgetPassword();
    }

    public void clearAccountFocus() {
        // Safe to call before inflation; it then does nothing.
        if (accountInput == null) {
            return;
        }
        accountInput.clearFocus();
    }
}
