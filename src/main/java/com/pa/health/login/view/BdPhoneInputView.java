/*
 * Phone and SMS code login form built as a LinearLayout. After inflation it finds its child views,
 * builds a Geetest captcha handler and wires a shared text watcher. The send button enables at 11
 * phone characters, and the login button also needs a non-empty code. Sending asks the captcha
 * handler for an SMS code, and its success callback starts a 60 second countdown that keeps send
 * disabled. Login checks privacy consent through PhoneLoginListener, hides the keyboard, asks for
 * permissions and then calls onLogin. setLoginAction uses the inflated views, so it must run after
 * onFinishInflate.
 */
package com.pa.health.login.view;

import android.Manifest;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calviro.okpermission.PermissionItem;
import com.calviro.okpermission.PermissionCallback2;
import com.calviro.okpermission.PermissionUtil;
import com.pa.health.lib.statistics.StatisticsInitializer;
import com.pa.health.login.R;
import com.pa.health.login.helper.LoginTracker;
import com.cylevo.captcha.CaptchaCallback;
import com.cylevo.captcha.CaptchaContracts;
import com.cylevo.captcha.GeetestCaptchaHandler;
import com.cylevo.util.KeyboardUtil;
import com.cylevo.util.ToastUtil2;
import com.cylevo.view.ClearableEditText;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

public class BdPhoneInputView extends LinearLayout {

    /**
     * Permissions asked for before login; both storage entries share one tip string.
     */
    private static final PermissionItem[] PERMISSIONS = {
            new PermissionItem(Manifest.permission.READ_PHONE_STATE, R.string.login_tips_permission_state, R.mipmap.ic_launcher),
            new PermissionItem(Manifest.permission.WRITE_EXTERNAL_STORAGE, R.string.login_tips_permission_storage, R.mipmap.ic_launcher),
            new PermissionItem(Manifest.permission.READ_EXTERNAL_STORAGE, R.string.login_tips_permission_storage, R.mipmap.ic_launcher)};

    public BdPhoneInputView(Context context) {
        super(context);
    }

    public BdPhoneInputView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BdPhoneInputView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private ClearableEditText phoneInput;
    private ClearableEditText codeInput;
    private TextView sendCodeButton;
    private LoginBtnView loginButton;

    /**
     * True from the first countdown tick until onFinish. The text watcher reads it, so typing
     * during a countdown does not re-enable send.
     */
    private boolean isCountingDown;
    private PhoneLoginListener loginListener;

    protected CaptchaContracts.CaptchaPresenter captchaPresenter;
    /**
     * Null until setLoginAction runs; it is sent with every SMS request.
     */
    private String channelId;

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The two callback fields have initializers, so they are already set when this runs. The
        // handler must exist before the send button can be clicked.
        captchaPresenter = new GeetestCaptchaHandler(smsCallback, requestCallback, getContext());

