package com.base.adapter;

import android.view.View;

/**
 * Row holder of the quick adapters (see BaseViewHolder).
 */
public class BaseRecyclerHolder extends BaseViewHolder {

    public BaseRecyclerHolder(View view) {
        super(view);
    }
}
