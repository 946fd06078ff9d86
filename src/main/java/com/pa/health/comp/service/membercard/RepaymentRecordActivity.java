/*
 * Shows the user's repayment records in a pull-to-refresh list and opens a record's detail when
 * tapped. The activity serves as the view for RepayRecordPresenterImpl. It starts the first load
 * with loading shown, resets to page 1 and reloads on pull-down, and sends pull-up to the
 * presenter's onRefresh. The presenter calls back to show or hide progress, report errors, change
 * the pull mode and deliver results. Results arrive in onSyncRepaymentRecordSuccess, which
 * switches between the list and an empty view.
 */
package com.pa.health.comp.service.membercard;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;
import com.pa.health.comp.service.R;
import com.pa.health.comp.service.bean.RepayRecordListBean;
import com.pa.health.comp.service.util.ServiceNavigator;
import com.pa.health.comp.service.view.EmptyRecorderView;
import com.cylevo.app.BaseActivity;
import com.cylevo.app.BaseListAdapter;
import com.cylevo.util.LogUtil;
import com.cylevo.util.ToastUtil2;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

import java.util.List;

/**
 * @Description: 还款记录
 */
public class RepaymentRecordActivity extends BaseActivity implements RepayRecordContract.RepayRecordView, BaseListAdapter.OnItemClickListener<RepayRecordListBean.RePayListBean> {
    /**
     * RepaymentRecordActivity_ViewBinding assigns this field and the empty view below, and its
     * unbind sets both to null.
     */
    @BindView(com.pa.health.R.layout.service_view_switch)
    PullToRefreshRecyclerView mPullToRefreshMaterialListView;
    @BindView(R.layout.include_viewpager)
    EmptyRecorderView mEmptyView;
    /**
     * Created in initViews before anything that calls it.
     */
    private RepayRecordContract.RepayRecordPresenter presenter;
    private RecyclerView recyclerView;
    private RepayRecordAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.service_activity_repayment_record);
        initViews();
    }

    private void initViews() {
        // The title's back button behaves like the system back press.
        initTitle(getString(R.string.service_title_repay_record), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, RepaymentRecordActivity.class);
                onBackPressed();
            }
        });
        // The inner RecyclerView comes from the pull-to-refresh wrapper and receives the layout
        // manager and adapter below.
        recyclerView = mPullToRefreshMaterialListView.getRefreshableView();
        presenter = new RepayRecordPresenterImpl(this, this);
        mPullToRefreshMaterialListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> pullToRefreshBase) {
                // Pull-down resets the presenter to page 1 and then loads with false, so no
                // full-screen loading is requested.
                presenter.onPageChange(1);
                presenter.loadRepayRecords(false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> pullToRefreshBase) {
                LogUtil.log("onPullUpToRefresh");
                // Pull-up only calls the presenter's onRefresh; how the next page is chosen is
                // left to the presenter.
                presenter.onRefresh();
            }
        });
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new RepayRecordAdapter(this);
        // Taps are routed to onItemClickListner on this activity.
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
        // The first load runs last, so the presenter, listeners and adapter are all in place
        // before it starts.
        presenter.loadRepayRecords(true);
    }

    @Override
    public void showProgress() {
        showLoadingView();
    }

    @Override
    public void hideProgress() {
        dismissLoadingView();
        // Also ends any pull gesture in progress. The null check covers a call made after the
        // bound view has been cleared.
        if (mPullToRefreshMaterialListView != null) {
            mPullToRefreshMaterialListView.onRefreshComplete();
        }
    }

    @Override
    public void setHttpException(String error) {
        // Errors are shown only as a toast; the list and empty view are left unchanged.
        ToastUtil2.getInstance().show(error);
    }

    @Override
    public void onSyncRepaymentRecordSuccess(RepayRecordListBean repayRecordListBean) {
        // A null result leaves the current list and empty view as they are.
        if (repayRecordListBean == null) {
            return;
        }

        List<RepayRecordListBean.RePayListBean> rePayList = repayRecordListBean.getRepayList();

        // The list is shown when it has entries. A null or empty list shows the empty view with
        // the bean's case link.
        if (rePayList != null && rePayList.size() > 0) {
            mEmptyView.setVisibility(View.GONE);
            mPullToRefreshMaterialListView.setVisibility(View.VISIBLE);
            // Replaces the adapter's items with this response's list.
            adapter.setItems(repayRecordListBean.getRepayList());
        } else {
            mEmptyView.setVisibility(View.VISIBLE);
            mPullToRefreshMaterialListView.setVisibility(View.GONE);
            EmptyRecorderView.showEmptyWithButtonIcon(mEmptyView, getString(R.string.service_memery_card_norecord), R.mipmap.service_icon_repay_record_empty, repayRecordListBean.getCaseUrlVo());
        }
    }

    @Override
    public void updatePullToRefreshViewMode(PullToRefreshBase.Mode mode) {
        // Lets the presenter choose which pull directions are enabled.
        mPullToRefreshMaterialListView.setMode(mode);
    }

    @Override
    public void onItemClickListner(View itemView, RepayRecordListBean.RePayListBean repayBean, int position) {
        // Opens the detail screen with the tapped record's docuno value.
        ServiceNavigator.startRepaymentDetail(this, repayBean.getDocuno());
    }
}
