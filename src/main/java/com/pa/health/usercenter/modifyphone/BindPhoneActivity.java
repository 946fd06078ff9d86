/*
 * A screen for binding a new phone number. The user types the new number and an SMS code, requests
 * the code through a captcha handler and then submits both to the presenter. onCreate runs
 * initTitle, initData and initListeners in that order. initData reads a device response and
 * creates smsSender and presenter. initListeners caches the login user and adds text watchers that
 * recompute the button states. After a code is sent, a 60-second timer relabels the get-code
 * button, and isCountingDown stops setStateButton from reviving it meanwhile. On a result of 1,
 * success saves the new phone and any new token. onDestroy cancels the timer and the captcha work.
 */
package com.pa.health.usercenter.modifyphone;

import android.content.DialogInterface;
import android.graphics.Color;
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
import com.health.sp.AppPrefs;
import com.pa.health.lib.common.bean.Login;
import com.pa.health.lib.common.bean.User;
import com.pa.health.usercenter.R;
import com.pa.health.usercenter.R2;
import com.pa.health.usercenter.bean.BindPhoneInfo;
import com.pa.health.usercenter.cache.LoginHelper;
import com.cylevo.app.BaseActivity;
import com.cylevo.captcha.CaptchaCallback;
import com.cylevo.captcha.CaptchaContracts;
import com.cylevo.captcha.GeetestCaptchaHandler;
import com.cylevo.util.KeyboardUtil;
import com.cylevo.util.ToastUtil2;
import com.cylevo.widget.DialogFactory;
import com.pingan.spartasdk.SpartaHandler;

@Route(path = "/usercenter/bindNewPhone", name = "绑定手机号")
public class BindPhoneActivity extends BaseActivity implements BindPhoneContract.BindPhoneView, CaptchaContracts.CaptchaListener, CaptchaCallback {

    /**
     * 60 * 1000 ms gives a 60 s countdown with one tick per second.
     */
    public static final long COUNT_MILLIS = 60 * 1000;
    public static final long INTERVAL_MILLIS = 1000;
    /**
     * The minimum length for etPhone in setStateButton: at 10 characters both buttons stay off,
     * and at 11 get-code can turn on.
     */
    public static final int PHONE_NUMBER_LENGHT = 11;
    @BindView(R2.id.et_phone)
    EditText etPhone;
    @BindView(R2.id.et_unbind)
    EditText etUnbind;
    @BindView(R2.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R2.id.btn_commit)
    TextView btnCommit;

