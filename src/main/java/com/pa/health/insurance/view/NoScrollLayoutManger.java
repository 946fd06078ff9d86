/*
 * A LinearLayoutManager that always reports it cannot scroll vertically, so a RecyclerView using
 * it does not respond to vertical scroll gestures; horizontal behaviour is inherited unchanged.
 */
package com.pa.health.insurance.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * 描述    禁止滚动的LinearLayoutManager
 */
public class NoScrollLayoutManger extends LinearLayoutManager {

    public NoScrollLayoutManger(Context context) {
        super(context);
    }

    public NoScrollLayoutManger(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }


}
