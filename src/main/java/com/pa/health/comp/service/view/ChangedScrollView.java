/*
 * Wraps ScrollView so one registered callback hears each change of vertical scroll offset; a later
 * setOnMyScrollListener call replaces the earlier listener.
 */
package com.pa.health.comp.service.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 重写 ScrollView 监听滚动
 */
public class ChangedScrollView extends ScrollView {
    public OnMyScrollListener listener = null;


    public ChangedScrollView(Context context) {
        super(context);
    }


    public ChangedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    public ChangedScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    public void setOnMyScrollListener(OnMyScrollListener listener) {
        this.listener = listener;
    }


    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);

        if (listener != null) {
            listener.onScroll(t);
        }
    }

    public interface OnMyScrollListener {
        void onScroll(int scrollY);
    }
}
