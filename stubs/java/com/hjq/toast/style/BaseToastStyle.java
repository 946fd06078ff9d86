/* Stand-in for ToastUtils (com.hjq.toast), which no registry serves: a toast style with sizes in dp and sp
 * of the given context. */
package com.hjq.toast.style;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;

import com.hjq.toast.IToastStyle;

public abstract class BaseToastStyle implements IToastStyle {
    private final Context context;

    protected BaseToastStyle(Context context) {
        this.context = context;
    }

    protected int dp2px(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    protected float sp2px(float sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics());
    }

    @Override
    public int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public int getYOffset() {
        return 0;
    }

    @Override
    public int getPaddingHorizontal() {
        return dp2px(24);
    }

    @Override
    public int getPaddingVertical() {
        return dp2px(16);
    }
}
