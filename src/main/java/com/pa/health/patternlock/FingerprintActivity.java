/*
 * Settings screen with one switch for fingerprint login, stored per phone number in AppPrefs.
 * initData reads the saved state and wires the switch. Each tap turns it off when it is on;
 * otherwise it turns it on only if onResume last found an enrolled fingerprint, and if not it
 * shows a tip and leaves it off. setSwitchState updates the icon, the preference and the enabled
 * field together so they stay in step.
 */
package com.pa.health.patternlock;

import android.view.View;
import android.widget.ImageView;

import com.base.mvp.BaseActivity;
import com.base.mvp.Presenter;
import com.health.sp.AppPrefs;
import com.pa.fingerprint.FingerprintHelper;
import com.cylevo.util.ToastUtil2;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

public class FingerprintActivity extends BaseActivity {

    ImageView switchButton;

    /**
     * 是否开启指纹功能
     */
    private boolean enabled;
    /**
     * 指纹识别是否可用
     */
    private boolean fingerprintAvailable;

    @Override
    protected int getlayoutId() {
        return R.layout.lock_activity_fingerprint;
    }

    @Override
    protected Presenter createPresenter() {
        // No presenter is used; the screen reads and writes AppPrefs directly.
        return null;
    }

    @Override
    public void initTitle() {
        decodeSystemTitle(R.string.lock_label_fingerprint_login, backClickListener);
    }

    @Override
    public void initData() {
        enabled = AppPrefs.isFingerPrintOpen(PatternLockHelper.getPhone3());
        switchButton = (ImageView) findViewById(R.id.iv_switch_btn);
        setSwitchState(enabled);
        switchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, FingerprintActivity.class);
                if (enabled) {
                    setSwitchState(false);
                } else {
                    if (fingerprintAvailable) {
                        setSwitchState(true);
                    } else {
                        ToastUtil2.getInstance().show(getResources().getString(R.string.fingerprint_setting_tip));
                        setSwitchState(false);
                    }
                }
            }
        });
    }

    /**
     * Writes the preference on every call, including the first call from initData that only
     * restores the saved value.
     */
    private void setSwitchState(boolean open) {
        switchButton.setImageResource(open ? R.mipmap.ic_push_switch_open : R.mipmap.ic_push_switch_close);
        AppPrefs.setFingerPrintOpen(PatternLockHelper.getPhone3(), open);
        enabled = open;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshed on each resume, so a fingerprint enrolled while this screen was in the
        // background counts on the next tap.
        fingerprintAvailable = FingerprintHelper.hasEnrolledFingerprints(this);
    }
}
