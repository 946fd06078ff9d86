/*
 * Declares the view callbacks the sales order list presenter reports through (loading state,
 * toast, orders and pull-to-refresh mode) and the model request that fetches one page of orders of
 * one type through a callback.
 */
package com.pa.health.usercenter.manager.fragment;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.pa.health.usercenter.bean.AgentPolicyList;
import com.cylevo.callback.BaseCallback;

import java.util.List;

public class SalesOrderContract {

    public interface SalesOrderView {
        void showLoading3();
        void hideLoading3();
        void showToast(String msg);
        void showOrders(List<AgentPolicyList.ContentBean> response);
        void setRefreshMode(PullToRefreshBase.Mode both);
    }

    public interface SalesOrderModel {
        void requestOrders(int pageNo, int type, BaseCallback callback);
    }
}