        initViews();
        setupListeners();
    }

    private void initViews() {
        phoneInput = findViewById(R.id.et_phone);
        codeInput = findViewById(R.id.et_code);
        sendCodeButton = findViewById(R.id.tv_send);
        loginButton = findViewById(R.id.v_login_btn);
    }

    private void setupListeners() {
        phoneInput.addTextChangedListener(inputTextWatcher);
        codeInput.addTextChangedListener(inputTextWatcher);
        phoneInput.setOnFocusChangeListener(focusListener);
        codeInput.setOnFocusChangeListener(focusListener);

        phoneInput.setClearDrawable(getResources().getDrawable(R.drawable.login_icon_ed_delete));
        codeInput.setClearDrawable(getResources().getDrawable(R.drawable.login_icon_ed_delete));

        // Both buttons start disabled until the watcher sees enough input.
        setSendButtonEnabled(false);
        loginButton.setEnabledStyle(false);

        sendCodeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, BdPhoneInputView.class);
                StatisticsInitializer.trackClick("Login_SendPhoneIdentifyCode", "Login_SendPhoneIdentifyCode");
                LoginTracker.trackGetCode();
                // Sends the phone text as typed, a fixed "1" and the channel. The countdown starts
                // only when smsCallback.getSmsCode runs.
                captchaPresenter.requestSmsCaptcha(phoneInput.getText().toString(), "1", channelId);
            }
        });
    }

    /**
     * Stores the listener and channel, installs the login click handler and returns this for
     * chaining. Calling it again replaces both the handler and the listener.
     */
    public BdPhoneInputView setLoginAction(String channelId, String btnContent, PhoneLoginListener listener) {
        loginListener = listener;
        this.channelId = channelId;
        loginButton.setText(btnContent);
        loginButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, BdPhoneInputView.class);
                // Privacy is checked on the listener passed to this call, before the keyboard
                // hides or any permission request starts.
                if (!listener.isPrivacyAgreed()) {
                    ToastUtil2.getInstance().showToast(R.string.login_toast_please_agree_privacy);
                    return;
                }

                KeyboardUtil.hideSoftKeyboard(getContext(), phoneInput);
                KeyboardUtil.hideSoftKeyboard(getContext(), codeInput);
                if (loginListener != null) {
                    // If the check returns false, only a toast shows here; a later grant reaches
                    // onLogin through the permission result callback instead.
                    if (checkPermissions()) {
                        loginListener.onLogin(phoneInput.getText().toString(), codeInput.getText().toString());
                    } else {
                        ToastUtil2.getInstance().showToast(getResources().getString(R.string.login_permission_toast));
                    }
                }
            }
        });
        return this;
    }

    public String getBtnContent() {
        return loginButton.getText().toString();
    }

    /**
     * Android does not call onFinish after cancel, so isCountingDown and the button label keep
     * their last values.
     */
    public void cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    private void setSendButtonEnabled(boolean enabled) {
        // Colour and enabled state change together: the primary colour when enabled, the hint
        // colour when not.
        sendCodeButton.setTextColor(getResources().getColor(enabled ? R.color.primary : R.color.edit_hint_text_color));
        sendCodeButton.setEnabled(enabled);
    }

    /**
     * Empty or null numbers are ignored. Setting the text fires the watcher, so the buttons
     * update. With disabled true, the field is locked and its clear icon is swapped for an empty
     * GradientDrawable.
     */
    public void setPhoneNumber(String telephone, boolean disabled) {
        if (TextUtils.isEmpty(telephone)) {
            return;
        }

        phoneInput.setText(telephone);
        phoneInput.setEnabled(!disabled);
        if (disabled) {
            phoneInput.setClearDrawable(new GradientDrawable());
        }
    }

    public void clearInputFocus() {
        if (phoneInput != null) {
            phoneInput.clearFocus();
        }

        if (codeInput != null) {
            codeInput.clearFocus();
        }
    }

    public void hideClearIcon() {
        phoneInput.setClearIconVisible(false);
    }

    private TextWatcher inputTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Only lengths are checked. For example, 11 phone characters with code "1234" enable
            // login, and send too unless a countdown runs; 10 phone characters disable both,
            // whatever the code holds.
            int phoneLength = phoneInput.getText().length();
            if (phoneLength < 11) {
                loginButton.setEnabledStyle(false);
                setSendButtonEnabled(false);
            } else {
                loginButton.setEnabledStyle(codeInput.getText().length() > 0);
                setSendButtonEnabled(!isCountingDown);
            }
        }
    };

    private OnFocusChangeListener focusListener = new OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (!hasFocus) {
                return;
            }

            // Only the phone and code fields map to a tracking name; any other view leaves it null
            // and nothing is tracked.
            String trackName = null;
            int viewId = v.getId();
            if (viewId == R.id.et_phone) {
                trackName = "Login_inputnumber";
            } else if (viewId == R.id.et_code) {
                trackName = "Login_inputIdentifyCode";
            }

            if (!TextUtils.isEmpty(trackName)) {
                StatisticsInitializer.trackClick(trackName, trackName);
            }

        }
    };

    /**
     * Runs 60 seconds, ticking every second.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(60 * 1000, 1000) {

        @Override
        public void onTick(long untilFinished) {
            if (sendCodeButton == null) {
                return;
            }
            // The label is the remaining whole seconds followed by the resend string; for example,
            // 58999 ms left gives 58 through integer division.
            sendCodeButton.setText(untilFinished / 1000 + getContext().getResources().getString(R.string.label_login_resend));
            isCountingDown = true;
        }

        @Override
        public void onFinish() {
            // Resets the label and re-enables send so a new code can be requested.
            sendCodeButton.setText(R.string.again_send_code);
            setSendButtonEnabled(true);
            isCountingDown = false;
        }
    };

    private CaptchaContracts.CaptchaListener smsCallback = new CaptchaContracts.CaptchaListener() {
        // Success path for an SMS request: send is disabled before the countdown starts, and focus
        // moves to the code field.
        @Override
        public void getSmsCode() {
            setSendButtonEnabled(false);
            countDownTimer.start();
            codeInput.requestFocus();
            ToastUtil2.getInstance().showToast(getContext().getResources().getString(R.string.toast_send_code_success));
        }

        @Override
        public void getVoiceSuccess(String phoneNumber, int timeOut) {

        }
    };

    /**
     * Progress and failure callbacks for the captcha request: a shared loading dialog shows and
     * hides, and onFailure toasts the response text.
     */
    private CaptchaCallback requestCallback = new CaptchaCallback() {
        @Override
        public void showProgress() {
            com.base.appointment.LoadingDialog.show(getContext(), "", false, null);
        }

        @Override
        public void hideProgress() {
            com.base.appointment.LoadingDialog.dismissIfShowing();
        }

        @Override
        public void onFailure(int statusCode, String response) {
            ToastUtil2.getInstance().showToast(response);
        }

        // SMS-specific and voice-specific failures show nothing here.
        @Override
        public void onSmsFail(int statusCode, String msg) {

        }

        @Override
        public void onVoiceFail(int statusCode, String msg) {

        }
    };

    /**
     * Implemented by the host: isPrivacyAgreed gates every login click, and onLogin gets the raw
     * text of both fields.
     */
    public interface PhoneLoginListener {
        void onLogin(String phoneNumber, String code);

        boolean isPrivacyAgreed();
    }

    private boolean checkPermissions() {
        // Returns false when loginButton is null.
        Context context = loginButton == null ? null : loginButton.getContext();
        if (context == null) {
            return false;
        }

        // Returns the library's immediate answer. When the dialog flow finishes with permissions
        // granted, onPermissionsResult logs in with the field texts read at that moment.
        return PermissionUtil.requestPermissionsWithDialog(context, false, PERMISSIONS, new PermissionCallback2() {
            @Override
            public void onDenied() {
            }

            @Override
            public void onGranted() {
            }

            @Override
            public void onPermissionsResult(@NonNull String[] permissions, @NonNull int[] grantResults, boolean granted) {
                if (granted && loginListener != null) {
                    loginListener.onLogin(phoneInput.getText().toString(), codeInput.getText().toString());
                }
            }
        });
    }
}
