/*
 * TextView that trims the space above and below its glyphs by switching off font padding and
 * applying negative vertical padding once, in the constructor. adjustPadding measures the
 * unconstrained height and pads by minus the gap between that height and the text size. It then
 * stores the height measured after padding, which getRealityHeight returns. Text size changes made
 * later do not re-run this adjustment.
 */
package com.cylevo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

public class NoPaddingTextView extends AppCompatTextView {

    private int realityHeight = 0;

    public NoPaddingTextView(Context context) {
        this(context, null);
    }

    public NoPaddingTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public NoPaddingTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        adjustPadding();
    }

    private void adjustPadding() {
        setIncludeFontPadding(false);

        int viewHeight = getViewHeight();
        // Example: measured height 50 and text size 40.0 give textSize 41, which is odd, so pad
        // -10 becomes -9 on each side; only when both values are even is pad used as is.
        int textSize = (int) getTextSize() + 1;
        // 填充为负数
        int pad = -(int) (viewHeight - getTextSize());
        if (viewHeight % 2 == 0 && textSize % 2 == 0) {
            setPadding(0, pad, 0, pad);
        } else {
            setPadding(0, pad + 1, 0, pad + 1);
        }
        // Measured again after padding, so this is the trimmed height.
        realityHeight = getViewHeight();
    }


    private int getViewHeight() {
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        measure(widthMeasureSpec, heightMeasureSpec);
        return getMeasuredHeight();
    }

    public int getRealityHeight() {
        return realityHeight;
    }
}
