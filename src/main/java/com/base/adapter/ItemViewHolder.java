package com.base.adapter;

import android.view.View;

/**
 * Row holder of the quick adapters (see BaseViewHolder).
 */
public class ItemViewHolder extends BaseViewHolder {

    public ItemViewHolder(View view) {
        super(view);
    }
}
