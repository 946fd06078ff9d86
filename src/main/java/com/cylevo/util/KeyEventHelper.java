/*
 * Recognizes a back-key press. Only ACTION_DOWN counts, so a press and its release match once.
 */
package com.cylevo.util;

import android.view.KeyEvent;

/**
 * 按键判断
 */
public class KeyEventHelper {

    /**
     * @return 返回键按下
     */
    public static boolean isBackKey(KeyEvent event) {
        return event != null && event.getKeyCode() == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN;
    }
}
