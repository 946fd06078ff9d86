/*
 * Shows a dialog that asks for an SMS verification code and submits it to unbind the health wallet
 * of the current user. onCreate builds two presenters. The captcha handler sends a code to the
 * user's phone, and the unbind presenter posts the typed code along with the builder's code value.
 * After a code is sent, a 60-second countdown locks the resend button. A successful unbind reports
 * the builder's type to its listener and closes the dialog, and dismissing cancels both the
 * pending captcha and the countdown.
 */
package com.pa.health.tabmine.setting.account;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.base.widget.LoadingHelper;
import com.pa.health.PAHApplication;
import com.pa.health.R;
import com.pa.health.lib.common.bean.User;
import com.cylevo.captcha.CaptchaCallback;
import com.cylevo.captcha.CaptchaContracts;
import com.cylevo.captcha.GeetestCaptchaHandler;
import com.cylevo.util.DensityUtil2;
import com.cylevo.util.KeyboardUtil;
import com.cylevo.util.ToastUtil2;
import com.pingan.spartasdk.SpartaHandler;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

/**
 * Serves as the view for both presenters, so their progress, success and failure callbacks all
 * land here and share one loading overlay.
 */
public class SendCodeDialog extends Dialog
        implements AccountContract.UnbindHealthWalletView, CaptchaContracts.CaptchaListener, CaptchaCallback {
    private Builder builder;
    private User user;
    private TextView phoneText;
    private TextView sendCodeView;
    private TextView submitView;
    private EditText codeEdit;
    private CaptchaContracts.CaptchaPresenter smsPresenter;
    private AccountContract.UnbindHealthWalletPresenter loginPresenter;
    private CountDownTimer resendTimer;
    private View dialogView;
    private Activity activity;
    private LoadingHelper loadingHelper;
    /**
     * Read from SpartaHandler once in onCreate and sent with every code request; it stays empty if
     * that read throws.
     */
    private String spartaResponse = "";

    private SendCodeDialog(@NonNull Context context) {
        super(context, R.style.commonDialog);
        // Counts down 60 s in 1 s ticks. The callbacks read activity only when they fire, and the
        // Builder constructor assigns it right after this constructor returns, before the timer
        // can be started.
        resendTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (sendCodeView == null) {
                    return;
                }
                // Integer division drops the remainder, so 45300 ms left shows 45 followed by the
                // resend label.
                sendCodeView.setText(millisUntilFinished / 1000 + activity.getString(R.string.label_login_resend));
            }

            @Override
            public void onFinish() {
                // Restores the button once the minute has elapsed, so the user can request another
                // code.
                sendCodeView.setText(R.string.again_send_code);
                sendCodeView.setEnabled(true);
                sendCodeView.setTextColor(activity.getResources().getColor(R.color.primary));
            }
        };
    }

    /**
     * This is the only constructor build() uses. It runs the Context constructor with the
     * builder's activity, then keeps the builder for cancelable, type, code and listener.
     */
    private SendCodeDialog(Builder builder) {
        this(builder.activity);
        this.builder = builder;
        activity = this.builder.activity;
    }

    public static Builder createBuilder(Activity activity) {
        return new Builder(activity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dialogView = View.inflate(getContext(), R.layout.dialog_send_code, null);
        setContentView(dialogView);

        // The response is read once here and reused on every send click, so repeated sends carry
        // the same value.
        SpartaHandler spartaHandler = new SpartaHandler(getContext().getApplicationContext());
        spartaResponse = "";
        try {
            spartaResponse = spartaHandler.getResponsed();
        } catch (Exception e) {
            e.printStackTrace();
        }
        loadingHelper = new LoadingHelper(dialogView);
        smsPresenter = new GeetestCaptchaHandler(this, this, activity);
        loginPresenter = new UnbindHealthWalletPresentImpl(this);
        phoneText = findViewById(R.id.tv_phone);
        codeEdit = findViewById(R.id.edit_code);
        sendCodeView = findViewById(R.id.tv_send_code);
        submitView = findViewById(R.id.tv_submit);

        user = PAHApplication.getInstance().getCurrentUser();

        // Without a builder, a user or a phone number, setup stops here. The phone field stays
        // blank, submit is not disabled, and no click or text listeners are attached, so none of
        // the buttons act.
        if (builder == null || user == null || TextUtils.isEmpty(user.getPhone())) {
            return;
        }
        setCancelable(builder.isCancelable());
        phoneText.setText(DensityUtil2.formatPhone(user.getPhone()));
        // Submit starts disabled; the text watcher below re-enables it once the code field holds
        // at least one character.
        disableSubmit();

        sendCodeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, SendCodeDialog.class);
                if (smsPresenter != null) {
                    // Passes the builder's code, or "2" when there is no builder, together with
                    // the phone and the Sparta response.
                    smsPresenter.requestSmsCaptcha(user.getPhone(), builder != null ? builder.code : "2", spartaResponse);
                }
            }
        });

        submitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, SendCodeDialog.class);
                // Hides the keyboard, then submits the typed code with the same code value used
                // for the SMS request.
                KeyboardUtil.hideSoftKeyboard(getContext(), codeEdit);
                if (loginPresenter != null) {
                    loginPresenter.unbindHealthWallet(codeEdit.getText().toString(), builder != null ? builder.code : "2");
                }
            }
        });

        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, SendCodeDialog.class);
                dismiss();
            }
        });

        codeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // do nothing
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // do nothing
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateSubmitState();
            }
        });
    }

    @Override
    public void show() {
        super.show();
        adjustWindow();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (smsPresenter != null) {
            smsPresenter.cancelCaptcha();
        }
        if (resendTimer != null) {
            resendTimer.cancel();
        }
    }

    /**
     * Any exception while sizing is printed, and the dialog keeps its default width.
     */
    private void adjustWindow() {
        try {
            Window window = getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = computeDialogWidth();
            window.setGravity(Gravity.CENTER);
            window.setAttributes(lp);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Scales the screen width in pixels by 300/360. For example, a 1080 px display gives 1080 *
     * 300 / 360 = 900 px, and a 720 px one gives 600 px.
     */
    private int computeDialogWidth() {
        Point p = new Point();
        Display display = activity.getWindowManager().getDefaultDisplay();
        display.getSize(p);
        float REFERENCE_WIDTH = 300f;
        float REFERENCE_DENSITY = 360f;
        return (int) (p.x * REFERENCE_WIDTH / REFERENCE_DENSITY);
    }

    private void disableSubmit() {
        submitView.setTextColor(activity.getResources().getColor(R.color.login_text_color_disable));
        submitView.setEnabled(false);
    }

    /**
     * Any non-empty input enables submit in white, and clearing the field restores the disabled
     * colour; no length or digit check is made.
     */
    private void updateSubmitState() {
        if (codeEdit.getText().length() > 0) {
            submitView.setTextColor(Color.WHITE);
            submitView.setEnabled(true);
        } else {
            submitView.setTextColor(activity.getResources().getColor(R.color.login_text_color_disable));
            submitView.setEnabled(false);
        }
    }

    @Override
    public void getVoiceSuccess(String status, int type) {
        // not use
    }

    /**
     * Switches to the sent-code state. It greys out and disables the send button and starts the
     * countdown, whose onFinish re-enables it. It also focuses the code field and clears the
     * loading overlay.
     */
    @Override
    public void getSmsCode() {
        sendCodeView.setEnabled(false);
        sendCodeView.setTextColor(activity.getResources().getColor(R.color.edit_hint_text_color));
        resendTimer.start();
        codeEdit.requestFocus();
        hideProgress();
        ToastUtil2.getInstance().showToast(activity.getString(R.string.toast_send_code_success));
    }

    @Override
    public void onSmsFail(int type, String msg) {
        // not use
    }

    @Override
    public void onVoiceFail(int type, String msg) {
        // not use
    }

    @Override
    public void showProgress() {
        if (loadingHelper != null) {
            loadingHelper.showLoading();
        }
    }

    @Override
    public void hideProgress() {
        if (loadingHelper != null) {
            loadingHelper.hideLoading();
        }
    }

    @Override
    public void onFailure(int type, String msg) {
        ToastUtil2.getInstance().showToast(msg);
    }

    @Override
    public void onUnbindSuccess() {
        if (builder != null && builder.getListener() != null) {
            builder.getListener().onAuthSuccess(builder.type);
        }
        dismiss();
    }

    @Override
    public void onUnbindFailed(String msg) {
        ToastUtil2.getInstance().showToast(msg);
    }

    @Override
    public void showLoadingView() {
        showProgress();
    }

    @Override
    public void hideLoadingView() {
        hideProgress();
    }

    public interface AuthSuccessListener {
        void onAuthSuccess(int type);
    }

    /**
     * Collects options before build(). setType(1) also sets code to "2", while other types leave
     * code as it was.
     */
    public static class Builder {
        private int type;
        private boolean cancelable;
        private Activity activity;
        private AuthSuccessListener listener;
        private String code;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setType(int type) {
            this.type = type;
            if (this.type == 1) {
                code = "2";
            }
            return this;
        }

        public boolean isCancelable() {
            return cancelable;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public AuthSuccessListener getListener() {
            return listener;
        }

        public Builder setListener(AuthSuccessListener listener) {
            this.listener = listener;
            return this;
        }

        public SendCodeDialog build() {
            return new SendCodeDialog(this);
        }
    }
}
