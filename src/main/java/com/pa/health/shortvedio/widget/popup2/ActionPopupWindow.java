/*
 * Popup that inflates a layout, passes the inflated view to an optional listener for binding, and
 * shows it as a focusable wrap-content dropdown under an anchor.
 */
package com.pa.health.shortvedio.widget.popup2;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.annotation.LayoutRes;
import androidx.core.widget.PopupWindowCompat;

import com.cylevo.util.DensityUtil;

public class ActionPopupWindow extends PopupWindow {
    private Context context;

    public ActionPopupWindow(Context context, @LayoutRes int layoutRes, OnInflateListener listener) {
        this.context = context;
        // Inflated with no parent, so the layout root's own layout params are not applied;
        // initWindow sets wrap-content instead.
        View contentView = LayoutInflater.from(this.context).inflate(layoutRes, null);
        initWindow(contentView);
        if (listener != null) {
            listener.onInflated(contentView);
        }
    }

    private void initWindow(View contentView) {
        setOutsideTouchable(false);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setContentView(contentView);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable());
    }

    public void show(View anchor) {
        // The x offset puts the popup's start 92 dp before the anchor's end: a 300-pixel anchor
        // with 92 dp = 276 px gives an offset of 24. The anchor must already be measured.
        PopupWindowCompat.showAsDropDown(this, anchor, anchor.getMeasuredWidth() - DensityUtil.dip2px(context, 92), 0, Gravity.START);
    }

    public interface OnInflateListener {
        void onInflated(View parentView);
    }
}
