/*
 * Passes touches on the digit pad's delete key to handleTouch and returns false, so the key's
 * click listener still runs.
 */
package com.pingan.safekeyboardsdk.base;

import android.view.MotionEvent;
import android.view.View;

class DeleteTouchListener implements View.OnTouchListener {
    final KeyboardPopup popup;

    DeleteTouchListener(KeyboardPopup keyboardPopup) {
        this.popup = keyboardPopup;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        this.popup.handleTouch(view, motionEvent);
        return false;
    }
}
