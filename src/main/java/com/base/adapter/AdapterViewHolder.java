package com.base.adapter;

import android.view.View;

/**
 * Row holder of the quick adapters (see BaseViewHolder).
 */
public class AdapterViewHolder extends BaseViewHolder {

    public AdapterViewHolder(View view) {
        super(view);
    }
}
