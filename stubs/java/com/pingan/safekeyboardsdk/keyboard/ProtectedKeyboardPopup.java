// Stand-in for the PA safe-keyboard SDK parts that are not in the tree (no registry serves them): the password keyboard popup. It keeps the typed text itself (up to the maximum
// length set through onSwitchClick) and tells the field only that a key was typed; getInputText
// answers the kept text and onExitClick clears it.
package com.pingan.safekeyboardsdk.keyboard;

import android.content.Context;
import android.view.View;

public class ProtectedKeyboardPopup extends PlainKeyboardPopup {
    private StringBuilder text = new StringBuilder();
    private int maxLength = 20;

    public ProtectedKeyboardPopup(View view, int width, int height, Context context, boolean digitOnly, boolean secure,
                                  String protectKey) {
        super(view, width, height, context, digitOnly, secure);
    }

    @Override
    protected void inputKey(String key) {
        if (text.length() < maxLength) {
            text.append(key);
        }
        super.inputKey(key);
    }

    @Override
    protected void deleteKey() {
        // Also called once while the base class builds the keys, before this class's fields are set.
        if (text != null && text.length() > 0) {
            text.setLength(text.length() - 1);
        }
        super.deleteKey();
    }

    @Override
    public String getInputText() {
        return text.toString();
    }

    @Override
    public void onExitClick() {
        text.setLength(0);
    }

    @Override
    public void onSwitchClick(int maxLength) {
        this.maxLength = maxLength;
    }
}
