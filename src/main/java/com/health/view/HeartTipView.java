package com.health.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * The tip bubble of the heart tab: shows a text just below an anchor view (the title) inside the
 * page's root, and fades out when hidden.
 */
public class HeartTipView extends FrameLayout {
    private final TextView textView;

    public HeartTipView(Context context) {
        super(context);
        textView = new TextView(context);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        int padding = dp(10);
        textView.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#CC000000"));
        background.setCornerRadius(dp(6));
        textView.setBackground(background);
        addView(textView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * Sets the tip text and places the bubble under the anchor once both are laid out.
     */
    public void setToolTip(final View anchor, String tips) {
        textView.setText(tips);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setVisibility(INVISIBLE);
        post(new Runnable() {
            @Override
            public void run() {
                if (!(getParent() instanceof View) || anchor == null) {
                    setVisibility(VISIBLE);
                    return;
                }
                int[] parentLocation = new int[2];
                ((View) getParent()).getLocationInWindow(parentLocation);
                int[] anchorLocation = new int[2];
                anchor.getLocationInWindow(anchorLocation);
                setX(Math.max(0, anchorLocation[0] - parentLocation[0]));
                setY(anchorLocation[1] - parentLocation[1] + anchor.getHeight() + dp(4));
                setVisibility(VISIBLE);
            }
        });
    }

    /**
     * Fades the bubble out and takes it off its parent.
     */
    public void animateHide() {
        animate().alpha(0f).setDuration(200).withEndAction(new Runnable() {
            @Override
            public void run() {
                if (getParent() instanceof ViewGroup) {
                    ((ViewGroup) getParent()).removeView(HeartTipView.this);
                }
            }
        }).start();
    }
}
