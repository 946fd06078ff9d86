package com.pa.fingerprint;

/**
 * 接口回调
 */

public interface FingerprintCallback {

    /**
     * 硬件不支持
     */
    void onHardwareUnavailable();

    /**
     * 未添加指纹
     */
    void onNoneEnrolled();

    /**
     * 验证成功
     */
    void onSucceeded();

    /**
     * 错误回调
     */
    void onError(int errCode, CharSequence errString);

    /**
     * 验证失败
     */
    void onFailed();

    /**
     * 交互取消
     */
    void onCancelled();
}
