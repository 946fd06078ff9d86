/*
 * A phone-number and code login form. Each text change enables or disables the send and login
 * buttons. Tapping send asks the captcha presenter for an SMS, and a success starts a 60-second
 * countdown that keeps send disabled until it finishes. The voice path validates the number,
 * confirms through a dialog, and records per-number times in sentTimes, which checkPhoneSendable
 * consults. The login button does nothing until setLoginButton installs a listener, and it passes
 * phone and code on only when that listener reports agreement.
 */
package com.pa.health.login.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.base.appointment.LoadingDialog;
import com.pa.health.lib.statistics.StatisticsInitializer;
import com.pa.health.login.R;
import com.pa.health.login.helper.LoginTracker;
import com.cylevo.captcha.CaptchaContracts;
import com.cylevo.captcha.CaptchaCallback;
import com.cylevo.captcha.GeetestCaptchaHandler;
import com.cylevo.util.KeyboardUtil;
import com.cylevo.util.ToastUtil2;
import com.cylevo.view.ClearableEditText;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

import java.util.HashMap;
import java.util.Map;

public class PhoneInputView extends LinearLayout {

    private ClearableEditText codeEdit;
    private ClearableEditText phoneEdit;
    private TextView sendButton;
    private TextView noReceiveView;
    private TextView voiceCodeView;
    private LoginBtnView loginButton;

    private LoginListener loginListener;
    /**
     * Maps a phone number to an elapsedRealtime value: the time of the first voice request or
     * failure, or, after a voice success, now plus the seconds returned.
     */
    private Map<String, Long> sentTimes;
    /**
     * Number captured when the voice dialog is confirmed.
     */
    private String voicePhone;

    protected CaptchaContracts.CaptchaPresenter presenter;
    private CodeTipDialog tipDialog;
    private LoginVoiceDialog voiceDialog;
    /**
     * True from the first countdown tick until onFinish; afterTextChanged reads it so typing
     * cannot re-enable send mid-countdown.
     */
    private boolean counting;
    private String safeKey;

    public PhoneInputView(Context context) {
        super(context);
    }

