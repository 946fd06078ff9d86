/*
 * Holds an empty placeholder row in the search list and binds no data.
 */
package com.pa.health.usercenter.search.viewholder;

import android.view.View;

import com.base.mvp.BaseViewHolder;

/**
 * 占位条目
 */

public class SearchBlankViewHolder extends BaseViewHolder {

    public SearchBlankViewHolder(View itemView) {
        super(itemView);
    }
}
