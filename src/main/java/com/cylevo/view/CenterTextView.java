/*
 * TextView that draws its text itself as a center-aligned StaticLayout, built from the current
 * text, text size and text color, in place of the superclass drawing. The layout is kept between
 * frames and rebuilt only when the size, the text object or the color changes.
 */
package com.cylevo.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class CenterTextView extends AppCompatTextView {

    private StaticLayout           layout;
    private TextPaint paint;

    public CenterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The layout is built on size changes and rebuilt before drawing when the text or color
        // has changed.
        buildLayout();
    }

    private void buildLayout() {
        paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(getTextSize());
        paint.setColor(getCurrentTextColor());

        // Wraps to the full view width with single line spacing and no extra spacing, drawn from
        // the canvas origin.
        layout = new StaticLayout(getText(), paint, getWidth(), Layout.Alignment.ALIGN_CENTER, 1.0f, 0.0f, false);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The text is compared by reference, so a new CharSequence forces a rebuild even if its
        // content is equal.
        if (layout == null || layout.getText() != getText() || paint.getColor() != getCurrentTextColor()) {
            buildLayout();
        }
        layout.draw(canvas);
    }

}
