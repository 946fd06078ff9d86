/*
 * Text view that renders in the bundled condensed bold asset font and trims the space above and
 * below the glyphs with negative padding. Each constructor applies the font and then adjusts the
 * padding once, so the trim follows the text size set at construction.
 */
package com.health.view;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

public class WebFontTextView extends AppCompatTextView {

    public WebFontTextView(Context context) {
        super(context);
        applyFont(context);
        adjustPadding();
    }

    public WebFontTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        applyFont(context);
        adjustPadding();
    }

    public WebFontTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyFont(context);
        adjustPadding();
    }

    private void applyFont(Context context) {
        AssetManager mgr = context.getAssets();//得到AssetManager
        Typeface tf = Typeface.createFromAsset(mgr, "dincond-bold-webfont.ttf");
        setTypeface(tf);
    }

    private void adjustPadding() {
        // Font padding is turned off before measuring, so the measured height leaves it out.
        setIncludeFontPadding(false);

        int viewHeight = getViewHeight();

        int textSizeInt = (int) getTextSize() + 6;

        int topOffset = (int) (viewHeight - getTextSize());

        // Trims the full gap when both the height and the text size are even, otherwise one pixel
        // less. For example, height 50 with size 42 gives -8 top and bottom, and height 51 also
        // gives -8.
        if (viewHeight % 2 == 0 && textSizeInt % 2 == 0) {
            setPadding(0, -topOffset, 0, -topOffset);
        } else {
            setPadding(0, -(topOffset - 1), 0, -(topOffset - 1));
        }
    }

    private int getViewHeight() {
        // 否则无法获取view的高度
        measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // Unspecified specs give the natural height of the text before any layout pass.
        return getMeasuredHeight();
    }
}
