/*
 * Loads a typeface from the given assets path on every call and sets it on the text view's paint.
 */
package com.dorlevo.storage;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

public class FontUtils {

    public static void setFont(Context context, TextView textView, String font) {
        Typeface typeFace = Typeface.createFromAsset(context.getAssets(), font);
        textView.getPaint().setTypeface(typeFace);
    }
}
