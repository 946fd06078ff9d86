package com.pa.health.insurance.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.pa.health.insurance.R;

/**
 * Draws its text through its own StaticLayout, centred on every line. This replaces the built-in
 * text drawing.
 */
public class RedPacketCenterTextView extends AppCompatTextView {
    private TextPaint paint;
    private StaticLayout layout;

    public RedPacketCenterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The layout is rebuilt when the size changes. It captures the text, size and colour
        // current at that moment.
        updateLayout();
    }

    private void updateLayout() {
        paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(getTextSize());
        paint.setColor(getCurrentTextColor());

        // Wraps at the current width with normal line spacing and no extra padding.
        layout = new StaticLayout(getText(), paint, getWidth(), Layout.Alignment.ALIGN_CENTER, 1f, 0f, false);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // super.onDraw is not called, so only this layout is drawn. A text or colour set after the
        // last size change rebuilds it first.
        if (layout == null || layout.getText() != getText() || paint.getColor() != getCurrentTextColor()) {
            updateLayout();
        }
        layout.draw(canvas);
    }

    public void setTextSpan(String content) {
        SpannableStringBuilder span1 = new SpannableStringBuilder(content);
        // Colours everything from character 22 to the end. content must be at least 22 characters
        // long, or setSpan throws.
        span1.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.insurance_red_packet_step)),
                22, span1.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        setText(span1);
    }
}
