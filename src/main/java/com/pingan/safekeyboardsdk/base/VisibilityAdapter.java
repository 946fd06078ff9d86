/*
 * Relays the popup's show and hide events to BaseKeyboard's static state listener and does nothing
 * when none is set. Because the listener is static, the adapters of all keyboards report to
 * whichever listener was set last.
 */
package com.pingan.safekeyboardsdk.base;

import com.pingan.safekeyboardsdk.listener.VisibilityListener;

class VisibilityAdapter implements VisibilityListener {
    final BaseKeyboard keyboard;

    VisibilityAdapter(BaseKeyboard baseKeyboard) {
        this.keyboard = baseKeyboard;
    }

    @Override // com.pingan.safekeyboardsdk.listener.VisibilityListener
    public void hide() {
        BaseKeyboard.KeyboardStateListener keyboardStateListener = BaseKeyboard.stateListener;
        if (keyboardStateListener != null) {
            keyboardStateListener.onHide();
        }
    }

    @Override // com.pingan.safekeyboardsdk.listener.VisibilityListener
    public void show() {
        BaseKeyboard.KeyboardStateListener keyboardStateListener = BaseKeyboard.stateListener;
        if (keyboardStateListener != null) {
            keyboardStateListener.onShow();
        }
    }
}
