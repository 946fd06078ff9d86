/*
 * Unlock screen for a logged-in user, offering pattern entry and, when enabled for that phone,
 * fingerprint. A wrong pattern increments the error count stored in preferences and shows the
 * attempts left. Once five errors are reached, a non-cancelable dialog offers logging in again;
 * this logs out through the presenter and then clears the stored lock. A correct pattern reports
 * code 0 and a fingerprint success reports code 2 to the listener. Fingerprint authentication
 * restarts whenever the fragment becomes visible again and is cancelled when its view is
 * destroyed.
 */
package com.pa.health.patternlock;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.health.sp.AppPrefs;
import com.base.image.ImageLoader;
import com.pa.fingerprint.FingerprintHelper;
import com.pa.health.lib.common.bean.User;
import com.pa.health.lib.component.app.AppInterfaceProvider;
import com.pa.health.lib.component.pattern.PatternCallbackProvider;
import com.cylevo.bean.PatternLockBean;
import com.cylevo.logout.LogoutContracts;
import com.cylevo.logout.LogoutPresenterImpl;
import com.cylevo.util.StringUtils2;
import com.cylevo.util.ToastUtil2;
import com.cylevo.widget.DialogFactory;
import com.ixreza.agent.android.harvest.crash.CrashTrail;
import com.ixreza.agent.android.instrumentation.Instrumented;

/**
 * 手势登录页.
 */
@Instrumented
public class PatternUnlockFragment extends BasePatternLockFragment implements View.OnClickListener, LogoutContracts.LogoutView {
    /**
     * 接口协议实体对象.
     */
    private PatternCallbackProvider callbackProvider = PatternLockHelper.getCallbackProvider();

    TextView phoneText;
    ImageView avatarView;
    /**
     * 操作反馈dialog.
     */
    private Dialog dialog;
    /**
     * 重新登录按钮.
     */
    private TextView reloginView;

