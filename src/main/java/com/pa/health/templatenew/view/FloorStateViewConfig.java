/*
 * Supplies the layouts and view IDs for a floor's loading and error states. The error, empty and
 * network-error states all share one layout, one tip text ID and one button ID. Only the loading
 * state uses its own layout.
 */
package com.pa.health.templatenew.view;

import com.base.widget.loading.LoadingConfig;
import com.pa.health.R;

/**
 * 楼层加载、错误状态页的布局配置
 */
public class FloorStateViewConfig implements LoadingConfig {
    @Override
    public boolean isEnabled() {
        // Always returns true, so the loading and error state views are enabled for every floor
        // that uses this config.
        return true;
    }

    @Override
    public int getLoadingLayoutId() {
        return R.layout.talvoro_layout_floor_loading;
    }

    @Override
    public int getErrorLayoutId() {
        return R.layout.talvoro_layout_floor_error_net;
    }

    @Override
    public int getEmptyLayoutId() {
        // The empty state reuses the network-error layout, so the empty text and button IDs point
        // to the views in that layout.
        return R.layout.talvoro_layout_floor_error_net;
    }

    @Override
    public int getNetworkErrorLayoutId() {
        return R.layout.talvoro_layout_floor_error_net;
    }

    @Override
    public int getErrorTextId() {
        return R.id.tvFloorTip;
    }

    @Override
    public int getErrorButtonId() {
        return R.id.tvFloorBtn;
    }

    @Override
    public int getEmptyTextId() {
        return R.id.tvFloorTip;
    }

    @Override
    public int getEmptyButtonId() {
        return R.id.tvFloorBtn;
    }

    @Override
    public int getNetworkErrorButtonId() {
        return R.id.tvFloorBtn;
    }
}
