/*
 * Receives keyboard visibility changes; growUp is true when shown, with the keyboard height.
 */
package com.cylevo.util.keyboard;

public interface KeyboardListener {
    void onKeyboardVisibilityChanged(boolean growUp, int keyboardHeight);
}