    private AppInterfaceProvider appProvider = PatternLockHelper.getAppProvider();
    /**
     * Created in onActivityCreated; onClick skips the logout request while it is null.
     */
    private LogoutContracts.LogoutPresenter logoutPresenter;
    /**
     * Created lazily by startFingerprint and reused after that; cancelled in onDestroyView.
     */
    private FingerprintHelper fingerprintManager;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Inflated without a parent; onActivityCreated looks up all the views of this screen
        // through this field.
        contentView = LayoutInflater.from(context).inflate(R.layout.lock_fragment_pattern_unlock, null);
        return contentView;
    }

    @Override
    protected void onPatternEntered(String passwordStr) {
        super.onPatternEntered(passwordStr);
        // Without a logged-in user the drawing is discarded, and no count or tracking happens.
        if (!appProvider.isLoggedIn()) {
            lockView.clearPattern();
            return;
        }
        if (!TextUtils.equals(password, passwordStr)) {
            PatternLockTracker.trackPatternFailure();
            showLoading3();
            // The count lives in preferences, so it survives leaving and reopening the screen.
            PatternLockBean lockBean = AppPrefs.getPatternLock(((User) appProvider.getUser()).getPhone());
            lockBean.setErrCount(lockBean.getErrCount() + 1);
            AppPrefs.savePatternLock(lockBean);
            // Attempts left are five minus the stored count. After two errors the tip shows 3; the
            // fifth wrong drawing leaves 0, which opens the relogin dialog.
            int errCount = 5 - lockBean.getErrCount();
            if (errCount <= 0) {
                reportBury();
            }
            String errInfo = getString(R.string.lock_label_pattern_lock_wrong_error_count, String.valueOf(errCount));
            tipsText.setText(errInfo);
            tipsText.setTextColor(getResources().getColor(R.color.primary));

        } else {
            // A match reports code 0 with the drawn pattern, then clears the board.
            listener.onComplete(0, passwordStr);
            lockView.clearPattern();

            PatternLockTracker.trackPatternSuccess();
        }

    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        phoneText = contentView.findViewById(R.id.tv_phone);
        avatarView = contentView.findViewById(R.id.iv_person_picture);
        avatarView.setImageResource(R.drawable.icon_user_avatar);

        contentView.findViewById(R.id.tv_forget).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, PatternUnlockFragment.class);
                callbackProvider.onPatternError(getContext());
            }
        });
        contentView.findViewById(R.id.tv_jump_login).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, PatternUnlockFragment.class);
                callbackProvider.onPatternReset(getContext());

            }
        });
        tipsText.setText(R.string.lock_label_pattern_lock_tips_canvas);
        User user = (User) appProvider.getUser();
        // Keeps the first three characters and everything from index 7 on, so an 11-digit number
        // shows 3 digits, four stars and the last 4. The phone must have at least 7 characters or
        // substring throws.
        String phoneStr = user.getPhone().substring(0, 3) + "****" + user.getPhone().substring(7, user.getPhone().length());
        phoneText.setText(phoneStr);
        loadAvatar(user.getAvatar());
        initLogoutPresenter();
        PatternLockBean lockBean = AppPrefs.getPatternLock(user.getPhone());
        // A nonzero stored count means earlier failed attempts, so the remaining-attempts tip
        // replaces the drawing prompt at once.
        if (lockBean.getErrCount() != 0) {
            String errInfo = getString(R.string.lock_label_pattern_lock_wrong_error_count, String.valueOf((5 - lockBean.getErrCount())));
            tipsText.setText(errInfo);
            tipsText.setTextColor(getResources().getColor(R.color.primary));
        }
        // If the limit was already reached on entry, the relogin dialog appears immediately. On a
        // fresh view the dialog field is still null, so reportBury builds it.
        if (5 - lockBean.getErrCount() <= 0) {
            if (null != dialog) {
                dialog.show();
            } else {
                reportBury();
            }
        }
        // The layout is sized after user data is bound, and fingerprint starts last, once all
        // views exist.
        setupLockView();
        startFingerprint();
    }

    private void setupLockView() {

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) avatarView.getLayoutParams();
        // Margins and the square board size are fractions of the screen dimensions from the base
        // class, so the layout scales with the display.
        layoutParams.topMargin = (int) (screenHeight * 0.088541664F);
        avatarView.setLayoutParams(layoutParams);


        RelativeLayout.LayoutParams tipsParams = (RelativeLayout.LayoutParams) tipsText.getLayoutParams();
        tipsParams.topMargin = (int) (screenHeight * 0.052083332F);
        tipsParams.bottomMargin = (int) (screenHeight * 0.020833334F);
        tipsText.setLayoutParams(tipsParams);

        RelativeLayout.LayoutParams lockParams = (RelativeLayout.LayoutParams) lockView.getLayoutParams();
        lockParams.width = (int) (screenWidth * 0.8333333F);
        lockParams.height = (int) (screenWidth * 0.8333333F);
        lockView.setLayoutParams(lockParams);
    }

    /**
     * 加载头像.
     * @param avatarUrl 头像地址
     */
    private void loadAvatar(String avatarUrl) {

        if (StringUtils2.isEmpty(avatarUrl)) {

            avatarView.setImageResource(R.drawable.icon_user_avatar);
        } else {

            // The network load is skipped only when the view's tag already equals this URL.
            if (StringUtils2.isEmpty((String) avatarView.getTag()) || !avatarView.getTag().equals(avatarUrl)) {
                ImageLoader.getInstance().loadImage(avatarUrl, avatarView, R.drawable.icon_user_avatar, true);

            }
        }


    }

    /**
     * 初始化重新登录的presenter对象.
     */
    private void initLogoutPresenter() {

        // Passing this fragment as the view sends logout results to logoutSuccess and
        // logoutFailure.
        logoutPresenter = new LogoutPresenterImpl(context, this, null);

    }

    /**
     * 展示登录不匹配的反馈对话框.
     */
    private void reportBury() {
        // Each call inflates a new dialog, replaces the dialog field, and wires the confirm button
        // to this fragment's onClick.
        View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.lock_dialog_pattern, null, false);
        ((TextView) dialogView.findViewById(R.id.tv_message)).setText(getString(R.string.lock_label_pattern_lock_dialog_login));
        reloginView = ((TextView) dialogView.findViewById(R.id.tv_confirm));
        reloginView.setText(getString(R.string.lock_label_pattern_lock_dialog_relogin));
        dialog = DialogFactory.getInstance().showViewDialog(getContext(), dialogView);
        dialog.setCancelable(false);
        reloginView.setOnClickListener(this);
    }

    @Override
    protected void hideLoading3() {
        super.hideLoading3();
        lockView.clearPattern();
    }

    @Override
    public void logoutSuccess() {

        // Expects the dialog to exist, which holds here because the only caller paths start from
        // its confirm button.
        dialog.dismiss();

        // Local lock data is cleared only while a user is still logged in. onPatternSuccess, then
        // onPatternCancel, and the activity finish run in either case.
        if (appProvider.isLoggedIn()) {
            User user = (User) appProvider.getUser();
            AppPrefs.clearPatternLock(user.getPhone());
            callbackProvider.onPatternSetFinished();
            AppPrefs.setEsbPlusSportAward(true);
        }
        callbackProvider.onPatternSuccess(getContext());
        callbackProvider.onPatternCancel(getContext());

        getActivity().finish();
    }

    @Override
    public void logoutFailure(int errCode, String errMsg) {

        // Re-enables the button that onClick disabled so the user can try again.
        reloginView.setClickable(true);
        ToastUtil2.getInstance(context).showToast(errMsg);
    }

    @Override
    public void onClick(View v) {
        CrashTrail.getInstance().onClickEventEnter(v, PatternUnlockFragment.class);
        if (appProvider.isLoggedIn()) {
            // The button stays disabled until a logout result arrives, so repeated taps send one
            // request.
            reloginView.setClickable(false);

            // The logout request needs the presenter and a non-empty phone number.
            if (null != logoutPresenter && null != appProvider.getUser() && !TextUtils.isEmpty(((User) appProvider.getUser()).getPhone())) {

                logoutPresenter.logout((((User) appProvider.getUser()).getPhone()));
            }
        } else {
            // Without a logged-in user there is nothing to log out, so this goes straight to the
            // success path.
            logoutSuccess();
        }

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses the relogin dialog so it is not left showing after the fragment is gone.
        if (null != dialog) {

            dialog.dismiss();

        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (fingerprintManager != null) {
            fingerprintManager.cancel();
        }

    }


    /**
     * 开启指纹识别.
     */
    private void startFingerprint() {
        // Nothing starts unless fingerprint login is switched on for the current phone.
        if (!AppPrefs.isFingerPrintOpen(PatternLockHelper.getPhone3())) {
            return;
        }
        if (fingerprintManager == null) {
            // Built once; later calls only authenticate again with the same helper and callback.
            fingerprintManager = new FingerprintHelper(new FingerprintCallbackImpl(getActivity()) {
                @Override
                public void onSucceeded() {
                    if (listener != null) {
                        // Code 2 with a fixed result string tells the listener fingerprint
                        // succeeded; unlike the pattern path, no tracking event is sent here.
                        listener.onComplete(2, "result_success");
                    }
                }

                @Override
                public void onError(int error, CharSequence errString) {
                    super.onError(error, errString);
                    // After the base class shows the error toast, authentication is cancelled. It
                    // starts again on the next resume or unhide.
                    fingerprintManager.cancel();
                }
            });
        }
        // Skipped when the fragment is detached, since authenticate needs the activity.
        if (getActivity() != null) {
            fingerprintManager.authenticate(getActivity());
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Becoming visible again after a fragment transaction hid it restarts authentication.
        if (!hidden) {
            startFingerprint();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only a visible fragment authenticates on resume, so a hidden instance does not start it.
        if (isVisible()) {
            startFingerprint();
        }
    }
}
