/*
 * Runs a fingerprint check and reports the outcome through one FingerprintCallback. authenticate
 * first checks hardware and enrolment. From Android 9 on it uses the system BiometricPrompt; below
 * that it calls showDialog, which runs a FingerprintManagerCompat scan behind a FingerprintDialog.
 * Each path creates a fresh cancellation signal and stores it in a field, and its callback passes
 * scan events to the dialog and to the caller. cancel stops whichever signal is live and closes
 * the dialog.
 */
package com.pa.fingerprint;

import android.content.Context;
import android.content.DialogInterface;
import android.hardware.biometrics.BiometricPrompt;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.CancellationSignal;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.core.hardware.fingerprint.FingerprintManagerCompat;


/**
 * 指纹识别类
 */
public class FingerprintHelper {

    private BaseFingerprintDialog dialog;
    private FingerprintCallback callback;
    /**
     * Signal for the FingerprintManagerCompat scan; replaced on each authenticateWithManager call
     * and cleared by cancel.
     */
    androidx.core.os.CancellationSignal fingerprintCancel;                 // 指纹识别取消对象
    /**
     * Signal for the BiometricPrompt scan; replaced on each showBiometricPrompt call.
     */
    CancellationSignal cancellationSignal;                      //安卓P指纹识别取消对象

    /**
     * 指纹弹窗帮助类
     */
    public FingerprintHelper(FingerprintCallback callback) {
        this.callback = callback;
    }

