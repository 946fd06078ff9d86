/*
 * Shows the flipper child for a switch request: 0 letters, 1 digits, 2 signs. Other values are
 * ignored, and so is every request while no flipper exists, as in digit-only layouts.
 */
package com.pingan.safekeyboardsdk.base;

import com.pingan.safekeyboardsdk.listener.SwitchListener;

class SwitchAdapter implements SwitchListener {
    final BaseKeyboard keyboard;

    SwitchAdapter(BaseKeyboard baseKeyboard) {
        this.keyboard = baseKeyboard;
    }

    @Override // com.pingan.safekeyboardsdk.listener.SwitchListener
    public void onSwitchKeyBoard(int i) {
        if (this.keyboard.keyboardFlipper == null) {
            return;
        }
        if (i != 0) {
            if (i != 1) {
                if (i == 2) {
                    this.keyboard.keyboardFlipper.setDisplayedChild(2);
                    return;
                }
                return;
            }
            this.keyboard.keyboardFlipper.setDisplayedChild(1);
            return;
        }
        this.keyboard.keyboardFlipper.setDisplayedChild(0);
    }
}
