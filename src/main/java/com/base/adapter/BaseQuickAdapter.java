/*
 * An abstract adapter that only forwards its three constructors to BaseAdapter2, so rows, headers,
 * footers, click listeners and holder creation all work exactly as they do there.
 */
package com.base.adapter;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import java.util.List;

/**
 * The quick adapter under its other name (see BaseAdapter2).
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends BaseAdapter2<T, K> {

    public BaseQuickAdapter(@LayoutRes int layoutResId, @Nullable List<T> data) {
        super(layoutResId, data);
    }

    public BaseQuickAdapter(@Nullable List<T> data) {
        super(data);
    }

    public BaseQuickAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }
}
