/*
 * Turns each message 300 posted by RepeatRunnable into one onDeleteRepeat call on the popup's
 * callback; other codes are ignored.
 */
package com.pingan.safekeyboardsdk.base;

import android.os.Handler;
import android.os.Message;

class RepeatHandler extends Handler {
    final KeyboardPopup popup;

    RepeatHandler(KeyboardPopup keyboardPopup) {
        this.popup = keyboardPopup;
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == 300) {
            this.popup.callback.onDeleteRepeat();
        }
    }
}
