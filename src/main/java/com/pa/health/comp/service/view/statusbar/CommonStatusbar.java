/*
 * A plain View whose height is always the system status bar height, looked up through the
 * framework's status_bar_height dimension resource. Every constructor ends up in the
 * three-argument one, which stores the context for that lookup at measure time.
 */
package com.pa.health.comp.service.view.statusbar;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

public class CommonStatusbar extends View {
    private Context context;

    public CommonStatusbar(Context context) {
        this(context,null);
    }

    public CommonStatusbar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,-1);
    }

    public CommonStatusbar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setContext(context);
    }

    private void setContext(Context context) {
        this.context = context;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width argument is passed through exactly as received. Only the height is replaced
        // with the status bar height.
        setMeasuredDimension(widthMeasureSpec, getStatusBarHeight());
    }

    private  int getStatusBarHeight(){
        Resources resources = context.getResources();
        // getIdentifier returns 0 when no such dimension exists, and getDimensionPixelSize(0) then
        // throws Resources.NotFoundException.
        int resourceId = resources.getIdentifier("status_bar_height","dimen","android");
        int height = resources.getDimensionPixelSize(resourceId);
        return height;
    }
}
