/*
 * Fingerprint-only unlock screen for the logged-in user, showing the masked phone number and
 * avatar. It starts fingerprint authentication on creation, when shown again, on resume while
 * visible, and when the fingerprint area is tapped. It reports code 2 to the listener on success
 * and sends success or failure analytics events. Pattern drawings are ignored, and the other-login
 * button asks the callback provider to reset.
 */
package com.pa.health.patternlock;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.health.sp.AppPrefs;
import com.base.image.ImageLoader;
import com.pa.fingerprint.FingerprintHelper;
import com.pa.health.lib.common.bean.User;
import com.pa.health.lib.component.app.AppInterfaceProvider;
import com.pa.health.lib.component.pattern.PatternCallbackProvider;
import com.cylevo.util.StringUtils2;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

public class UnLockFingerPinterFragment extends BasePatternLockFragment {


    /**
     * 接口协议实体对象.
     */
    private PatternCallbackProvider callbackProvider = PatternLockHelper.getCallbackProvider();


    TextView phoneText;
    ImageView avatarView;

    private AppInterfaceProvider appProvider;
    private FingerprintHelper fingerprintManager;


    /**
     * The app provider is resolved at construction, before any view exists.
     */
    public UnLockFingerPinterFragment() {

        appProvider = PatternLockHelper.getAppProvider();
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.lock_fragment_fingerprinter_unlock, container, false);
        return contentView;
    }

    /**
     * Drawings are ignored; this screen unlocks only by fingerprint.
     */
    @Override
    protected void onPatternEntered(String passwordStr) {

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);


        phoneText = contentView.findViewById(R.id.tv_phone);
        avatarView = contentView.findViewById(R.id.iv_person_picture);
        avatarView.setImageResource(R.drawable.icon_user_avatar);
        contentView.findViewById(R.id.tv_other_login).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, UnLockFingerPinterFragment.class);
                callbackProvider.onPatternReset(getContext());

            }
        });
        contentView.findViewById(R.id.ll_show_fingerprint).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, UnLockFingerPinterFragment.class);
                // A tap restarts authentication with the existing helper, for example after an
                // error cancelled it.
                setupLockView();
            }
        });
        User user = (User) appProvider.getUser();
        // Same masking as the pattern screen: the first 3 characters, four stars, then everything
        // from index 7 on. The phone needs at least 7 characters.
        String phoneStr = user.getPhone().substring(0, 3) + "****" + user.getPhone().substring(7, user.getPhone().length());
        phoneText.setText(phoneStr);
        loadAvatar(user.getAvatar());
        setupLockView();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            setupLockView();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isVisible()) {
            setupLockView();
        }
    }

    /**
     * Starts fingerprint authentication. It returns when fingerprint login is off for the current
     * phone, builds the helper only once, then authenticates if the fragment is attached.
     */
    private void setupLockView() {
        if (!AppPrefs.isFingerPrintOpen(PatternLockHelper.getPhone3())) {
            return;
        }
        if (fingerprintManager == null) {
            fingerprintManager = new FingerprintHelper(new FingerprintCallbackImpl(getActivity()) {
                @Override
                public void onSucceeded() {
                    // The success event is tracked only when a listener is present.
                    if (listener != null) {
                        listener.onComplete(2, "result_success");
                        PatternLockTracker.trackFingerprintSuccess();
                    }
                }

                @Override
                public void onError(int error, CharSequence errString) {
                    super.onError(error, errString);
                    // Cancelled after an error, so only a tap, unhide or resume starts it again.
                    fingerprintManager.cancel();
                    PatternLockTracker.trackFingerprintFailure();
                }

                @Override
                public void onFailed() {
                    // A finger that does not match keeps authentication running; only the failure
                    // event is recorded.
                    super.onFailed();
                    PatternLockTracker.trackFingerprintFailure();
                }
            });
        }
        if (getActivity() != null) {
            fingerprintManager.authenticate(getActivity());
        }
    }

    /**
     * 加载头像.
     * @param avatarUrl 头像地址
     */
    private void loadAvatar(String avatarUrl) {

        if (StringUtils2.isEmpty(avatarUrl)) {

            avatarView.setImageResource(R.drawable.icon_user_avatar);
        } else {

            // The image is loaded unless the view's tag already equals this URL.
            if (StringUtils2.isEmpty((String) avatarView.getTag()) || !avatarView.getTag().equals(avatarUrl)) {
                ImageLoader.getInstance().loadImage(avatarUrl, avatarView, R.drawable.icon_user_avatar, true);

            }
        }


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels any running authentication when the view goes away.
        if (fingerprintManager != null) {
            fingerprintManager.cancel();
        }
    }


}
