/*
 * Default LoadingConfig that points LoadingController at the library's layout_default_* layouts
 * and the view ids inside them. It also turns on the network check.
 */
package com.base.widget.loading;

import com.cylevo.lib.R;

/**
 * 描述：默认的布局配置
 */
public class DefaultLoadingConfig implements LoadingConfig {
    @Override
    public int getLoadingLayoutId() {
        return R.layout.layout_default_loading;
    }

    @Override
    public int getErrorLayoutId() {
        return R.layout.layout_default_error;
    }

    @Override
    public int getEmptyLayoutId() {
        return R.layout.layout_default_empty;
    }

    @Override
    public int getNetworkErrorLayoutId() {
        return R.layout.layout_default_net_error;
    }

    @Override
    public int getErrorTextId() {
        return R.id.tv_default_error;
    }

    @Override
    public int getErrorButtonId() {
        return R.id.tv_default_error_btn;
    }

    @Override
    public int getEmptyTextId() {
        return R.id.tv_default_empty;
    }

    @Override
    public int getEmptyButtonId() {
        return R.id.tv_default_empty_btn;
    }

    @Override
    public int getNetworkErrorButtonId() {
        return R.id.tv_default_net_error_btn;
    }

    @Override
    public boolean isEnabled() {
        // Returning true makes LoadingController check connectivity after each view switch and
        // show the network-error layout when the device is offline.
        return true;
    }
}
