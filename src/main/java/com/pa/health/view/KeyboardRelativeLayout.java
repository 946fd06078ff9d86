/*
 * Detects the soft keyboard on each global layout by comparing the bottom of the activity window's
 * visible frame with the cached screen height, then reports the open state and the last opening
 * height to a listener. The listener is registered in the constructor, re-registered on attach and
 * removed on detach, so it runs only while the view is in a window. Detection needs the view's
 * context to be an Activity; otherwise the listener returns at once.
 */
package com.pa.health.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import com.cylevo.util.DensityUtil;

public class KeyboardRelativeLayout extends RelativeLayout {
    private boolean keyboardShowing = false;
    /**
     * Updated only when an opening is detected and not reset on close, so a closed report carries
     * the previous opening height.
     */
    private int keyboardHeight = 0;

    private KeyboardStateListener stateListener;

    public KeyboardRelativeLayout(Context context) {
        this(context, null);
    }

    public KeyboardRelativeLayout(Context context, AttributeSet attrs) {
        // -1 is passed on as the default style attribute.
        this(context, attrs, -1);
    }

    public KeyboardRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        addLayoutListener();
    }

    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    private void addLayoutListener() {
        layoutListener = new KeyboardLayoutListener(getContext());
        this.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        ViewTreeObserver observer = getViewTreeObserver();
        // Removing first keeps the listener from being added twice, because the constructor
        // already registered it.
        observer.removeOnGlobalLayoutListener(layoutListener);
        observer.addOnGlobalLayoutListener(layoutListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        super.onDetachedFromWindow();
    }

    public void setStateListener(KeyboardStateListener stateListener) {
        this.stateListener = stateListener;
    }

    class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
        private Activity activity;

        public KeyboardLayoutListener(Context context) {
            if (context instanceof Activity) {
                this.activity = (Activity) context;
            }
        }

        /**
         * Zero means not read yet; the screen height is fetched once and then reused.
         */
        private int cachedScreenHeight = 0;
        private int getScreenHeight() {
            if (cachedScreenHeight == 0) {
                cachedScreenHeight = DensityUtil.getScreenSize((Context) activity)[1];
            }

            return cachedScreenHeight;
        }

        @Override
        public void onGlobalLayout() {
            if (activity == null) {
                return;
            }

            Rect rect = new Rect();
            activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
            // The bottom edge of the visible frame is used rather than its height, so a status bar
            // at the top does not change the difference.
            int visibleHeight = rect.bottom;
            int keyboardHeight = getScreenHeight() - visibleHeight;
            boolean isShowing = false;
            //如果键盘高度大于屏幕的1/4则认为是打开了键盘
            if (Math.abs(keyboardHeight) > getScreenHeight() / 4) {
                isShowing = true;
                KeyboardRelativeLayout.this.keyboardHeight = keyboardHeight;
            }
            keyboardShowing = isShowing;

            if (stateListener != null) {
                // Called on every global layout, not only on change, so the listener can receive
                // the same state repeatedly.
                stateListener.onKeyboardStateChanged(keyboardShowing, KeyboardRelativeLayout.this.keyboardHeight);
            }
        }
    }

    public interface KeyboardStateListener {
        void onKeyboardStateChanged(boolean open, int keyboardHeight);
    }
}
