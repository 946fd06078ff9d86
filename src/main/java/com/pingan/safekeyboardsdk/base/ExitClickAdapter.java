/*
 * Hides the keyboard through the subclass's hideKeyboard when the popup reports an exit click.
 */
package com.pingan.safekeyboardsdk.base;

import com.pingan.safekeyboardsdk.listener.KeyExitListener;

class ExitClickAdapter implements KeyExitListener {
    final BaseKeyboard keyboard;

    ExitClickAdapter(BaseKeyboard baseKeyboard) {
        this.keyboard = baseKeyboard;
    }

    @Override // com.pingan.safekeyboardsdk.listener.KeyExitListener
    public void onKeyExitClick() {
        keyboard.hideKeyboard();
    }
}
