/*
 * A screen that confirms the currently bound phone before a new one is bound. It shows the number
 * masked, sends an SMS code to it and submits the typed code to the presenter. onCreate calls
 * initTitle, initData and initListeners in that order. After a code is sent, a 60-second timer
 * relabels the get-code button. On success it opens the bind-new-phone route with the same
 * phone_num and finishes, so BindPhoneActivity receives the old number. onDestroy cancels the
 * timer and the captcha work.
 */
package com.pa.health.usercenter.modifyphone;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.pa.health.usercenter.R;
import com.pa.health.usercenter.R2;
import com.cylevo.app.BaseActivity;
import com.cylevo.captcha.CaptchaCallback;
import com.cylevo.captcha.CaptchaContracts;
import com.cylevo.captcha.GeetestCaptchaHandler;
import com.cylevo.util.DensityUtil2;
import com.cylevo.util.KeyboardUtil;
import com.cylevo.util.ToastUtil2;
import com.pingan.spartasdk.SpartaHandler;

@Route(path = "/usercenter/unbindPhone", name = "解绑手机号")
public class UnbindPhoneActivity extends BaseActivity implements UnbindPhoneContract.UnbindPhoneView, CaptchaContracts.CaptchaListener, CaptchaCallback {
    @BindView(R2.id.tv_phone_one)
    TextView tvPhoneOne;
    @BindView(R2.id.et_unbind)
    EditText etUnbind;
    @BindView(R2.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R2.id.btn_commit)
    TextView btnCommit;

    @Autowired(name = "phone_num", desc = "手机号")
    protected String phoneNumber;
    public static final long COUNT_MILLIS = 60 * 1000;
    public static final long INTERVAL_MILLIS = 1000;

    /**
     * No flag tracks the countdown here, unlike in BindPhoneActivity, because setStateButton on
     * this screen never changes tvGetCode.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(COUNT_MILLIS, INTERVAL_MILLIS) {
        @Override
        public void onTick(long millisUntilFinished) {
            if (tvGetCode == null) {
                return;
            }
            // Integer division truncates, so 42300 ms left shows 42 in front of the resend text.
            tvGetCode.setText(millisUntilFinished / 1000 + getString(R.string.usercenter_login_resend));
        }

        @Override
        public void onFinish() {
            tvGetCode.setText(R.string.usercenter_again_send_code);
            tvGetCode.setEnabled(true);
            tvGetCode.setTextColor(getResources().getColor(R.color.primary));
        }
    };
    private String deviceResponse;

    private UnbindPhoneContract.UnbindPhonePresenter presenter;
    private CaptchaContracts.CaptchaPresenter smsSender;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.usercenter_activity_unbind_phone);
        initTitle();
        initData();
        initListeners();
    }

    private void initListeners() {
        etUnbind.setInputType(InputType.TYPE_CLASS_PHONE);
        etUnbind.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                setStateButton();
            }
        });
        initStateButton();
    }

    private void initData() {
        SpartaHandler sparta = new SpartaHandler(getApplicationContext());
        deviceResponse = "";
        try {
            deviceResponse = sparta.getResponsed();
        } catch (Exception e) {
            e.printStackTrace();
        }
        phoneNumber = getIntent().getStringExtra("phone_num");
        // maskPhone receives whatever the intent held, including null when no extra was passed.
        tvPhoneOne.setText(DensityUtil2.maskPhone(phoneNumber));
        smsSender = new GeetestCaptchaHandler(this, this, this);
        presenter = new UnbindPhonePresenterImpl(this);
    }

    private void initTitle() {
        setTitleBar(R.string.usercenter_title_unbind_phone, mBackClickListener);
    }

    @OnClick({R2.id.tv_get_code, R2.id.btn_commit})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.tv_get_code) {
            if (smsSender != null) {
                // There is no input check, because the code is sent to phoneNumber from the intent
                // and not to anything typed.
                smsSender.requestSmsCaptcha(phoneNumber, "5", deviceResponse);
            }
        } else if (id == R.id.btn_commit) {
            // Guards the click path; setStateButton separately keeps the button non-clickable
            // under 6 characters.
            if (TextUtils.isEmpty(etUnbind.getText().toString())) {
                ToastUtil2.getInstance(this).show(getString(R.string.usercenter_input_code));
                return;
            }
            // Passes the code as typed, without the trim the bind screen applies.
            presenter.unbindPhone(phoneNumber, etUnbind.getText().toString());
        }
    }


    @Override
    public void getSmsCode() {
        countDownTimer.start();
        // setEnabled(false) blocks clicks until onFinish enables the button again; nothing else on
        // this screen changes that.
        tvGetCode.setEnabled(false);
        tvGetCode.setTextColor(getResources().getColor(R.color.usercenter_edit_hint_text_color));
        etUnbind.requestFocus();
        KeyboardUtil.showSoftKeyboard(this, etUnbind);
        hideProgress();
        ToastUtil2.getInstance().show(getString(R.string.usercenter_toast_send_code_success));
    }

    @Override
    public void getVoiceSuccess(String callID, int captchaSource) {

    }

    @Override
    public void onSmsFail(int captchaSource, String failMsg) {

    }

    @Override
    public void onVoiceFail(int captchaSource, String failMsg) {

    }

    @Override
    public void showProgress() {
        showLoadingView();
    }

    @Override
    public void hideProgress() {
        dismissLoadingView();
    }

    @Override
    public void success() {
        // Hands the old number to the bind screen under the extra name it reads. finish removes
        // this screen, so pressing back does not return to it.
        ARouter.getInstance().build("/usercenter/bindNewPhone")
                .withString("phone_num", phoneNumber)
                .navigation();
        finish();
    }

    @Override
    public void failure(String msg) {
        ToastUtil2.getInstance(mContext).show(msg);
    }

    @Override
    public void onFailure(int captchaSource, String failMsg) {
        ToastUtil2.getInstance(mContext).show(failMsg);
    }

    /**
     * Commit starts grey and non-clickable; tvGetCode is left as the layout defines it.
     */
    public void initStateButton() {
        btnCommit.setTextColor(mContext.getResources().getColor(R.color.usercenter_login_text_color_disable));
        btnCommit.setClickable(false);
    }

    public void setStateButton() {
        // The threshold is 6 characters: with 5 commit stays off, and with 6 or more it turns
        // white and clickable.
        if (etUnbind.getText().length() < 6) {
            btnCommit.setTextColor(mContext.getResources().getColor(R.color.usercenter_login_text_color_disable));
            btnCommit.setClickable(false);
        } else {
            btnCommit.setTextColor(mContext.getResources().getColor(R.color.white));
            btnCommit.setClickable(true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops ticks from reaching this screen after it is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        if (smsSender != null) {
            // Cancels captcha work started through smsSender for this screen.
            smsSender.cancelCaptcha();
        }
    }
}
