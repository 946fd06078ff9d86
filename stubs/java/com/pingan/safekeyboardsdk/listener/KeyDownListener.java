// Stand-in for the PA safe-keyboard SDK parts that are not in the tree (no registry serves them): a key press of the keyboard popup.
package com.pingan.safekeyboardsdk.listener;

import android.view.KeyEvent;

public interface KeyDownListener {
    void onKeyDown(KeyEvent keyEvent, String key);
}
