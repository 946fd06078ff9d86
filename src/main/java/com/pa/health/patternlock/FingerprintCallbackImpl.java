/*
 * Turns fingerprint authentication callbacks into toast messages. Missing hardware and no enrolled
 * fingerprint show fixed string resources, and an error shows the text it was given. Success,
 * failure and cancel do nothing here; the unlock fragments subclass it anonymously to act on those
 * outcomes.
 */
package com.pa.health.patternlock;

import android.content.Context;
import android.text.TextUtils;

import com.pa.fingerprint.FingerprintCallback;
import com.cylevo.util.ToastUtil2;

public class FingerprintCallbackImpl implements FingerprintCallback {

    private Context context;

    /**
     * Holds the application context of the given context. A null context leaves the field null,
     * and the two context-based callbacks then return without showing anything.
     */
    public FingerprintCallbackImpl(Context context) {
        if (context != null) {
            this.context = context.getApplicationContext();
        }
    }

    /**
     * 不支持指纹功能.
     */
    @Override
    public void onHardwareUnavailable() {
        if (context == null) {
            return;
        }
        ToastUtil2.getInstance().showToast(context.getString(R.string.lock_label_fingerprint_un_support));
    }

    /**
     * 未录入指纹.
     */
    @Override
    public void onNoneEnrolled() {
        if (context == null) {
            return;
        }
        ToastUtil2.getInstance().showToast(context.getString(R.string.fingerprint_setting_tip));
    }

    /**
     * 识别错误.
     * @param error    error id
     * @param errorStr error message
     */
    @Override
    public void onError(int error, CharSequence errorStr) {
        // Null or empty error text shows no toast; this callback does not use the stored context.
        if (TextUtils.isEmpty(errorStr)) {
            return;
        }
        ToastUtil2.getInstance().showToast(errorStr.toString());
    }

    /**
     * 识别成功.
     */
    @Override
    public void onSucceeded() {

    }

    /**
     * 识别失败.
     */
    @Override
    public void onFailed() {

    }

    /**
     * 识别取消.
     */
    @Override
    public void onCancelled() {

    }
}
