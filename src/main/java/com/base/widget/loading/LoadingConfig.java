package com.base.widget.loading;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;

/**
 * 描述：各种状态视图配置接口
 */
public interface LoadingConfig {
    /**
     * @return 加载中布局
     */
    @LayoutRes
    int getLoadingLayoutId();

    /**
     * @return 加载错误布局
     */
    @LayoutRes
    int getErrorLayoutId();

    /**
     * @return 暂无数据布局
     */
    @LayoutRes
    int getEmptyLayoutId();

    /**
     * @return 网络不佳布局
     */
    @LayoutRes
    int getNetworkErrorLayoutId();

    /**
     * @return 错误提示文字的id
     * @attention 布局不需要声明论text，这里返回布局中的id
     */
    @IdRes
    int getErrorTextId();

    /**
     * @return 错误按钮的id
     * @attention 布局不需要声明论text，这里返回布局中的id
     */
    @IdRes
    int getErrorButtonId();

    /**
     * @return 暂无数据提示文字的id
     * @attention 布局不需要声明论text，这里返回布局中的id
     */
    @IdRes
    int getEmptyTextId();

    /**
     * @return 暂无数据按钮的id
     * @attention 布局不需要声明论text，这里返回布局中的id
     */
    @IdRes
    int getEmptyButtonId();

    /**
     * Id of the retry view in the network error layout. If the layout lacks it, the whole layout
     * takes errorClickListener instead.
     */
    @IdRes
    int getNetworkErrorButtonId();

    /**
     * @return 是否检查网络状态，网络断开时显示网络不佳布局
     */
    boolean isEnabled();
}
