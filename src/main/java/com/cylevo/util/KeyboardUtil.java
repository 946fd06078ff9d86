/*
 * Shows and hides the soft keyboard for a text view through InputMethodManager, and estimates
 * whether the keyboard is open by comparing the root view height with the visible window frame.
 */
package com.cylevo.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

public class KeyboardUtil {
    public static boolean showSoftKeyboard(Context context, TextView textView){
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Returns InputMethodManager's answer, which is false when the request was not accepted.
        return imm.showSoftInput(textView,0);
    }

    public static boolean hideSoftKeyboard(Context context, TextView textView){
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the view's window token, so the view must be attached to a window.
        return imm.hideSoftInputFromWindow(textView.getWindowToken(),0);
    }

    /**
     * The soft keyboard counts as shown when it covers more than a quarter of the window's root view.
     */
    public static boolean isKeyboardShown(Activity activity) {
        View root = activity.getWindow().getDecorView();
        Rect visible = new Rect();
        root.getWindowVisibleDisplayFrame(visible);
        // For example, a root height of 2000 with visible.bottom at 1200 leaves 800 hidden, which
        // exceeds 2000 / 4 = 500, so the keyboard counts as shown.
        return root.getHeight() - visible.bottom > root.getHeight() / 4;
    }
}
