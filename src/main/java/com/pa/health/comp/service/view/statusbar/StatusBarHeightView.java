/*
 * A LinearLayout that makes room for the status bar in one of two ways, chosen by the
 * service_use_type attribute. Type 0, the default, measures the view itself to exactly the status
 * bar height. Type 1 keeps normal measuring but adds top padding equal to that height so the
 * children sit below the bar. The height is read once during construction, and every constructor
 * goes through initAttributes.
 */
package com.pa.health.comp.service.view.statusbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.pa.health.comp.service.R;

/**
 * 状态栏View
 **/
public class StatusBarHeightView extends LinearLayout {

    private int statusBarHeight;
    private int useType;

    public StatusBarHeightView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs);
    }

    public StatusBarHeightView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(attrs);
    }

    public StatusBarHeightView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr);
        initAttributes(attrs);
    }

    /**
     * 初始化自定义属性
     * @param attrs 自定义属性
     */
    private void initAttributes(@Nullable AttributeSet attrs) {
        // On KitKat and later the system dimension is used. If that resource is missing,
        // statusBarHeight keeps its default of 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                statusBarHeight = getResources().getDimensionPixelSize(resourceId);
            }
        } else {
            statusBarHeight = 0;
        }
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.ServiceStatusBarHeightView);
            // Without the attribute, or with no AttributeSet at all, useType stays 0.
            useType = typedArray.getInt(R.styleable.ServiceStatusBarHeightView_service_use_type, 0);
            typedArray.recycle();
        }
        if (useType == 1) {
            // Only the top padding is replaced. The left, right and bottom padding from XML are
            // kept.
            setPadding(getPaddingLeft(), statusBarHeight, getPaddingRight(), getPaddingBottom());
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Type 0 ignores heightMeasureSpec and children, so a view of status bar height can only
        // show what fits in it.
        if (useType == 0) {
            int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
            setMeasuredDimension(width, statusBarHeight);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }

    }

}
