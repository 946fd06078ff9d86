package com.cylevo.util;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

public class KeyboardUtil {
    public static boolean showSoftKeyboard(Context context, TextView textView){
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Flags 0 request a normal, non-forced show. Returns the framework's result.
        return imm.showSoftInput(textView,0);
    }

    public static boolean hideSoftKeyboard(Context context, TextView textView){
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the view's window token, so the view must be attached for the hide to take effect.
        return imm.hideSoftInputFromWindow(textView.getWindowToken(),0);
    }
}
