package com.pa.health.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;

import com.pa.image.pahglidemodule.progress.GlideLoader;

/**
 * 底部导航栏的一个按钮：带文字与图标背景的单选按钮，右上角可显示引导图。
 * One button of the bottom tab bar: a radio button (label, selector background) whose selected
 * state the activity sets, with an optional guidance image in the top right corner. Clicks go to
 * the listener with this view, so the listener can switch on its id.
 */
public class BadgeRadioButton extends FrameLayout {

    private RadioButton radioButton;

    private ImageView guidanceView;

    public BadgeRadioButton(Context context) {
        super(context);
        init(context);
    }

    public BadgeRadioButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BadgeRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        radioButton.setText(a.getText(0));
        a.recycle();
    }

    private void init(Context context) {
        radioButton = new RadioButton(context);
        radioButton.setButtonDrawable(null);
        radioButton.setGravity(Gravity.CENTER);
        // The button only shows the state; the click belongs to this view.
        radioButton.setClickable(false);
        radioButton.setFocusable(false);
        addView(radioButton, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));

        guidanceView = new ImageView(context);
        guidanceView.setVisibility(GONE);
        addView(guidanceView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
    }

    /**
     * @param labelRes the label string, or -1 to keep the current one
     * @param iconRes  an icon above the label, or -1 for none
     */
    public void setOnClickListener(int labelRes, int iconRes, View.OnClickListener listener) {
        if (labelRes != -1) {
            radioButton.setText(labelRes);
        }
        if (iconRes != -1) {
            radioButton.setCompoundDrawablesWithIntrinsicBounds(0, iconRes, 0, 0);
        }
        setOnClickListener(listener);
    }

    /** As a radio button does, a click checks it (the activity clears the one it leaves). */
    @Override
    public boolean performClick() {
        setSelectFlag(true);
        return super.performClick();
    }

    public void setSelectFlag(boolean selected) {
        radioButton.setChecked(selected);
        setSelected(selected);
    }

    public RadioButton getRadioButton() {
        return radioButton;
    }

    /** Shows the guidance image (loaded from imgUrl) on the button, or hides it. */
    public void setGuidance(boolean show, String imgUrl) {
        if (show && !TextUtils.isEmpty(imgUrl)) {
            guidanceView.setVisibility(VISIBLE);
            GlideLoader.with(getContext()).load(imgUrl).into(guidanceView);
        } else {
            guidanceView.setVisibility(GONE);
        }
    }
}
