/*
 * Styles a single-line white points label and then switches its text, left icon and background
 * from a task-status bean. The constructor chain ends in initStyle, which sets the base look once.
 * setShowStatus always clears hasStatus, and after that setShowFirstFailedStatus does nothing, so
 * the failure look can only appear before any status has been shown.
 */
package com.pa.health.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.pa.health.R;
import com.pa.health.bean.MarketUserWaiteReceiveIntegralBean;
import com.pa.image.pahglidemodule.util.DisplayUtils;

/**
 * 积分 文本 view
 */
public class IntegralTextView extends AppCompatTextView {

    /**
     * Stays true until setShowStatus runs once, and is never set back; it gates
     * setShowFirstFailedStatus.
     */
    private boolean hasStatus = true;

    public IntegralTextView(Context context) {
        this(context, null);
    }

    public IntegralTextView(Context context, @Nullable AttributeSet attrs) {
        // Passing the framework text view style attribute keeps default TextView styling for
        // instances created from code or XML.
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public IntegralTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initStyle();
    }

    private void initStyle() {
        setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        // getDimension already returns pixels, so unit PX keeps the size from being scaled a
        // second time.
        setTextSize(TypedValue.COMPLEX_UNIT_PX,getContext().getResources().getDimension(R.dimen.font_size_11));
        setCompoundDrawablePadding(DisplayUtils.dpToPx(getContext(), 5.0F));
        setPadding(DisplayUtils.dpToPx(getContext(), 10.0F), DisplayUtils.dpToPx(getContext(), 5.0F)
                , DisplayUtils.dpToPx(getContext(), 10.0F), DisplayUtils.dpToPx(getContext(), 5.0F));
        setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_integral_minfragment));
        setLines(1);
    }

    public void setShowStatus(MarketUserWaiteReceiveIntegralBean marketUserWaiteReceiveIntegralBean) {
        // Cleared before any branch runs, so even a null bean locks out the first-failed look.
        hasStatus = false;
        // Null and status 3 share the grey fallback below, and statuses 1 and 2 get the normal
        // background; any other status value leaves the text, icon and background as they were.
        if (marketUserWaiteReceiveIntegralBean != null && marketUserWaiteReceiveIntegralBean.getUserTaskStatus() != 3) {
            if (marketUserWaiteReceiveIntegralBean.getUserTaskStatus() == 1) {
                setText(R.string.minfragment_integral_wait);
                //加载drawable
                Drawable drawable = getResources().getDrawable(R.mipmap.minfragment_icon_jifen);
                //明确为其指定边界
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                //放在初始化之后，否则边界设置无效
                setCompoundDrawables(drawable, null, null, null);
                setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_integral_minfragment));

            } else if (marketUserWaiteReceiveIntegralBean.getUserTaskStatus() == 2) {
                // Example: an integral of 20 is put into the hold string's placeholder, which must
                // accept the type that getIntegral returns.
                setText(String.format(getResources().getString(R.string.minfragment_integral_hold),marketUserWaiteReceiveIntegralBean.getIntegral()));
                // Removes the icon that an earlier status-1 or fallback call may have set.
                setCompoundDrawables(null,null,null,null);
                setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_integral_minfragment));
            }
        } else {//无数据或状态为3
            setText(R.string.minfragment_integral_wait);
            //加载drawable
            Drawable drawable = getResources().getDrawable(R.mipmap.minfragment_icon_jifen);
            //明确为其指定边界
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            //放在初始化之后，否则边界设置无效
            setCompoundDrawables(drawable, null, null, null);
            // Same wait text and icon as status 1, but the grey background marks the no-data or
            // status-3 case.
            setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_integral_gray_minfragment));
        }
    }

    public void setShowFirstFailedStatus() {
        // Once a real status has been shown, a later failure must not overwrite it.
        if (!hasStatus) {
            return;
        }
        setText(R.string.minfragment_integral_wait);
        //加载drawable
        Drawable drawable = getResources().getDrawable(R.mipmap.minfragment_icon_jifen);
        //明确为其指定边界
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        //放在初始化之后，否则边界设置无效
        setCompoundDrawables(drawable, null, null, null);
        setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_integral_minfragment));
    }
}
