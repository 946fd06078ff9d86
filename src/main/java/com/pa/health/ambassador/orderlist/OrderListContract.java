/*
 * Declares the MVP contract for the reward order list. The view shows orders, the pull-to-refresh
 * mode, errors and a loading indicator. The presenter pages and reads cached data. The model
 * issues the paged request, and a string-based callback carries its result back to the presenter.
 */
package com.pa.health.ambassador.orderlist;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.pa.health.ambassador.bean.RewardOrderList;

import java.util.List;

public class OrderListContract {
    public interface OrderListView {
        // 显示数据
        void showOrders(List<RewardOrderList.RewardOrder> orders);

        // 设置刷新模式
        void setRefreshMode(PullToRefreshBase.Mode mode);

        void showError(String message);

        void showLoading3();

        void hideLoading3();
    }

    public interface OrderListPresenter {
        void loadOrders(int type, boolean isRefresh);
        // 加载本地缓存，true:本地有缓存数据，false:无缓存
        boolean loadLocalCache(int type);
        void loadMore(int type);
        void setPageNo(int pageNo);
    }

    public interface OrderListCallback {
        void onSuccess(String result);
        void onFailure(String message);
    }

    public interface OrderListModel2 {
        void requestOrders(int pageNo, int type, OrderListCallback callback);
    }
}
