/*
 * Hooks a host uses to receive the float editor's window, submitted text and cancellation.
 */
package com.cylevo.view.redeemcode;

import android.view.ViewGroup;

/**
 * 浮层编辑器回调
 */
public interface EditorCallback {
    void bindDecorView(ViewGroup decorView);

    void onSubmit(String input);

    void onCancel();

}
