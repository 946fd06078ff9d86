// Stand-in for the PA safe-keyboard SDK parts that are not in the tree (no registry serves them): a switch between the letter (0), digit (1) and sign (2) pages.
package com.pingan.safekeyboardsdk.listener;

public interface SwitchListener {
    void onSwitchKeyBoard(int page);
}
