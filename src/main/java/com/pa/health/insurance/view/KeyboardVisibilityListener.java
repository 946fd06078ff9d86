/*
 * Infers whether the soft keyboard is shown from how much of the root view lies outside the
 * window's visible frame. The constructor registers the object with the view tree observer, so
 * onGlobalLayout runs on each layout pass. Each pass compares the hidden height with a 500 pixel
 * threshold and acts only on a change of state. The keyboardOpen flag is the only state kept
 * between passes, so each registered OnKeyboardListener hears once per open or close, in the order
 * added, rather than on every layout.
 */
package com.pa.health.insurance.view;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.LinkedList;
import java.util.List;

public class KeyboardVisibilityListener implements ViewTreeObserver.OnGlobalLayoutListener {
    private final View rootView;
    private boolean keyboardOpen;
    private int keyboardHeight;
    private final List<OnKeyboardListener> listeners = new LinkedList<>();

    /**
     * Passing true says the keyboard is already up, so the first pass that still sees a large gap
     * does not report an opening.
     */
    public KeyboardVisibilityListener(View rootView, boolean open) {
        this.rootView = rootView;
        keyboardOpen = open;

        this.rootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    public KeyboardVisibilityListener(View rootView) {
        this(rootView, false);
    }

    @Override
    public void onGlobalLayout() {
        Rect r = new Rect();
        rootView.getWindowVisibleDisplayFrame(r);

        // Example: root height 2000 and visible frame 1200 tall give 800, which opens; back to
        // 2000 gives 0, which closes. A gap of exactly 500 changes neither state.
        int heightDiff = rootView.getRootView().getHeight() - (r.bottom - r.top);

        // 判断键盘是否已打开
        if (!keyboardOpen && heightDiff > 500) {
            keyboardOpen = true;
            this.notifyKeyboardOpened(heightDiff);
        } else if (keyboardOpen && heightDiff < 500) {
            keyboardOpen = false;
            this.notifyKeyboardClosed();
        }
    }

    public void addListener(OnKeyboardListener listener) {
        listeners.add(listener);
    }

    public void removeListener(OnKeyboardListener listener) {
        listeners.remove(listener);
    }

    private void notifyKeyboardOpened(int height) {
        keyboardHeight = height;
        for (OnKeyboardListener listener : listeners) {
            // addListener does not refuse null, so null entries are skipped here and in
            // notifyKeyboardClosed.
            if (listener != null) {
                listener.onKeyboardOpened(height);
            }
        }
    }

    private void notifyKeyboardClosed() {
        for (OnKeyboardListener listener : listeners) {
            if (listener != null) {
                listener.onKeyboardClosed();
            }
        }
    }

    public interface OnKeyboardListener {
        void onKeyboardOpened(int keyboardHeight);

        void onKeyboardClosed();
    }
}
