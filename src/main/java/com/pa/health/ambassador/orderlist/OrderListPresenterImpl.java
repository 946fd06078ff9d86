/*
 * Drives the reward order list. loadOrders asks the model for the current page, and a reply
 * reaches onSuccess or onFailure only if pageNo has not changed since the request. onSuccess
 * parses the body, then clears the list on page 1 or appends to it otherwise, sets the pull mode
 * from the page size and caches the page-1 body per user and type. loadMore raises pageNo before
 * requesting and onFailure steps it back. loadLocalCache shows the cached body without a request.
 */
package com.pa.health.ambassador.orderlist;

import android.content.Context;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.health.sp.AppPrefs;
import com.bradavik.api.InsuranceApi;
import com.cylevo.util.JsonUtil;
import com.pa.health.ambassador.R;
import com.pa.health.ambassador.bean.RewardOrderList;
import com.pa.health.ambassador.provider.AmbassadorSession;
import com.pa.health.lib.common.bean.Login;
import com.cylevo.util.LogUtil;
import com.cylevo.util.StringUtils2;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class OrderListPresenterImpl implements OrderListContract.OrderListPresenter, OrderListContract.OrderListCallback {
    private final String TAG = getClass().getSimpleName();
    private final OrderListContract.OrderListModel2 model;
    private final OrderListContract.OrderListView view;
    private OrderListTags.OrderListMarker cache;
    private Method pageMethod;
    private Context context;
    /**
     * 1-based page index. Page 1 means a fresh list, and it is the only page written to the cache.
     */
    private int pageNo = 1;
    private int type;

    /**
     * All orders loaded so far. The view is handed this same list object on every success.
     */
    private List<RewardOrderList.RewardOrder> rewardOrders = new ArrayList<>();
    public OrderListPresenterImpl(OrderListContract.OrderListView view, Context context) {
        this.view = view;
        model = new OrderListModelImpl(context);
        cache = new OrderListHelper(context);
        this.context = context;
    }

    @Override
    public void loadOrders(int type, boolean isRefresh) {
        LogUtil.e(TAG, "syncClaimList, type:" + type + ", mPageNo:" + pageNo);
        this.type = type;
        if (isRefresh) {
            view.showLoading3();
        }
        // Captures the page at request time. If loadMore or setPageNo changes pageNo before the
        // reply arrives, the reply is dropped. For example, a page-2 reply that arrives after
        // pageNo has moved to 3 is ignored.
        final int requestPage = pageNo;
        model.requestOrders(pageNo, type, new OrderListContract.OrderListCallback() {
            @Override
            public void onSuccess(String result) {
                if (requestPage == pageNo) {
                    OrderListPresenterImpl.this.onSuccess(result);
                }
            }

            @Override
            public void onFailure(String msg) {
                if (requestPage == pageNo) {
                    OrderListPresenterImpl.this.onFailure(msg);
                }
            }
        });
    }

    @Override
    public boolean loadLocalCache(int type) {
        // The key combines the logged-in user id and the type, the same expression used when
        // onSuccess writes the cache.
        String responseJson = AppPrefs.getOrderList(AmbassadorSession.getLogin().getUserId() + type);
        if (StringUtils2.isEmpty(responseJson)) {
            LogUtil.e(TAG, " local cache data is empty");
            return false;
        }
        RewardOrderList rewardOrderList = JsonUtil.parseObjectSafely(InsuranceApi.parseData(responseJson).toString(), RewardOrderList.class);
        if (rewardOrderList != null && rewardOrderList.getContent() != null) {
            LogUtil.e(TAG, "load local cache size:" + rewardOrderList.getContent().size());
            view.showOrders(rewardOrderList.getContent());
        }
        // True means only that a non-empty cached string existed. It is returned even if that
        // string parsed to nothing and nothing was shown.
        return true;
    }

    @Override
    public void onSuccess(String result) {
        LogUtil.e(TAG, "onSyncRankSuccess");
        try {
            // The loader is hidden first, so it goes away on every outcome, parse failures
            // included.
            view.hideLoading3();
            RewardOrderList rewardOrderList = JsonUtil.parseObjectSafely(InsuranceApi.parseData(result).toString(), RewardOrderList.class);

            if (rewardOrderList == null || rewardOrderList.getContent() == null) {
                view.showError(context.getString(R.string.error_back_json_parse_exception));
                return;
            }

            if(pageNo == 1){
                rewardOrders.clear();
            }
            rewardOrders.addAll(rewardOrderList.getContent());
            // Fewer than 10 items marks the last page, so only pull-down stays enabled. A page of
            // 10 or more also enables pull-up for more.
            if (rewardOrderList.getContent().size() < 10) {
                view.setRefreshMode(PullToRefreshBase.Mode.PULL_FROM_START);
            } else {
                view.setRefreshMode(PullToRefreshBase.Mode.BOTH);
            }
            if (pageNo == 1) {
                // 加载成功的数据才需要进行缓存，用来作为下次列表页面首次加载的数据
                Login login = AmbassadorSession.getLogin();
                AppPrefs.setOrderList(context, login.getUserId() + type, result);
            }
            view.showOrders(rewardOrders);
        } catch (Exception e) {
            LogUtil.d(TAG, "exception:" + e.getMessage());
            view.showError(context.getString(R.string.error_back_json_parse_exception));
        }
    }

    @Override
    public void onFailure(String msg) {
        // Undoes the increment made by loadMore, so a retry asks for the same page again. Page 1
        // is never decremented.
        if (pageNo > 1) {
            pageNo--;
        }
        view.hideLoading3();
        view.showError(msg);
    }

    @Override
    public void loadMore(int type) {
        // Raised before the request, so loadOrders sends the next page and onFailure can roll it
        // back.
        pageNo++;
        LogUtil.log("load more data mPage:" + pageNo);
        try {
            pageMethod = OrderListPresenterImpl.class.getDeclaredMethod("subApplicationPage", new Class[]{});
        } catch (final Exception e) {
            LogUtil.d(TAG, e.getMessage());
        }
        // Passing false means no loading indicator is shown while paging.
        loadOrders(type, false);
    }

    @Override
    public void setPageNo(int pageNo) {
        // Changing the page also makes loadOrders drop any reply still pending for the old page.
        this.pageNo = pageNo;
    }
}
