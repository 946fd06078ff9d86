/*
 * A text view that replaces its typeface with a font file from the app's assets in each of its
 * three constructors, so it looks the same whether it is built in code or inflated from a layout.
 */
package com.dorlevo.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

public class RunCustomTextView extends AppCompatTextView {

    public RunCustomTextView(Context context) {
        super(context);
        applyTypeface(context);
    }

    public RunCustomTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        applyTypeface(context);
    }

    public RunCustomTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyTypeface(context);
    }

    /**
     * Loads the font from assets anew for every view that is created.
     */
    private void applyTypeface(Context context) {
        setTypeface(Typeface.createFromAsset(context.getAssets(), "dincond-bold-webfont2.ttf"));
    }
}
