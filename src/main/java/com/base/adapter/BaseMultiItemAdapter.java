package com.base.adapter;

import androidx.annotation.Nullable;

import java.util.List;

/**
 * Quick adapter with one layout per item type (addItemType); subclasses give the type of each
 * row in getDefItemViewType.
 */
public abstract class BaseMultiItemAdapter<T, K extends BaseViewHolder> extends BaseAdapter2<T, K> {

    public BaseMultiItemAdapter(@Nullable List<T> data) {
        super(data);
    }
}
