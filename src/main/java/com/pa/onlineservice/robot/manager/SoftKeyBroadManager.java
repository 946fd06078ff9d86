/*
 * onGlobalLayout runs on each layout pass of the root view's tree and compares the root's height
 * with the visible window frame. It fires the listeners only when the open or closed state flips,
 * and it keeps the opening height for later reads.
 */
package com.pa.onlineservice.robot.manager;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * Watches the root view's visible height and tells the listeners when the soft keyboard opens
 * (with its height in px) or closes.
 */
public class SoftKeyBroadManager implements ViewTreeObserver.OnGlobalLayoutListener {

    public interface SoftKeyboardStateListener {
        void onSoftKeyboardOpened(int keyboardHeightInPx);

        void onSoftKeyboardClosed();
    }

    private final List<SoftKeyboardStateListener> listeners = new ArrayList<>();
    private final View activityRootView;
    /**
     * Keeps the height from the last opening, even after the keyboard closes.
     */
    private int lastSoftKeyboardHeightInPx;
    private boolean isSoftKeyboardOpened;

    public SoftKeyBroadManager(View activityRootView) {
        this.activityRootView = activityRootView;
        // Stays registered for the life of the tree observer; nothing here removes it.
        activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    public void onGlobalLayout() {
        Rect r = new Rect();
        activityRootView.getWindowVisibleDisplayFrame(r);
        // Example: a root 2000 px high with a visible frame of 1200 px gives 800 > 500, so the
        // keyboard counts as open at height 800; with only an 80 px bar hidden, 80 < 500 and the
        // state stays closed.
        int heightDiff = activityRootView.getRootView().getHeight() - (r.bottom - r.top);
        // A difference above a quarter of the screen is the keyboard, not the system bars.
        boolean opened = heightDiff > activityRootView.getRootView().getHeight() / 4;
        // While the keyboard is open, a height change (say 800 to 900) fires nothing, and the
        // stored height stays 800.
        if (!isSoftKeyboardOpened && opened) {
            isSoftKeyboardOpened = true;
            lastSoftKeyboardHeightInPx = heightDiff;
            // The copy lets a listener remove itself from inside its own callback.
            for (SoftKeyboardStateListener listener : new ArrayList<>(listeners)) {
                listener.onSoftKeyboardOpened(heightDiff);
            }
        } else if (isSoftKeyboardOpened && !opened) {
            isSoftKeyboardOpened = false;
            for (SoftKeyboardStateListener listener : new ArrayList<>(listeners)) {
                listener.onSoftKeyboardClosed();
            }
        }
    }

    public boolean isSoftKeyboardOpened() {
        return isSoftKeyboardOpened;
    }

    public int getLastSoftKeyboardHeightInPx() {
        return lastSoftKeyboardHeightInPx;
    }

    public void addSoftKeyboardStateListener(SoftKeyboardStateListener listener) {
        // There is no duplicate check: a listener added twice gets two calls per change, and one
        // remove takes out a single entry.
        listeners.add(listener);
    }

    public void removeSoftKeyboardStateListener(SoftKeyboardStateListener listener) {
        listeners.remove(listener);
    }
}
