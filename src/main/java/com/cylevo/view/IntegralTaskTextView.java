/*
 * A one-line, centered text view styled as a points-task button, which switches its text, text
 * color and background among three states. Every constructor leads to the three-argument one,
 * which applies the font size, the initial state "1" and then 15 dp horizontal and 6 dp vertical
 * padding.
 */
package com.cylevo.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.pa.image.pahglidemodule.util.DisplayUtils;
import com.cylevo.lib.R;
import com.cylevo.util.DensityUtil;
import com.cylevo.util.ShapeUtils;

public class IntegralTaskTextView extends AppCompatTextView{

    public IntegralTaskTextView(Context context) {
        this(context, null);
    }

    public IntegralTaskTextView(Context context, @Nullable AttributeSet attrs) {
        // Passing textViewStyle keeps the theme's default TextView styling as the base.
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public IntegralTaskTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyDefaultStyle();
        // Padding is set after the style is applied, so the background set in setShowStatus does
        // not replace it with the drawable's own padding.
        setPadding(DisplayUtils.dpToPx(context, 15.0F), DisplayUtils.dpToPx(context, 6.0F), DisplayUtils.dpToPx(context, 15.0F), DisplayUtils.dpToPx(context, 6.0F));
    }

    private void applyDefaultStyle() {
        // The dimension resource is already resolved to pixels, so COMPLEX_UNIT_PX applies it
        // without scaling it again.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimension(R.dimen.font_size_13));
        setLines(1);
        setGravity(Gravity.CENTER);
        setShowStatus("1");
    }

    /**
     * 设置显示状态
     * @param type 状态："1"、"2"、"3"
     */
    public void setShowStatus(String type) {
        // An unknown string leaves the current text and look unchanged. A null type throws,
        // because a Java switch on a null String does.
        switch (type) {
            case "1":
                setText("去完成");
                setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                // State "1" builds a left-to-right gradient from two color resources in code.
                // States "2" and "3" use drawable resources.
                setBackgroundDrawable(ShapeUtils.createGradientDrawable(ContextCompat.getColor(getContext(), R.color.coupon_detail_bg1),
                        ContextCompat.getColor(getContext(), R.color.coupon_detail_bg2), GradientDrawable.Orientation.LEFT_RIGHT, DensityUtil.dpToPx(getContext(), 100), 0));
                break;
            case "2":
                setText("去领取");
                setTextColor(ContextCompat.getColor(getContext(), R.color.primary));
                setBackgroundDrawable(getResources().getDrawable(R.drawable.integral_task_status_get));
                break;
            case "3":
                setText("已领取");
                setTextColor(ContextCompat.getColor(getContext(), R.color.gray_dark));
                setBackgroundDrawable(getResources().getDrawable(R.drawable.integral_task_status_over));
                break;
        }
    }

}
