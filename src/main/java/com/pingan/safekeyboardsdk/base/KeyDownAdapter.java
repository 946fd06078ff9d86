/*
 * Forwards popup key presses to handleKey with the key code, the text and the flag chosen in
 * bindListeners. Keys are dropped while context is null, as after a rejected constructor call.
 */
package com.pingan.safekeyboardsdk.base;

import android.view.KeyEvent;

import com.pingan.safekeyboardsdk.listener.KeyDownListener;

class KeyDownAdapter implements KeyDownListener {
    final BaseKeyboard keyboard;
    final boolean digitOnly;

    KeyDownAdapter(BaseKeyboard baseKeyboard, boolean digitOnly) {
        this.keyboard = baseKeyboard;
        this.digitOnly = digitOnly;
    }

    @Override // com.pingan.safekeyboardsdk.listener.KeyDownListener
    public void onKeyDown(KeyEvent keyEvent, String key) {
        if (this.keyboard.context != null) {
            this.keyboard.handleKey(keyEvent.getKeyCode(), key, this.digitOnly);
        }
    }
}
