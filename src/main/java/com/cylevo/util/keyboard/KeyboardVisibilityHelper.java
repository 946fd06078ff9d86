/*
 * Detects the soft keyboard by watching a view's global layout passes and forwards changes to a
 * KeyboardListener. attach registers a KeyboardLayoutListener on the view's ViewTreeObserver, and
 * detach unregisters it. On each layout pass, getKeyboardState measures the gap below the visible
 * window frame. Only one view and one listener are tracked at a time.
 */
package com.cylevo.util.keyboard;

import android.graphics.Rect;
import android.os.Build;
import android.util.Pair;
import android.view.View;
import android.view.ViewTreeObserver;

import com.base.widget.ResUtils;

public class KeyboardVisibilityHelper {

    private View targetView;
    private KeyboardLayoutListener layoutListener;

    private KeyboardVisibilityHelper() {
    }

    public static KeyboardVisibilityHelper create() {
        return new KeyboardVisibilityHelper();
    }

    public KeyboardVisibilityHelper attach(View targetView, KeyboardListener listener) {
        // Unregisters from the previous view before targetView is replaced; otherwise the old
        // observer would keep the old listener.
        removeLayoutListener();
        this.targetView = targetView;
        layoutListener = new KeyboardLayoutListener(listener);
        addLayoutListener();
        return this;
    }

    public void detach() {
        removeLayoutListener();
        layoutListener = null;
    }

    private void removeLayoutListener() {
        if (layoutListener != null && targetView != null) {
            // removeOnGlobalLayoutListener exists only from API 16, so older releases use the
            // deprecated removeGlobalOnLayoutListener name.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                targetView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
            } else {
                targetView.getViewTreeObserver().removeGlobalOnLayoutListener(layoutListener);
            }
        }
    }

    private void addLayoutListener() {
        if (layoutListener != null && targetView != null) {
            // Removing first keeps the listener from being registered twice on the same observer.
            removeLayoutListener();
            targetView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        }
    }

    // The keyboard height is the part of the screen below the visible window frame.
    public Pair<Boolean, Integer> getKeyboardState(View view) {
        Rect rect = new Rect();
        view.getWindowVisibleDisplayFrame(rect);
        // For example, a screen height of 2340 with rect.bottom at 1500 gives 840, which is
        // reported as visible; zero or less counts as hidden.
        int keyBoardHeight = ResUtils.getScreenHeight() - rect.bottom;
        return new Pair<>(keyBoardHeight > 0, keyBoardHeight);
    }


    public class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

        private KeyboardListener listener;
        private boolean keyboardVisible = false;

        public KeyboardLayoutListener(KeyboardListener listener) {
            this.keyboardVisible = false;
            this.listener = listener;
        }

        @Override
        public void onGlobalLayout() {
            if (listener == null || targetView == null) {
                return;
            }
            Pair<Boolean, Integer> pair = getKeyboardState(targetView);
            // While the keyboard is up, the shown state is reported on every layout pass. The
            // hidden state is reported only once, on the change from shown.
            if (pair.first) {
                keyboardVisible = true;
                listener.onKeyboardVisibilityChanged(true, pair.second);
            } else {
                if (keyboardVisible) {
                    keyboardVisible = false;
                    listener.onKeyboardVisibilityChanged(false, pair.second);
                }
            }
        }
    }
}
