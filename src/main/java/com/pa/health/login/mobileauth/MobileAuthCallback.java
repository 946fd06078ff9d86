/*
 * Receives the outcome of a one-tap mobile login: a parsed result, or a failure.
 */
package com.pa.health.login.mobileauth;

/**
 * 一键登录结果回调
 */
public interface MobileAuthCallback {
    void onSuccess(MobileAuthBean bean);
    void onFailure();
}
