// Stand-in for the PA safe-keyboard SDK parts that are not in the tree (no registry serves them): the plain keyboard popup. Typed keys go to the key listener (code 17 with the
// character, 67 for delete); exit and page switches go to their listeners; showing and dismissing
// are reported to the visibility listener.
package com.pingan.safekeyboardsdk.keyboard;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import com.pingan.safekeyboardsdk.base.KeyboardCallback;
import com.pingan.safekeyboardsdk.base.KeyboardPopup;

public class PlainKeyboardPopup extends KeyboardPopup {
    public PlainKeyboardPopup(View view, int width, int height, Context context, boolean digitOnly, boolean secure) {
        super(view, width, height, context, digitOnly, secure);
    }

    @Override
    public KeyboardCallback createCallback() {
        return new KeyboardCallback() {
            @Override
            public void onDelete() {
                deleteKey();
            }

            @Override
            public void onDeleteRepeat() {
                deleteKey();
            }

            @Override
            public void onExit() {
                if (exitListener != null) {
                    exitListener.onKeyExitClick();
                }
            }

            @Override
            public void onInput(String str) {
                inputKey(str);
            }

            @Override
            public void onSwitch(int switchType) {
                if (switchListener != null) {
                    switchListener.onSwitchKeyBoard(switchType);
                }
            }
        };
    }

    protected void inputKey(String key) {
        sendKey(17, key);
    }

    protected void deleteKey() {
        sendKey(KeyEvent.KEYCODE_DEL, null);
    }

    protected void sendKey(int keyCode, String key) {
        if (keyDownListener != null) {
            keyDownListener.onKeyDown(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode), key);
        }
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        if (visibilityListener != null) {
            visibilityListener.show();
        }
    }

    @Override
    public void dismiss() {
        boolean wasShowing = isShowing();
        super.dismiss();
        if (wasShowing && visibilityListener != null) {
            visibilityListener.hide();
        }
    }
}