    /**
     * 弹窗方式调用指纹识别
     */
    public void showDialog(@NonNull Context context) {
        // Reports the reason through the callback and stops before any dialog is created.
        if (handleUnavailable(context)) {
            return;
        }
        // One dialog is kept per helper and reused, and an earlier showing is dismissed before its
        // listeners are replaced and it is shown again.
        if (dialog == null) {
            dialog = FingerprintDialog.create(context);
        } else {
            dialog.dismiss();
        }

        // Below Android 6 nothing more happens once the checks pass: no scan starts and no
        // callback fires.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            authenticateWithManager(context);
        }
    }

    /**
     * 调用指纹识别
     */
    public void authenticate(@NonNull Context context) {
        if (handleUnavailable(context)) {
            return;
        }
        // Android 9 and later use the system prompt and never reach showDialog from here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            PromptInfo promptInfo = new PromptInfo();
            showBiometricPrompt(context, promptInfo);
            return;
        }
        showDialog(context);
    }

    /**
     * 处理设备不支持情况
     */
    private boolean handleUnavailable(Context context) {
        // Hardware is checked before enrolment, so a device lacking both reports only
        // onHardwareUnavailable; at most one callback fires whenever this returns true.
        if (!FingerprintManagerCompat.from(context).isHardwareDetected()) {
            if (callback != null) {
                callback.onHardwareUnavailable();
            }
            return true;
        }
        if (!FingerprintManagerCompat.from(context).hasEnrolledFingerprints()) {
            if (callback != null) {
                callback.onNoneEnrolled();
            }
            return true;
        }
        return false;
    }

    /**
     * 判断是否有指纹录入
     *
     * @param context {@link Context}
     * @return true ：有指纹录入
     */
    public static boolean hasEnrolledFingerprints(Context context) {
        // A static check that needs no helper instance and fires no callback.
        return FingerprintManagerCompat.from(context.getApplicationContext()).hasEnrolledFingerprints();
    }

    /**
     * 指纹识别弹窗（安卓9.0以上）
     */
    @RequiresApi(api = Build.VERSION_CODES.P)
    private void showBiometricPrompt(Context context, @NonNull PromptInfo promptInfo) {
        ///这里设置指纹监听
        String title = TextUtils.isEmpty(promptInfo.getTitle()) ? context.getString(R.string.fingerprint_verification) : promptInfo.getTitle();
        // TextUtils.isEmpty treats null and empty alike, so either one falls back to the resource
        // string.
        String negativeText = TextUtils.isEmpty(promptInfo.getNegativeText()) ? context.getString(R.string.fingerprint_cancel) : promptInfo.getNegativeText();
        BiometricPrompt.Builder builder = new BiometricPrompt.Builder(context)
                .setTitle(title)
                .setNegativeButton(negativeText, context.getMainExecutor(), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The negative button reports a cancel straight to the caller.
                        if (callback != null) {
                            callback.onCancelled();
                        }
                    }
                });
        if (!TextUtils.isEmpty(promptInfo.getSubtitle())) {
            builder.setSubtitle(promptInfo.getSubtitle());
        }
        if (!TextUtils.isEmpty(promptInfo.getDescription())) {
            builder.setDescription(promptInfo.getDescription());
        }
        BiometricPrompt biometricPrompt = builder.build();
        // Stored in the field so that cancel can stop this prompt later.
        cancellationSignal = new CancellationSignal();

        cancellationSignal.setOnCancelListener(new CancellationSignal.OnCancelListener() {
            @Override
            public void onCancel() {
            }
        });
        try {
            // The cipher from FingerprintCipher ties the prompt to the keystore key. Any
            // exception, including one from the FingerprintCipher constructor, cancels the signal
            // and is reported as onFailed.
            biometricPrompt.authenticate(new BiometricPrompt.CryptoObject(new FingerprintCipher().getCipher()),
                    cancellationSignal, context.getMainExecutor(),
                    createAuthenticationCallback(cancellationSignal));
        } catch (Exception e) {
            e.printStackTrace();
            if (!cancellationSignal.isCanceled()){
                cancellationSignal.cancel();
            }
            if (callback != null) {
                callback.onFailed();
            }
        }
    }


    /**
     * 指纹识别（安卓6.0以上）
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private void authenticateWithManager(Context context) {
        // 获取FingerprintManager 获取Cipher对象  取消指纹监听对象
        FingerprintManagerCompat fingerprintManager = FingerprintManagerCompat.from(context);

        //这里设置指纹监听
        fingerprintCancel = new androidx.core.os.CancellationSignal();
        fingerprintCancel.setOnCancelListener(new androidx.core.os.CancellationSignal.OnCancelListener() {
            @Override
            public void onCancel() {
            }
        });

        // Closing the dialog for any reason stops the scan; the field is read when the dismiss
        // runs, so it cancels whichever signal is current at that moment.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (fingerprintCancel != null && !fingerprintCancel.isCanceled()) {
                    fingerprintCancel.cancel();
                }
            }
        });

        // The dialog's own cancel button reaches the caller through this listener.
        dialog.setCancelListener(new BaseFingerprintDialog.CancelListener() {
            @Override
            public void onCancel() {
                if (callback != null) {
                    callback.onCancelled();
                }
            }
        });
        // The back key cancels the dialog without its cancel button, and the scan's cancel error
        // is not reported.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (callback != null) {
                    callback.onCancelled();
                }
            }
        });
        try {
            // The scan starts before the dialog is shown; if authenticate or the cipher setup
            // throws, the dialog is never shown and the caller gets onFailed.
            fingerprintManager.authenticate(new FingerprintManagerCompat.CryptoObject(new FingerprintCipher().getCipher()),
                    0, fingerprintCancel, createCallback(fingerprintCancel), null);
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
            if (!fingerprintCancel.isCanceled()) {
                fingerprintCancel.cancel();
            }
            if (callback != null) {
                callback.onFailed();
            }
        }
    }

    /**
     * 指纹验证回调 前提是设备已支持（安卓6.0以上）
     */
    private FingerprintManagerCompat.AuthenticationCallback createCallback(androidx.core.os.CancellationSignal fingerprintCancel) {
        return new FingerprintManagerCompat.AuthenticationCallback() {
            @Override
            public void onAuthenticationError(int errorCode, CharSequence errString) {
                super.onAuthenticationError(errorCode, errString);
                // The parameter shadows the field, so this cancels the signal made for this scan
                // even if the field has since been replaced or cleared.
                if (fingerprintCancel != null && !fingerprintCancel.isCanceled()) {
                    fingerprintCancel.cancel();
                }

                // 提示信息
                if (dialog != null && errorCode != FingerprintManager.FINGERPRINT_ERROR_CANCELED) {
                    // FINGERPRINT_ERROR_CANCELED, which follows cancelling the signal, is kept
                    // from both the dialog text and the caller, so a dismiss or a cancel() call
                    // does not show up as an error.
                    dialog.onError(errorCode, errString);
                }

                if (callback != null && errorCode != FingerprintManager.FINGERPRINT_ERROR_CANCELED) {
                    callback.onError(errorCode, errString);
                }
            }

            @Override
            public void onAuthenticationHelp(int helpCode, CharSequence helpString) {
                super.onAuthenticationHelp(helpCode, helpString);
                // Help hints only update the dialog text; the caller is not told.
                if (dialog != null) {
                    dialog.onHelp(helpCode, helpString);
                }
            }

            @Override
            public void onAuthenticationSucceeded(FingerprintManagerCompat.AuthenticationResult result) {
                super.onAuthenticationSucceeded(result);
                // The caller hears of success before the dialog closes, and the dismiss then
                // cancels the signal through the dismiss listener.
                if (callback != null) {
                    callback.onSucceeded();
                }

                if (dialog != null) {
                    dialog.onSucceeded(result);
                    dialog.dismiss();
                }
            }

            @Override
            public void onAuthenticationFailed() {
                super.onAuthenticationFailed();
                // A rejected finger does not end the scan, so the dialog shows the failure text
                // and the user can try again.
                if (dialog != null) {
                    dialog.onFail();
                }
                if (callback != null) {
                    callback.onFailed();
                }
            }
        };
    }

    /**
     * 安卓9.0指纹验证回调
     */
    @RequiresApi(Build.VERSION_CODES.P)
    private BiometricPrompt.AuthenticationCallback createAuthenticationCallback(CancellationSignal cancellationSignal) {
        return new BiometricPrompt.AuthenticationCallback() {
            @Override
            public void onAuthenticationError(int errorCode, CharSequence errString) {
                super.onAuthenticationError(errorCode, errString);
                // Cancelled before reporting, so a later cancel() finds this signal already done
                // and skips it.
                if (cancellationSignal != null && !cancellationSignal.isCanceled()) {
                    cancellationSignal.cancel();
                }
                // 提示信息
                if (callback != null && errorCode != BiometricPrompt.BIOMETRIC_ERROR_USER_CANCELED) {
                    // Every error except the user cancel reaches the caller as onError, with the
                    // system's code and text.
                    callback.onError(errorCode, errString);
                } else if (callback != null) {
                    // The back key closes the prompt without its cancel button.
                    callback.onCancelled();
                }
            }

            @Override
            public void onAuthenticationHelp(int helpCode, CharSequence helpString) {
                // On this path, help messages are not passed on to the caller.
                super.onAuthenticationHelp(helpCode, helpString);
            }

            @Override
            public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
                super.onAuthenticationSucceeded(result);
                if (cancellationSignal != null && !cancellationSignal.isCanceled()) {
                    cancellationSignal.cancel();
                }
                if (callback != null) {
                    callback.onSucceeded();
                }
            }

            @Override
            public void onAuthenticationFailed() {
                super.onAuthenticationFailed();
                // Each rejected finger reports onFailed, and the signal is left live.
                if (callback != null) {
                    callback.onFailed();
                }
            }
        };
    }


    /**
     * 取消监听指纹
     */
    public void cancel() {
        // The dialog is closed first, whichever path started the scan.
        if (dialog != null) {
            dialog.dismiss();
        }

        if (fingerprintCancel != null && !fingerprintCancel.isCanceled()) {
            fingerprintCancel.cancel();
            fingerprintCancel = null;
            // Returns once the manager scan is stopped and leaves the BiometricPrompt signal
            // untouched; on Android 9 and later the manager signal stays null unless showDialog
            // was called, so the prompt branch runs.
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && cancellationSignal != null && !cancellationSignal.isCanceled()) {
            cancellationSignal.cancel();
            cancellationSignal = null;
        }
    }
}
