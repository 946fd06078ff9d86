package com.cylevo.util;

import android.view.KeyEvent;

/**
 * Which key events a page may swallow while it must not be left (e.g. during an animation).
 */
public class KeyEventUtil {

    private KeyEventUtil() {
    }

    /**
     * True for the keys that would leave the page: back.
     */
    public static boolean shouldIntercept(KeyEvent event) {
        return event != null && event.getKeyCode() == KeyEvent.KEYCODE_BACK;
    }
}
