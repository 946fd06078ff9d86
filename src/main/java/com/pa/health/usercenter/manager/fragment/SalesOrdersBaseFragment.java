/*
 * Shows one type of sales order in a pull-to-refresh list. The type code comes from hideLoading2,
 * which subclasses override, and is passed on every AgentPolicyListPresenter call: cache load,
 * sync and load more. After the activity is created, the list is shown only for a user whose
 * hasBound is 1; cached orders are loaded, and a sync with loading state follows when none were
 * cached. The presenter answers through the SalesOrderView methods, which switch between the list
 * and the empty view.
 */
package com.pa.health.usercenter.manager.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;
import com.pa.health.lib.common.bean.User;
import com.pa.health.usercenter.R;
import com.pa.health.usercenter.bean.AgentPolicyList;
import com.pa.health.usercenter.cache.LoginHelper;
import com.cylevo.app.BaseFragment;
import com.cylevo.util.LogUtil;
import com.cylevo.util.ToastUtil2;

import java.util.List;

/**
 * 销售订单基类
 */
public class SalesOrdersBaseFragment extends BaseFragment implements OrderListAdapter.OrderItemListener, SalesOrderContract.SalesOrderView{

    /**
     * Bound by SalesOrdersBaseFragment_ViewBinding, and it must be bound before onViewCreated
     * reads it.
     */
    @BindView(R.id.pull_to_refresh_material_list_view)
    PullToRefreshRecyclerView mPullToRefreshMaterialListView;
    private RecyclerView recyclerView;
    private OrderListAdapter adapter;
    //订单为空时展示的视图
    @BindView(R.id.ll_empty)
    View mEmptyView;
    private AgentPolicyListPresenter presenter;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

            // The inflated view is kept in contentView and returned; attachToRoot is false because
            // the fragment manager attaches it.
            contentView = inflater.inflate(R.layout.usercenter_fragment_order_list, container, false);

        return contentView;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = mPullToRefreshMaterialListView.getRefreshableView();
        // The presenter is created here, before onActivityCreated and the refresh callbacks use
        // it.
        presenter = new AgentPolicyListPresenter(this, getContext());
        mPullToRefreshMaterialListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // Pull down resets paging to page 1, then syncs with isLoading false.
                presenter.setPageNo(1);

                setLoading(false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                LogUtil.print("onPullUpToRefresh");
                // Pull up calls the presenter's loadMore for this tab's type code.
                presenter.loadMore(hideLoading2());
            }
        });
    }

    /**
     * Returns the order type code this fragment requests; the base returns 1, and each tab
     * subclass overrides it.
     */
    protected int hideLoading2() {
        return 1;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        recyclerView.setHasFixedSize(true);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new OrderListAdapter(getActivity());
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
        User user = LoginHelper.getUser();
        // getHasBound() is compared with equals(1), so it must not return null for a non-null
        // user.
        if (user != null && user.getHasBound().equals(1)) {
            // For a bound user, cached orders are shown first, and the sync asks for the loading
            // state only when loadLocalCache returns false.
            mPullToRefreshMaterialListView.setVisibility(View.VISIBLE);
            //展示本地数据
            boolean isLocal = presenter.loadLocalCache(hideLoading2());
            //本地无数据时显示加载状态
            setLoading(!isLocal);
        } else {
            // With no user or an unbound one, the list stays hidden and no request is made.
            mPullToRefreshMaterialListView.setVisibility(View.GONE);
        }
    }

    private void setLoading(boolean isLoading) {
        // Every sync uses this fragment's type code, and isLoading is passed through unchanged.
        presenter.syncClaimList(hideLoading2(), isLoading);

    }


    @Override
    public void onEventMainThread(Object object) {
        super.onEventMainThread(object);
    }

    @Override
    public void showLoading3() {
        showLoadingOn(getView());
    }

    @Override
    public void hideLoading3() {
        // View updates are skipped once the fragment is detached.
        if (isDetached()) {
            return;
        }
        hideLoadingView2();
        if (mPullToRefreshMaterialListView != null) {
            // Ends any running pull-to-refresh so the refresh header is released.
            mPullToRefreshMaterialListView.onRefreshComplete();
        }
    }

    @Override
    public void showToast(String message) {
        ToastUtil2.getInstance(getActivity()).show(message);
    }

    @Override
    public void showOrders(List<AgentPolicyList.ContentBean> response) {
        // A null or empty result hides the list and shows the empty view. A non-empty one does the
        // reverse and gives the rows to the adapter, which replaces its current rows.
        if (response == null || response.size() < 1) {
            showEmptyView();
            mPullToRefreshMaterialListView.setVisibility(View.GONE);
        } else {
            //隐藏空视图
            mEmptyView.setVisibility(View.GONE);
            //显示list
            mPullToRefreshMaterialListView.setVisibility(View.VISIBLE);
            adapter.setData(response);
        }
    }

    @Override
    public void setRefreshMode(PullToRefreshBase.Mode mode) {
        mPullToRefreshMaterialListView.setMode(mode);
    }

    private void showEmptyView() {
        // Only the status text of the empty layout is shown; its explanation and button are
        // hidden.
        mEmptyView.setVisibility(View.VISIBLE);
        TextView textView = (TextView) mEmptyView.findViewById(R.id.tv_empty_status);
        textView.setText(getString(R.string.usercenter_empty_sales_order));
        TextView textView2 = (TextView) mEmptyView.findViewById(R.id.tv_empty_explain);
        textView2.setVisibility(View.GONE);
        TextView textView3 = (TextView) mEmptyView.findViewById(R.id.btn_empty_button);
        textView3.setVisibility(View.GONE);
    }

}
