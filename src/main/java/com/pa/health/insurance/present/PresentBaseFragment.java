/*
 * Shows one paged list of gifted insurance, of the type given by getPresentType, in a
 * pull-to-refresh RecyclerView. onViewCreated wires the adapter and the refresh listener, then
 * loads page 1. The presenter answers through the PresentListView callbacks. showPresentList
 * either replaces or appends the adapter's rows, depending on pageIndex, or swaps in an
 * empty-state layout. pageIndex is shared between the refresh gestures, the redeem-success handler
 * and showPresentList.
 */
package com.pa.health.insurance.present;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.base.mvp.BaseRecyclerAdapter;
import com.base.widget.Navigator;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;
import com.pa.health.insurance.R;
import com.pa.health.insurance.bean.PresentListInfo;
import com.pa.health.lib.statistics.StatisticsInitializer;
import com.cylevo.app.BaseFragment;
import com.cylevo.event.RedeemSuccessEvent;
import com.cylevo.util.ToastUtil2;

public class PresentBaseFragment extends BaseFragment implements PresentListContract.PresentListView {

    /**
     * One-based page number of the latest request. It is set to 1 on pull-down or redeem success
     * and incremented before each pull-up. showPresentList reads it to choose between setData and
     * addData.
     */
    private int pageIndex = 1;
    private RecyclerView recyclerView;
    private PresentListAdapter adapter;
    private PresentListPresenter presenter;
    @BindView(R.layout.crop__layout_done_cancel)
    TextView btnEmptyButton;
    @BindView(com.pa.health.R.layout.talvoro_floor_item_hello_run_tab)
    ImageView ivEmptyIcon;
    @BindView(com.pa.health.R.layout.template_module_item_type_health_welfare_2_list_item)
    View llEmpty;
    @BindView(2131494356)
    PullToRefreshRecyclerView mPullToRefreshMaterialListView;
    @BindView(2131495188)
    TextView tvEmptyExplain;
    @BindView(2131495191)
    TextView tvEmptyStatus;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.insurance_fragment_present_list, container, false);
        return contentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The library wraps the RecyclerView, so the layout manager and adapter go on the inner
        // view it returns.
        recyclerView = mPullToRefreshMaterialListView.getRefreshableView();
        presenter = new PresentListPresenter(this, getActivity());
        recyclerView.setHasFixedSize(true);

        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new PresentListAdapter(activity);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<PresentListInfo.ContentBean>() {
            @Override
            public void onItemClick(View view, PresentListInfo.ContentBean bean, int position) {
                // Rows without a URL do nothing when tapped, and only taps that navigate are
                // tracked.
                if (!TextUtils.isEmpty(bean.getUrl())) {
                    Navigator.navigate(bean.getUrl());
                    trackEvent("My_giftIns_activate");
                }
            }
        });
        //刷新的监听
        mPullToRefreshMaterialListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            /**
             * @function 下拉刷新
             */
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                pageIndex = 1;
                // Page size is fixed at 10. The final flag is false for pull gestures and true
                // only for the initial load and the redeem reload.
                presenter.loadPresentList(pageIndex, 10, getPresentType(), 1, false);
            }


            /**
             * @function 上拉加载更多
             */
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // Incremented before the request, so the response is appended; e.g. after pages 1
                // and 2 are shown, a pull-up asks for page 3.
                pageIndex++;
                presenter.loadPresentList(pageIndex, 10, getPresentType(), 1, false);
            }
        });
        presenter.loadPresentList(pageIndex, 10, getPresentType(), 1, true);

    }

    /**
     * 赠险列表类型，由子类返回
     */
    protected int getPresentType(){
        // The default of 0 applies to any subclass that does not override it.
        return 0;
    }


    @Override
    public void showPresentList(PresentListInfo listInfo) {
        // A null response is ignored, leaving the current rows and empty state untouched.
        if (listInfo == null) {
            return;
        }
        //不是第一页且list大小小于1
        if (pageIndex > 1 && listInfo.getContent().size() < 1) {
            // An empty later page keeps the rows already loaded instead of switching to the empty
            // layout.
            return;
        }

        //条数小于1展示空布局，反之展示列表
        //显示底部button
        ((PresentActivity)getActivity()).mBtnRedeemCode.setVisibility(View.VISIBLE);
        ((PresentActivity)getActivity()).mLayoutEmpty.setVisibility(View.VISIBLE);
        // The host's button and empty-layout view above are shown for every response that gets
        // this far. In the fragment's own empty state, only the icon and status text appear; the
        // explain text and button are hidden.
        if (listInfo.getContent().size() < 1) {
            llEmpty.setVisibility(View.VISIBLE);
            btnEmptyButton.setVisibility(View.GONE);
            tvEmptyExplain.setVisibility(View.GONE);
            ivEmptyIcon.setImageResource(R.mipmap.insurance_icon_coupon);
            tvEmptyStatus.setText(getString(R.string.insurance_present_empty));
            mPullToRefreshMaterialListView.setVisibility(View.GONE);
        } else {
            llEmpty.setVisibility(View.GONE);
            mPullToRefreshMaterialListView.setVisibility(View.VISIBLE);
            // Page 1 replaces the adapter's rows, for a fresh load or pull-down; later pages
            // append.
            if (pageIndex == 1) {
                adapter.setData(listInfo.getContent());
            } else {
                adapter.addData(listInfo.getContent());
            }
        }
    }

    @Override
    public void showError(String msg) {
        ToastUtil2.getInstance().show(msg);
    }

    @Override
    public void setPullMode(PullToRefreshBase.Mode mode) {
        mPullToRefreshMaterialListView.setMode(mode);
    }

    @Override
    public void showLoading() {
        showLoadingView();
    }

    @Override
    public void showLoading3() {
        //隐藏全局菊花加载和下拉刷新菊花
        hideLoadingView();
        // Also ends the pull indicator. The null check covers a call arriving after unbind has
        // cleared the view field.
        if (mPullToRefreshMaterialListView != null)
            mPullToRefreshMaterialListView.onRefreshComplete();
    }

    @Override
    public void onEventMainThread(Object event) {

        if (event instanceof RedeemSuccessEvent) {
            // Only type-0 lists reload on a successful redeem; other tabs keep their rows until
            // refreshed. Any other event goes to the base class.
            if (getPresentType() == 0) {
                pageIndex = 1;
                presenter.loadPresentList(pageIndex, 10, getPresentType(), 1, true);
            }

        } else {
            super.onEventMainThread(event);
        }
    }

    private void trackEvent(String eventName) {
        StatisticsInitializer.trackClick(eventName, eventName);
    }
}
