/*
 * A clickable text span that draws its text in the color of a color resource with no underline;
 * each subclass supplies what a tap does.
 */
package com.pa.health.ambassador.opensharereward;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;

import androidx.annotation.ColorRes;

public abstract class LinkColorSpan extends ClickableSpan {

    @ColorRes
    private int colorResId;
    private Context context;

    public LinkColorSpan(Context context,@ColorRes int colorResId) {
        this.colorResId = colorResId;
        this.context = context;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(context.getResources().getColor(colorResId));
        // The color is looked up through the stored context every time the span's draw state is
        // updated.
        ds.setUnderlineText(false);
    }
}
