/*
 * Abstract dialog that a fingerprint scan reports into: subclasses implement the four result hooks
 * for failure, error, success and help that FingerprintHelper's scan callback calls, and the
 * CancelListener set here lets a subclass tell its owner when the user backs out.
 */
package com.pa.fingerprint;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.core.hardware.fingerprint.FingerprintManagerCompat;

public abstract class BaseFingerprintDialog extends Dialog  {

    /**
     * Protected so a subclass can call it from its own cancel button; when it is null, nobody is
     * told.
     */
    protected CancelListener cancelListener;

    /**
     * 取消监听
     */
    public interface CancelListener {
        void onCancel();
    }

    public BaseFingerprintDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void setCancelListener(CancelListener cancelListener) {
        this.cancelListener = cancelListener;
    }


    /**
     * 指纹识别失败
     */
    public abstract void onFail();

    /**
     * 指纹识别异常
     *
     * @param errCode   错误码
     * @param errString 错误信息
     */
    public abstract void onError(int errCode, CharSequence errString);

    /**
     * 指纹识别成功
     */
    public abstract void onSucceeded(FingerprintManagerCompat.AuthenticationResult result);

    /**
     * 指纹识别异常帮助信息
     *
     * @param helpCode   错误码
     * @param helpString 错误信息
     */
    public abstract void onHelp(int helpCode, CharSequence helpString);

}
