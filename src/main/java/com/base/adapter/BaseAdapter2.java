/*
 * An abstract adapter that adds its own item-click and child-click listener types, whose callbacks
 * receive the adapter typed as BaseAdapter2. Each setter wraps the given listener in the matching
 * BaseRecyclerAdapter listener, so clicks still flow through the base dispatch: row clicks from
 * onCreateViewHolder and child clicks from BaseViewHolder.
 */
package com.base.adapter;

import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import java.util.List;

/**
 * The quick adapter with listeners that receive it as a BaseAdapter2.
 */
public abstract class BaseAdapter2<T, K extends BaseViewHolder> extends BaseRecyclerAdapter<T, K> {

    public interface OnItemClickListener {
        void onItemClick(BaseAdapter2 adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseAdapter2 adapter, View view, int position);
    }

    public BaseAdapter2(@LayoutRes int layoutResId, @Nullable List<T> data) {
        super(layoutResId, data);
    }

    public BaseAdapter2(@Nullable List<T> data) {
        super(data);
    }

    public BaseAdapter2(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    public void setOnItemClickListener(@Nullable final OnItemClickListener listener) {
        // A null listener is passed through and clears the base listener. Otherwise the wrapper
        // ignores the adapter argument, which is this same object, and forwards BaseAdapter2.this,
        // the view and the header-adjusted data position.
        setOnItemClickListener(listener == null ? null : new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseRecyclerAdapter adapter, View view, int position) {
                listener.onItemClick(BaseAdapter2.this, view, position);
            }
        });
    }

    public void setOnItemChildClickListener(@Nullable final OnItemChildClickListener listener) {
        // Same wrapping as the item listener: null clears the listener, and any other listener is
        // called with BaseAdapter2.this.
        setOnItemChildClickListener(listener == null ? null : new BaseRecyclerAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseRecyclerAdapter adapter, View view, int position) {
                listener.onItemChildClick(BaseAdapter2.this, view, position);
            }
        });
    }
}
