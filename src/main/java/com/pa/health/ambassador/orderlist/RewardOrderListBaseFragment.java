/*
 * Lists reward orders of one type in a pull-to-refresh recycler view; subclasses choose the order
 * type and the page name used for reporting. The fragment is the presenter's view. It asks the
 * presenter for orders, and the presenter calls back to show or hide loading, show errors, set the
 * pull mode or hand over the list. An empty list swaps in an empty-state view. Pull-down reloads
 * from page 1, and pull-up asks for more.
 */
package com.pa.health.ambassador.orderlist;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;
import com.pa.health.ambassador.R;
import com.pa.health.ambassador.bean.RewardOrderList;
import com.pa.health.lib.statistics.StatisticsReporter;
import com.cylevo.app.BaseFragment;
import com.cylevo.util.LogUtil;
import com.cylevo.util.ToastUtil2;

import java.util.List;

public class RewardOrderListBaseFragment extends BaseFragment implements OrderListContract.OrderListView {

    @BindView(R.id.pull_to_refresh_material_list_view)
    PullToRefreshRecyclerView mPullToRefreshMaterialListView;

    @BindView(R.id.ll_empty)
    View mEmptyView;
    @BindView(R.id.iv_empty)
    protected ImageView mEmptyImageView;
    @BindView(R.id.tv_empty)
    protected TextView mEmptyTextView;

    private RecyclerView recyclerView;
    private RewardOrderAdapter adapter;
    private OrderListContract.OrderListPresenter presenter;
    /**
     * Start of the interval for the next page-view report.
     */
    private long pageStartTime = System.currentTimeMillis();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.ambassador_fragment_reward_order_list, container, false);
        return contentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // onViewCreated runs before onActivityCreated, so recyclerView and presenter are ready by
        // the time the adapter is attached and the first load is requested.
        recyclerView = mPullToRefreshMaterialListView.getRefreshableView();

        presenter = new OrderListPresenterImpl(this, getActivity());

        mPullToRefreshMaterialListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // Resetting to page 1 before loading makes pull-down load from the start; false is
                // passed as the loading flag.
                presenter.setPageNo(1);
                setLoading(false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                LogUtil.debug("onPullUpToRefresh");
                presenter.loadMore(getOrderType());
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);

        adapter = new RewardOrderAdapter(getActivity());
        recyclerView.setAdapter(adapter);

        mPullToRefreshMaterialListView.setVisibility(View.VISIBLE);

        // The first load passes true as the loading flag only when loadLocalCache returns false
        // for this order type.
        setLoading(!presenter.loadLocalCache(getOrderType()));
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reports a page view each time the tab becomes visible; this can run before the fragment
        // is attached, which trackEvent checks for.
        if (isVisibleToUser) {
            trackEvent(getPageName());
        }
    }

    protected int getOrderType() {
        return 1;
    }

    protected String getPageName() {
        return "DSOrderAll";
    }

    /**
     * Starts a load of this fragment's order type; the argument goes straight to loadOrders as its
     * loading flag.
     */
    private void setLoading(boolean loading) {
        presenter.loadOrders(getOrderType(), loading);
    }

    @Override
    public void showLoading3() {
        showLoadingOn(getView());
    }

    @Override
    public void hideLoading3() {
        // Returns early once the fragment is detached; otherwise it hides the loading view, and
        // onRefreshComplete ends the pull gesture's refreshing state.
        if (isDetached()) return;

        hideLoadingView();

        if (mPullToRefreshMaterialListView != null) {
            mPullToRefreshMaterialListView.onRefreshComplete();
        }
    }

    @Override
    public void showError(String msg) {
        ToastUtil2.getInstance(getActivity()).show(msg);
    }

    @Override
    public void showOrders(List<RewardOrderList.RewardOrder> orders) {
        // A null or empty list hides the refreshable list and shows the empty image and text; any
        // other list shows the list again and hands it to the adapter.
        if (orders == null || orders.size() < 1) {
            mEmptyView.setVisibility(View.VISIBLE);
            mEmptyImageView.setImageResource(R.mipmap.ambassador_fenxiang_icon_zwtxjl);
            mEmptyTextView.setText(getString(R.string.ambassador_tv_reward_order_empty));
            mPullToRefreshMaterialListView.setVisibility(View.GONE);
        } else {
            mEmptyView.setVisibility(View.GONE);
            mPullToRefreshMaterialListView.setVisibility(View.VISIBLE);
            adapter.updateOrders(orders);
        }
    }

    @Override
    public void setRefreshMode(PullToRefreshBase.Mode mode) {
        // The mode sets which pull directions trigger the listener set up in onViewCreated.
        mPullToRefreshMaterialListView.setMode(mode);
    }

    private void trackEvent(String pageName) {
        // activity can be null before attach or after detach. Then both the report and the
        // interval reset are skipped.
        if(activity == null) {
            return;
        }
        StatisticsReporter.reportPageView(activity, pageName, pageStartTime, true);
        pageStartTime = System.currentTimeMillis();
    }
}
