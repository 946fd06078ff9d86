/*
 * EditText that shows a clear icon in the right compound-drawable slot while focused and
 * non-empty. A tap released over that icon empties the text and then runs an optional listener.
 * Text and focus callbacks keep the icon in step, and clearing triggers the text callback that
 * hides it again.
 */
package com.cylevo.view;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

import com.cylevo.lib.R;

public class ClearableEditText extends AppCompatEditText {

    private Drawable clearDrawable;
    private Runnable clearListener;

    public ClearableEditText(Context context) {
        super(context);
        initClearDrawable();
    }

    public ClearableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initClearDrawable();
    }

    public ClearableEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initClearDrawable();
    }

    /**
     * 初始化清除按钮的图片
     */
    private void initClearDrawable() {

        // Default icon. setClearDrawable replaces it only when the icon is next shown; an icon
        // already showing stays.
        clearDrawable = getResources().getDrawable(R.drawable.icon_delete);
    }

    public void setClearDrawable(Drawable drawable) {
        clearDrawable = drawable;
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // Also runs when clearing the text, and the length of 0 hides the icon.
        setClearIconVisible(hasFocus() && text.length() > 0);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        setClearIconVisible(focused && length() > 0);
    }

    /**
     * 处理清除按钮的触摸事件
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return super.onTouchEvent(event);
        }

        // Only the release is checked, so a tap clears on ACTION_UP, not on press.
        switch (event.getAction()) {

            case MotionEvent.ACTION_UP:
                // Index 2 is the right drawable, non-null only while setClearIconVisible(true) is
                // in effect.
                Drawable drawable = getCompoundDrawables()[2];
                if (drawable != null) {
                    int x = (int) event.getX();
                    int paddingRight = getPaddingRight();
                    // The hit zone runs from width minus icon width minus right padding minus 10
                    // px up to the right edge, e.g. width 300, icon 40 and padding 16 give x from
                    // 234 to 300.
                    if (x >= (getRight() - getLeft() - drawable.getBounds().width() - paddingRight - 10)
                            && x <= (getRight() - getLeft())) {
                        setText("");
                        if (null != clearListener) {
                            clearListener.run();
                        }
                    }
                }
                break;
        }

        // The event still reaches the superclass, so cursor and focus handling go on after a
        // clear.
        return super.onTouchEvent(event);
    }

    /**
     * 设置清除图标的显示与隐藏
     */
    public void setClearIconVisible(boolean visible) {
        // The other three drawables are kept, and intrinsic bounds give the icon the size the
        // touch check measures.
        setCompoundDrawablesWithIntrinsicBounds(
                getCompoundDrawables()[0],
                getCompoundDrawables()[1],
                visible ? clearDrawable : null, getCompoundDrawables()[3]);
    }

    public void setClearListener(Runnable clearListener) {
        this.clearListener = clearListener;
    }

}