    public PhoneInputView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PhoneInputView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // presenterListener and smsCallback are field initializers already set during
        // construction, so the presenter receives non-null callbacks here.
        presenter = new GeetestCaptchaHandler(smsCallback, presenterListener,getContext());
        bindViews();
        bindListeners();
    }

    private void bindViews() {
        phoneEdit = findViewById(R.id.et_phone);
        codeEdit = findViewById(R.id.et_code);
        sendButton = findViewById(R.id.tv_send);
        noReceiveView = findViewById(R.id.tv_no_receive);
        voiceCodeView = findViewById(R.id.tv_voice_code);
        loginButton = findViewById(R.id.v_login_btn);
    }

    private void bindListeners() {
        phoneEdit.addTextChangedListener(inputWatcher);
        codeEdit.addTextChangedListener(inputWatcher);

        phoneEdit.setOnFocusChangeListener(focusListener);
        codeEdit.setOnFocusChangeListener(focusListener);

        phoneEdit.setClearDrawable(getResources().getDrawable(R.drawable.login_icon_ed_delete));
        codeEdit.setClearDrawable(getResources().getDrawable(R.drawable.login_icon_ed_delete));

        noReceiveView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, PhoneInputView.class);
                LoginTracker.trackVoiceCodeNotReceived();
                getTipDialog().show();
            }
        });

        this.voiceCodeView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, PhoneInputView.class);
                showVoiceCode();
            }
        });

        // Both buttons start disabled until afterTextChanged sees at least 11 characters in the
        // phone field.
        setSendEnabled(false);
        this.loginButton.setEnabledStyle(false);
        sendButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, PhoneInputView.class);
                StatisticsInitializer.trackClick("Login_SendPhoneIdentifyCode", "Login_SendPhoneIdentifyCode");
                LoginTracker.trackGetCode();
                // Send is enabled only when the phone field has 11 or more characters, so the raw
                // text and the stored safeKey go to the presenter without another check.
                presenter.sendSmsCode(phoneEdit.getText().toString(), safeKey);
            }
        });
    }

    /**
     * 设置登录按钮的文字和点击回调
     */
    public PhoneInputView setLoginButton(String safeKey, String content, final LoginListener listener) {
        // The listener passed in is captured for isAgreed, while the stored field is used for
        // onLogin.
        loginListener = listener;
        this.safeKey = safeKey;
        loginButton.setText(content);
        loginButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, PhoneInputView.class);
                // Without agreement, only a toast is shown, and the keyboard and the listener are
                // left alone.
                if (!listener.isAgreed()) {
                    ToastUtil2.getInstance().show(R.string.login_toast_please_agree_privacy);
                    return;
                }

                KeyboardUtil.hideSoftKeyboard(getContext(), phoneEdit);
                KeyboardUtil.hideSoftKeyboard(getContext(), codeEdit);
                if (loginListener != null) {
                    loginListener.onLogin(phoneEdit.getText().toString(), codeEdit.getText().toString());
                }
            }
        });
        return this;
    }

    public String getBtnContent() {
        return loginButton.getText().toString();
    }

    public void cancelCountDown() {
        // cancel does not run onFinish, so counting and the send button text keep their last
        // values.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    private void showVoiceCode() {
        LoginTracker.trackVoiceCodeRequest();
        StatisticsInitializer.trackClick("Login_notreceivedIdentifyCode", "Login_notreceivedIdentifyCode");
        KeyboardUtil.hideSoftKeyboard(getContext(), phoneEdit);
        // An invalid or too-early number stops here with a toast, so the confirm dialog never
        // appears.
        if (!checkPhoneSendable(phoneEdit.getText().toString())) {
            return;
        }
        getSendVoiceDialog().show();
    }

    /**
     * 比较两次发送是否过快
     *
     * @param number 手机号
     * @return 是否可以继续发送
     */
    private boolean checkPhoneSendable(String number) {
        if (TextUtils.isEmpty(number)) {
            ToastUtil2.getInstance().show(R.string.login_input_phone_number);
            return false;
        }
        // Requires exactly 11 characters.
        if (number.length() != 11) {
            ToastUtil2.getInstance().show(R.string.login_input_phone_number_valid);
            return false;
        }

        // The first request for any number records the current time and is allowed.
        if (sentTimes == null) {
            sentTimes = new HashMap<>();
            sentTimes.put(number, SystemClock.elapsedRealtime());
            return true;
        }

        Long last = sentTimes.get(number);
        if (last == null) {
            sentTimes.put(number, SystemClock.elapsedRealtime());
            return true;
        }

        // After a voice success the stored time lies in the future, so the difference stays
        // negative until then. For example, with 60 seconds stored, a retry 20 seconds later gives
        // -40000 and is refused with a toast.
        boolean can = SystemClock.elapsedRealtime() - last >= 0;
        if (!can) {
            ToastUtil2.getInstance().show(R.string.login_voice_repetition_reminder);
        }
        return can;
    }

    private LoginVoiceDialog getSendVoiceDialog() {
        if (voiceDialog == null) {
            // Created once; each confirm reads the phone text current at that moment, not when the
            // dialog was built.
            voiceDialog = LoginVoiceDialog.create(getContext()).setListener(new LoginVoiceDialog.OnVoiceDialogListener() {
                @Override
                public void onConfirm() {
                    String phone = phoneEdit.getText().toString();
                    voicePhone = phone;
                    StatisticsInitializer.trackClick("Login_SpeechIdentify", "Login_SpeechIdentify");
                    LoginTracker.trackVoiceCodeConfirm();
                    presenter.sendVoiceCode(phone, safeKey);
                }

                @Override
                public void onCancel() {
                    LoginTracker.trackVoiceCodeCancel();
                }
            });
        }
        return voiceDialog;
    }

    private CaptchaCallback presenterListener = new CaptchaCallback() {
        @Override
        public void showProgress() {
            LoadingDialog.show(getContext(), "", false, null);
        }

        @Override
        public void hideProgress() {
            LoadingDialog.dismissIfShowing();
        }

        @Override
        public void onFailure(int errorCode, String error) {
            ToastUtil2.getInstance().show(error);
        }

        @Override
        public void onSmsFail(int errorCode, String error) {
        }

        @Override
        public void onVoiceFail(int errorCode, String error) {
            LoginTracker.trackVoiceCodeFailed(error);
            // A failure records the time only when no map exists yet.
            if (sentTimes == null) {
                sentTimes = new HashMap<>();
                sentTimes.put(voicePhone, SystemClock.elapsedRealtime());
            }
        }
    };

    private CaptchaContracts.CaptchaListener smsCallback = new CaptchaContracts.CaptchaListener() {
        @Override
        public void getSmsCode() {
            // On SMS success, send is disabled and the countdown started before focus moves to the
            // code field.
            setSendEnabled(false);
            countDownTimer.start();//倒计时
            codeEdit.requestFocus();
            ToastUtil2.getInstance().show(getContext().getResources().getString(R.string.toast_send_code_success));
        }

        @Override
        public void getVoiceSuccess(String phone, int seconds) {
            ToastUtil2.getInstance().show(getContext().getResources().getString(R.string.toast_send_code_success));
            LoginTracker.trackVoiceCodeSuccess();
            if (sentTimes == null) {
                sentTimes = new HashMap<>();
            }
            // seconds is converted to milliseconds before being added, so checkPhoneSendable
            // blocks this number for that long.
            sentTimes.put(phone, SystemClock.elapsedRealtime() + seconds * 1000);
        }
    };
    private CodeTipDialog getTipDialog() {
        if (tipDialog == null) {
            tipDialog = new CodeTipDialog(getContext());
        }
        return tipDialog;
    }

    private void setSendEnabled(boolean enable) {
        // Text color and the enabled flag change together, so the look always matches
        // clickability.
        sendButton.setTextColor(getResources().getColor(enable ? R.color.primary : R.color.edit_hint_text_color));
        sendButton.setEnabled(enable);
    }

    private View.OnFocusChangeListener focusListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                String eventId = null;
                int id = v.getId();
                if (id == R.id.et_phone) {
                    eventId = "Login_inputnumber";
                } else if (id == R.id.et_code) {
                    eventId = "Login_inputIdentifyCode";
                }
                if (!TextUtils.isEmpty(eventId)) {
                    StatisticsInitializer.trackClick(eventId, eventId);
                }
            }
        }
    };

    /**
     * An empty phone is ignored. When show is true, the field is locked and its clear icon
     * replaced by an empty GradientDrawable.
     */
    public void setPhone(String phone, boolean show) {
        if (TextUtils.isEmpty(phone)) {
            return;
        }
        phoneEdit.setText(phone);
        phoneEdit.setEnabled(!show);
        if (show) {
            phoneEdit.setClearDrawable(new GradientDrawable());
        }
    }

    private TextWatcher inputWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Below 11 characters both buttons are off. At 11 or more, login needs a non-empty
            // code and send waits for the countdown to end.
            int mobileLen = phoneEdit.getText().length();
            if (mobileLen < 11) {
                loginButton.setEnabledStyle(false);
                setSendEnabled(false);
            } else {
                loginButton.setEnabledStyle(codeEdit.getText().length() > 0);
                setSendEnabled(!counting);
            }
        }
    };

    public void clearInputFocus() {
        if (phoneEdit != null) {
            phoneEdit.clearFocus();
        }
        if (codeEdit != null) {
            codeEdit.clearFocus();
        }
    }

    public void hideClearIcon() {
        phoneEdit.setClearIconVisible(false);
    }

    /**
     * 登录点击事件
     */
    public interface LoginListener {
        void onLogin(String phone, String code);

        boolean isAgreed();
    }

    /**
     * Runs 60000 ms with 1000 ms ticks; a tick with 45000 ms left shows 45 followed by the resend
     * label.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Guards ticks that arrive while sendButton is still unset.
            if (sendButton == null) {
                return;
            }
            sendButton.setText((millisUntilFinished / 1000) + getContext().getResources().getString(R.string.label_login_resend));
            counting = true;
        }

        @Override
        public void onFinish() {
            // On finish the text is reset and send re-enabled whatever the phone field currently
            // holds.
            sendButton.setText(R.string.again_send_code);
            setSendEnabled(true);
            counting = false;
        }
    };


}
