/*
 * Edit text that logs the length of its text when input ends, either through focus loss or through
 * the soft keyboard closing while it has focus. Each instance creates its own
 * KeyboardVisibilityListener on the activity's decor view. It subscribes its callback while it has
 * focus and unsubscribes on blur and on detach. lastText keeps the same text from being logged
 * twice across the two triggers.
 */
package com.pa.health.insurance.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Logs the length of the entered text once when input ends, either on focus loss or when the soft keyboard
 * closes.
 */
public class SCEditText extends AppCompatEditText {
    private KeyboardVisibilityListener keyboardListener;
    private KeyboardVisibilityListener.OnKeyboardListener keyboardCallback;
    private String lastText = null;
    public SCEditText(Context context) {
        super(context);
        init();
    }

    public SCEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SCEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // The context must be an Activity; any other context throws ClassCastException from this
        // cast.
        View rootView = ((Activity) getContext()).getWindow().getDecorView();
        keyboardListener = new KeyboardVisibilityListener(rootView);

        keyboardCallback = new KeyboardVisibilityListener.OnKeyboardListener() {
            @Override
            public void onKeyboardOpened(int height) {
            }

            @Override
            public void onKeyboardClosed() {
                logInputFinished("onSoftKeyboardClosed");
            }
        };

        // A View keeps one focus-change listener, so a later setOnFocusChangeListener call
        // replaces this one and disables the logging.
        setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    logInputFinished("onFocusChange");
                    keyboardListener.removeListener(keyboardCallback);
                } else {
                    // The callback is subscribed only while focused, so a keyboard close logs only
                    // for the field that has focus.
                    keyboardListener.addListener(keyboardCallback);
                }
            }
        });
    }

    private void logInputFinished(String flag){
        String text = getText().toString();
        // Empty text is never logged and does not update lastText. Example: typing "abc" then
        // closing the keyboard logs length 3, and the blur that follows logs nothing because the
        // text is unchanged.
        if(!TextUtils.isEmpty(text) && !text.equals(lastText)){
            lastText = text;
            Log.e("StatisticEditText", "输入完成----length = " + lastText.length() + ", tag = " + flag);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unsubscribes on detach, which also covers a field removed while it still has focus.
        keyboardListener.removeListener(keyboardCallback);
    }
}
