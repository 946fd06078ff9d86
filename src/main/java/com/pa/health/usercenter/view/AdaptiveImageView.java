/*
 * Measures the image so it takes the offered width and its height follows the drawable's
 * proportions; once a drawable is set, the height spec passed in is not used.
 */
package com.pa.health.usercenter.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

/**
 * Scales its height to keep the drawable's aspect ratio at the measured width.
 */
public class AdaptiveImageView extends ImageView {

    public AdaptiveImageView(Context context) {
        super(context);
    }

    public AdaptiveImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable drawable = getDrawable();
        if (drawable != null) {
            int width = View.MeasureSpec.getSize(widthMeasureSpec);
            // Worked example: a width of 301 with a 200×100 drawable gives 301 × 100 / 200 =
            // 150.5, which Math.ceil rounds up to 151.
            int height = (int) Math.ceil((float) width * (float) drawable.getIntrinsicHeight() / (float) drawable.getIntrinsicWidth());
            setMeasuredDimension(width, height);
        } else {
            // With no drawable, measuring is the normal ImageView behaviour.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
