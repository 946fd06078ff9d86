/*
 * Reports when the soft keyboard shows or hides by comparing, on every global layout, the screen
 * height with the bottom of the window's visible frame. The inner listener is registered at
 * construction, removed and added again on attach so only one registration stays, and removed on
 * detach. The shared keyboardVisible and keyboardHeight fields are updated and passed to the
 * listener set through setKeyboardStateListener. It only measures when the view's context is an
 * Activity.
 */
package com.pa.health.usercenter.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import com.cylevo.util.DensityUtil;

public class KeyboardRelativeLayout extends RelativeLayout {
    private boolean keyboardVisible = false;
    private int keyboardHeight = 0;
    private KeyboardStateListener keyboardListener;
    private ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener;

    public interface KeyboardStateListener {
        void onKeyboardStateChanged(boolean isVisible, int height);
    }

    class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
        /**
         * Stays null for a non-Activity context, which makes onGlobalLayout return without
         * measuring.
         */
        private Activity activity;
        private int cachedScreenHeight = 0;

        public GlobalLayoutListener(Context context){
            if (context instanceof Activity) {
                activity = (Activity) context;
            }
        }

        /**
         * Measured once and cached for later layout passes.
         */
        private int getScreenHeight() {
            if (cachedScreenHeight == 0) {
                int[] screenSize = DensityUtil.getScreenSize((Context) activity);
                cachedScreenHeight = screenSize[1];
            }
            return cachedScreenHeight;
        }

        @Override
        public void onGlobalLayout() {
            if( activity == null ){
                return;
            }

            // 获取当前窗口可见区域
            Rect visibleSize = new Rect();
            activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(visibleSize);

            // 获取屏幕高度
            int screenHeight = getScreenHeight();

            // 当前键盘高度 = 屏幕高度 - 可见区域底部
            int heightDiff = screenHeight - visibleSize.bottom;

            // 表示键盘是否展开的boolean
            boolean isVisible = false;

            // 如果相差超过屏幕的1/4 表示展开
            if (Math.abs(heightDiff) > screenHeight / 4) {
                isVisible = true;
                // Not reset when hidden, so a hidden report still carries the last shown height.
                keyboardHeight = heightDiff;
            }

            // 每次布局变化都进行回调
            keyboardVisible = isVisible;
            // Called on every layout pass, even when the state has not changed.
            if (keyboardListener != null) {
                keyboardListener.onKeyboardStateChanged(keyboardVisible, keyboardHeight);
            }
        }
    }

    public KeyboardRelativeLayout(Context context) {
        super(context);
        setupKeyboardListener();
    }

    public KeyboardRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupKeyboardListener();
    }

    public KeyboardRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setupKeyboardListener();
    }

    private void setupKeyboardListener() {
        globalLayoutListener = new GlobalLayoutListener(getContext());
        getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
    }

    public void setKeyboardStateListener(KeyboardStateListener listener) {
        keyboardListener = listener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Removing before adding keeps a single registration on the observer that is current once
        // attached.
        getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
        getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
        super.onDetachedFromWindow();
    }
}
