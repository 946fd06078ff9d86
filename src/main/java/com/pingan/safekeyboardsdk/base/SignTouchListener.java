/*
 * Passes touches on the delete layouts bound in bindSignKeys to handleTouch, returning false so
 * their click listeners still run.
 */
package com.pingan.safekeyboardsdk.base;

import android.view.MotionEvent;
import android.view.View;

class SignTouchListener implements View.OnTouchListener {
    final KeyboardPopup popup;

    SignTouchListener(KeyboardPopup keyboardPopup) {
        this.popup = keyboardPopup;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        this.popup.handleTouch(view, motionEvent);
        return false;
    }
}
