package com.base.adapter;

import androidx.annotation.Nullable;

import java.util.List;

/**
 * Multi-layout quick adapter under its other name (see BaseMultiItemAdapter).
 */
public abstract class BaseMultiTypeAdapter<T, K extends BaseViewHolder> extends BaseMultiItemAdapter<T, K> {

    public BaseMultiTypeAdapter(@Nullable List<T> data) {
        super(data);
    }
}
