/*
 * Holder whose item view is either inflated from a layout id into the parent or passed in
 * directly, and which remembers a fixed viewType, 0 when none is passed.
 */
package com.cylevo.app;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 由布局直接创建的列表项, 记下 viewType
 */
public class ItemViewHolder extends BaseViewHolder<Object> {

    public final int viewType;

    public ItemViewHolder(ViewGroup parent, int layoutId, int viewType) {
        super(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
        this.viewType = viewType;
    }

    public ItemViewHolder(View itemView) {
        super(itemView);
        this.viewType = 0;
    }

    public ItemViewHolder(View itemView, int viewType) {
        super(itemView);
        this.viewType = viewType;
    }

    /**
     * 整项点击
     */
    public void setClickListener(View.OnClickListener listener) {
        // A view keeps only one click listener, so this and BaseListAdapter's row handler replace
        // each other, and the one set last wins.
        itemView.setOnClickListener(listener);
    }
}
