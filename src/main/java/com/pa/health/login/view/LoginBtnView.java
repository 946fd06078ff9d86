/*
 * A text-view button with three looks: a disabled look drawn in code, a normal look taken from a
 * drawable resource, and a toggle that changes only text color and the enabled flag.
 */
package com.pa.health.login.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.pa.health.login.R;

public class LoginBtnView extends AppCompatTextView {
    public LoginBtnView(Context context) {
        super(context);
    }

    public LoginBtnView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LoginBtnView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Builds a new rounded rectangle on each call, with its radius from dimen_30 and its fill from
     * color_cccccc. It also sets the text color from the transparent resource and blocks clicks.
     */
    public void applyDisabledStyle() {
        Resources resources = getResources();
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setCornerRadius(resources.getDimension(R.dimen.dimen_30));
        drawable.setColor(resources.getColor(R.color.color_cccccc));
        setBackgroundDrawable(drawable);
        setTextColor(resources.getColor(R.color.transparent));
        setEnabled(false);
    }

    /**
     * Keeps whatever background was set before, so it can follow either of the other two styles.
     */
    public void setEnabledStyle(boolean enabled) {
        setTextColor(getResources().getColor(enabled ? R.color.white : R.color.login_text_color_disable));
        setEnabled(enabled);
    }

    /**
     * Restores the drawable background and white text and re-enables clicks, undoing
     * applyDisabledStyle.
     */
    public void applyNormalStyle() {
        Resources resources = getResources();
        setBackgroundDrawable(resources.getDrawable(R.drawable.btn_common_exchange));
        setTextColor(resources.getColor(R.color.white));
        setEnabled(true);
    }
}