    @Autowired(name = "phone_num", desc = "手机号")
    protected String phoneNumber;
    private boolean isCountingDown = false;
    /**
     * Created together with the activity; getSmsCode starts it, and onDestroy cancels it and sets
     * it to null.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(COUNT_MILLIS, INTERVAL_MILLIS) {
        @Override
        public void onTick(long millisUntilFinished) {
            // A tick may arrive after the view field is cleared, and the early return keeps it
            // from touching a null view.
            if (tvGetCode == null) {
                return;
            }
            // Integer division truncates, so 59400 ms left shows 59 in front of the resend text.
            tvGetCode.setText(millisUntilFinished / 1000 + getString(R.string.usercenter_login_resend));
            // The flag is set on each tick rather than at start, so the first tick marks the
            // countdown as running.
            isCountingDown = true;
        }

        @Override
        public void onFinish() {
            tvGetCode.setText(R.string.usercenter_again_send_code);
            tvGetCode.setEnabled(true);
            tvGetCode.setTextColor(getResources().getColor(R.color.primary));
            // Clearing the flag lets the next setStateButton call recolor the get-code button and
            // make it clickable again.
            isCountingDown = false;
        }
    };
    private BindPhoneContract.BindPhonePresenter presenter;
    private CaptchaContracts.CaptchaPresenter smsSender;
    /**
     * Read once in initData and left empty if SpartaHandler throws. It is sent with both the SMS
     * request and the bind call.
     */
    private String deviceResponse;
    /**
     * The cached login user; success writes the new phone onto it and saves it back through
     * LoginHelper.
     */
    private User user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.usercenter_activity_bind);
        initTitle();
        initData();
        initListeners();
    }

    private void initListeners() {
        user = LoginHelper.getUser();
        etPhone.setInputType(InputType.TYPE_CLASS_PHONE);
        etUnbind.setInputType(InputType.TYPE_CLASS_PHONE);
        etPhone.addTextChangedListener(new TextWatcher() {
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
        // Applies the disabled look right away, since the watchers only fire on later edits.
        initStateButton();
    }

    private void initData() {
        SpartaHandler sparta = new SpartaHandler(getApplicationContext());
        deviceResponse = "";
        try {
            // A failure is printed and swallowed, so the screen still opens with an empty device
            // response.
            deviceResponse = sparta.getResponsed();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reads the old number straight from the intent; with no "phone_num" extra it is null.
        phoneNumber = getIntent().getStringExtra("phone_num");
        // The handler gets this activity as context, listener and callback, so results come back
        // through this class's overridden captcha methods.
        smsSender = new GeetestCaptchaHandler(this, this, this);
        presenter = new BindPhonePresenterImpl(this);
    }

    private void initTitle() {
        setTitleBar(R.string.usercenter_title_bind_phone, mBackClickListener);
    }

    @OnClick({R2.id.tv_get_code, R2.id.btn_commit})
    public void onViewClicked(View view) {
        int id = view.getId();
        // Only emptiness is checked here; setStateButton also keeps the button non-clickable below
        // 11 characters.
        if (id == R.id.tv_get_code) {
            if (TextUtils.isEmpty(etPhone.getText().toString())) {
                ToastUtil2.getInstance(this).show(getString(R.string.usercenter_input_phone_number));
                return;
            }
            if (smsSender != null) {
                // The code goes to the new number typed in etPhone, not to phoneNumber from the
                // intent.
                smsSender.requestSmsCaptcha(etPhone.getText().toString(), "6", deviceResponse);
            }
        } else if (id == R.id.btn_commit) {
            if (TextUtils.isEmpty(etPhone.getText().toString())) {
                ToastUtil2.getInstance(this).show(getString(R.string.usercenter_input_phone_number));
                return;
            }
            if (TextUtils.isEmpty(etUnbind.getText().toString())) {
                ToastUtil2.getInstance(this).show(getString(R.string.usercenter_input_code));
                return;
            }
            // Passes the old number from the intent, the trimmed code, the trimmed new number and
            // the device response.
            presenter.bindPhone(phoneNumber, etUnbind.getText().toString().trim(), etPhone.getText().toString().trim(), deviceResponse);
        }
    }

    @Override
    public void getSmsCode() {
        countDownTimer.start();
        // setEnabled(false) blocks clicks even when setStateButton later marks the view clickable;
        // only onFinish enables it again.
        tvGetCode.setEnabled(false);
        tvGetCode.setTextColor(getResources().getColor(R.color.usercenter_edit_hint_text_color));
        etUnbind.requestFocus();
        KeyboardUtil.showSoftKeyboard(this, etUnbind);
        // Hides any loading view that was shown while the request was pending.
        hideProgress();
        ToastUtil2.getInstance(this).show(getString(R.string.usercenter_toast_send_code_success));
    }

    @Override
    public void getVoiceSuccess(String callID, int captchaSource) {

    }

    @Override
    public void onFailure(int captchaSource, String failMsg) {
        ToastUtil2.getInstance(mContext).show(failMsg);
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
    public void success(BindPhoneInfo bindPhoneInfo) {
        // Only a result of 1 counts as success. Any other value shows the returned message in a
        // dialog and keeps the screen open.
        if (1 == bindPhoneInfo.getResult()) {
            ToastUtil2.getInstance(this).show(getString(R.string.usercenter_agent_bound_success));
            user.setPhone(etPhone.getText().toString().trim());
            LoginHelper.setUser(user);
            // 更新token
            if (!TextUtils.isEmpty(bindPhoneInfo.getAccessToken())) {
                // A null or empty token leaves both the preference and the saved Login unchanged.
                // A new token is written to both, so the two stay in step.
                AppPrefs.setCurrentUserToken(bindPhoneInfo.getAccessToken());
                Login login = LoginHelper.getLogin();
                login.setAccessToken(bindPhoneInfo.getAccessToken());
                LoginHelper.setLogin(login);
            }
            // Runs only after the user and any new token are saved, and the screen closes right
            // after.
            new SessionManager(this).refresh();
            finish();
        } else {
            DialogFactory.getInstance().showIKnowDialog(this, (String) null,
                    bindPhoneInfo.getReturnMsg(),
                    getString(R.string.usercenter_bind_dialog_btn_know),
                    (View.OnClickListener) null,
                    (DialogInterface.OnDismissListener) null);
        }

    }

    @Override
    public void failure(String msg) {
        ToastUtil2.getInstance(mContext).show(msg);
    }


    /**
     * Starting state: both buttons are grey and non-clickable.
     */
    public void initStateButton() {
        btnCommit.setTextColor(mContext.getResources().getColor(R.color.usercenter_login_text_color_disable));
        btnCommit.setClickable(false);
        tvGetCode.setTextColor(getResources().getColor(R.color.usercenter_edit_hint_text_color));
        tvGetCode.setClickable(false);
    }

    public void setStateButton() {
        // Under 11 characters both buttons are off, even during a countdown. Otherwise commit
        // turns on only when a code is entered, and get-code turns on unless the timer is running.
        // Example: 11 digits and an empty code gives commit off and get-code on.
        if (etPhone.getText().length() < PHONE_NUMBER_LENGHT) {
            btnCommit.setTextColor(mContext.getResources().getColor(R.color.usercenter_login_text_color_disable));
            btnCommit.setClickable(false);
            tvGetCode.setTextColor(getResources().getColor(R.color.usercenter_edit_hint_text_color));
            tvGetCode.setClickable(false);
        } else {
            if (etUnbind.getText().length() > 0) {
                btnCommit.setTextColor(Color.WHITE);
                btnCommit.setClickable(true);
                if (!isCountingDown) {
                    tvGetCode.setTextColor(getResources().getColor(R.color.primary));
                    tvGetCode.setClickable(true);
                }
            } else {
                btnCommit.setTextColor(mContext.getResources().getColor(R.color.usercenter_login_text_color_disable));
                btnCommit.setClickable(false);
                if (!isCountingDown) {
                    tvGetCode.setTextColor(getResources().getColor(R.color.primary));
                    tvGetCode.setClickable(true);
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops ticks from reaching the views of a destroyed screen.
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
