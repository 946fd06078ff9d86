// Stand-in for the PA safe-keyboard SDK parts that are not in the tree (no registry serves them): the exit key of the keyboard popup.
package com.pingan.safekeyboardsdk.listener;

public interface KeyExitListener {
    void onKeyExitClick();
}
