// Stand-in for the PA safe-keyboard SDK parts that are not in the tree (no registry serves them): the keyboard popup was shown or hidden.
package com.pingan.safekeyboardsdk.listener;

public interface VisibilityListener {
    void hide();

    void show();
}
