package com.scwang.smartrefresh.layout.api;

import androidx.annotation.NonNull;

/**
 * Single method returning a boolean for a non-null RefreshLayout.
 */
public interface OnTwoLevelListener {

    boolean onTwoLevel(@NonNull RefreshLayout refreshLayout);

}
