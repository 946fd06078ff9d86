/*
 * Identity check screen: the user types a code into a split input, and the confirm button enables
 * once the code has at least six characters. Confirming hands the code to VerifyIdPresenterImpl.
 * The answer arrives through verifyCallback, which closes the screen with RESULT_OK on success, or
 * closes it with no result set on failure. Skipping, by button or by the back key, is tracked and
 * also closes the screen without a result.
 */
package com.pa.health.login.verifyid;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.base.mvp.BaseActivity;
import com.base.mvp.Presenter;
import com.pa.health.login.R;
import com.pa.health.login.helper.LoginTracker;
import com.pa.health.login.view.LoginBtnView;
import com.cylevo.util.ToastUtil2;
import com.cylevo.view.customEditText.OnInputListener;
import com.cylevo.view.customEditText.SplitEditTextView;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

/**
 * 身份验证
 */
@Route(name = "身份验证", path = "/loginGroup/verifyID")
public class VerifyIdActivity extends BaseActivity<VerifyIdContract.VerifyIdPresenter> {
    private LoginBtnView loginButton;
    /**
     * Holds the current input when it has six or more characters. Shortening the text below that
     * clears this field.
     */
    private String inputCode;

    /**
     * Bridges presenter callbacks to this activity; the loading calls go to the activity's own
     * loading view.
     */
    private VerifyIdContract.VerifyIdView verifyCallback = new VerifyIdContract.VerifyIdView() {
        @Override
        public void onVerifySuccess(VerifyIdBean response) {
            LoginTracker.trackIdentityTestResult(true);
            // The toast shows the server's desc only when a response body came back; RESULT_OK is
            // set either way.
            if (response != null) {
                ToastUtil2.getInstance().showToast(response.getDesc());
            }
            setResult(RESULT_OK);
            finish();
        }

        @Override
        public void onVerifyFailure(String msg) {
            LoginTracker.trackIdentityTestResult(false);
            ToastUtil2.getInstance().showDuration(msg, Toast.LENGTH_LONG);
            // Failure ends the screen without setResult, so the caller sees the default cancelled
            // result, the same as after a skip.
            finish();
        }

        @Override
        public void showLoadingView() {
            VerifyIdActivity.this.showLoadingView();
        }

        @Override
        public void hideLoadingView() {
            VerifyIdActivity.this.hideLoadingView();
        }
    };

    @Override
    protected int getlayoutId() {
        return R.layout.login_activity_verify_id;
    }

    @Override
    protected Presenter createPresenter() {
        return new VerifyIdPresenterImpl(new VerifyIdModelImpl(), verifyCallback);
    }

    @Override
    public void initView() {
        TextView skipButton = findViewById(R.id.tv_not_verify_btn);
        SplitEditTextView inputField = findViewById(R.id.v_input);
        loginButton = findViewById(R.id.tv_confirm);

        // Starts disabled; only onInputChanged turns it on.
        loginButton.setEnabledStyle(false);
        // Both listener methods run the same check, so the button state follows every edit, not
        // only completion.
        inputField.setOnInputListener(new OnInputListener() {
            @Override
            public void onInputComplete(String inputText) {
                onInputChanged(inputText);
            }

            @Override
            public void onInputChange(String inputText) {
                onInputChanged(inputText);
            }
        });

        skipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, VerifyIdActivity.class);
                LoginTracker.trackIdVerifySkip();
                finish();
            }
        });

        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, VerifyIdActivity.class);
                LoginTracker.trackIdVerifyConfirm();
                submitVerifyId();
            }
        });
    }

    private void onInputChanged(String inputText) {
        // For example, "12345" has length 5, so the button disables and inputCode becomes null;
        // "123456" enables the button and stores the text.
        boolean enabled = !TextUtils.isEmpty(inputText) && inputText.length() >= 6;
        loginButton.setEnabledStyle(enabled);
        if (enabled) {
            inputCode = inputText;
        } else {
            inputCode = null;
        }
    }

    @Override
    public void onBackPressed() {
        // A back press is tracked as a skip, like the skip button.
        LoginTracker.trackIdVerifySkip();
        super.onBackPressed();
    }

    private void submitVerifyId() {
        // Repeats the six-character rule. Since inputCode is only set while that rule passes, this
        // stops a submit while the shown input is too short.
        if (TextUtils.isEmpty(inputCode) || inputCode.length() < 6) {
            return;
        }
        mPresenter.verifyId(inputCode);
    }
}
