/*
 * Shows the user's expense claim records in a pull-to-refresh, paged list, or a prompt to verify
 * identity when the account is not bound. Loads start in initTitle, after the binding check, or
 * come from the refresh, load-more, retry or identity-result hooks, and all go through
 * loadExpenseList to the presenter. The presenter answers through showClaimList, showError and
 * hideLoading. pageIndex is shared state: it changes only when a page arrives, so a failed
 * load-more leaves it as it was. The first page also decides whether the host activity's banner is
 * shown.
 */
package com.pa.health.insurance.claims.ui.fragment;

import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.base.mvp.BaseFragment;
import com.base.mvp.Presenter;
import com.pa.health.comp.service.util.SensorsClaimTracker;
import com.pa.health.insurance.R;
import com.pa.health.insurance.claims.click.DebouncedClickListener;
import com.pa.health.insurance.claims.contract.ClaimListContract;
import com.pa.health.insurance.claims.model.entity.ClaimListResponse;
import com.pa.health.insurance.claims.presenter.ExpenseListPresenterImpl;
import com.pa.health.insurance.claims.ui.activity.expense.ExpenseListActivity;
import com.pa.health.insurance.claims.ui.adapter.ClaimListAdapter;
import com.pa.health.insurance.claims.view.EmptyRecordView;
import com.pa.health.insurance.util.InsuranceNavigator;
import com.pa.health.lib.common.bean.User;
import com.pa.health.lib.component.app.AppProvider;
import com.pa.health.lib.photo.utils.PhotoAppFacade;
import com.cylevo.event.ResultEvent;
import com.cylevo.util.ActivityUtils;
import com.cylevo.util.ListUtil;
import com.cylevo.util.NetworkUtils;
import com.cylevo.util.ToastUtil2;
import com.cylevo.view.LoadingView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Acts as the list view for the presenter and as the item listener for the adapter, so clicks on
 * claim rows and embedded routes come back here.
 */
public class ExpenseListFragment extends BaseFragment<ClaimListContract.ClaimListPresenter> implements ClaimListContract.ClaimListView, ClaimListAdapter.ClaimActionListener {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.layout_refresh)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.loadingView)
    LoadingView mLoadingView;
    @BindView(R.id.empty_view)
    EmptyRecordView mEmptyView;

    private ClaimListAdapter expenseAdapter;
    /**
     * Default tab sent to the presenter; initView replaces it with the "tabType" argument when one
     * is present.
     */
    private int tabType = 6;

    /**
     * Set in initTitle from the current user; while false, no list request is made at start-up.
     */
    boolean hasBound = false;
    /**
     * Last page that was loaded successfully, starting at 1; load-more asks for the page after it.
     */
    private int pageIndex = 1;
    /**
     * Compared with the size of each returned page to decide whether further pages may exist.
     */
    private int pageSize = 20;

    @Override
    protected int getLayoutId() {
        return R.layout.insurance_fragment_claims_list;
    }

    @Override
    protected Presenter createPresenter() {
        return new ExpenseListPresenterImpl(this);
    }

    @Override
    public void initView() {
        super.initView();
        // Requires the fragment to have been created with an arguments bundle; a missing "tabType"
        // key keeps the default.
        tabType = getArguments().getInt("tabType", tabType);
    }


    @Override
    public void initTitle() {
        super.initTitle();
        mRecyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(layoutManager);

        // The adapter must exist before any load starts, because showClaimList and the empty-state
        // checks read its data list.
        expenseAdapter = new ClaimListAdapter("R");
        mRecyclerView.setAdapter(expenseAdapter);
        expenseAdapter.setItemListener(this);
        setRefreshListeners();

        User user = PhotoAppFacade.getUser();
        if (user != null && user.getHasBound() != null) {
            // hasBound becomes true only when getHasBound() equals the boxed integer 1; a null
            // user or null flag leaves it false.
            hasBound = user.getHasBound().equals(1);
        }

        // Unbound users get the prompt instead of the list, and the refresh layout is hidden so it
        // cannot be pulled.
        if (!hasBound) {
            mEmptyView.setVisibility(View.VISIBLE);
            mSmartRefreshLayout.setVisibility(View.GONE);
            EmptyRecordView.showUnbindRecord(mEmptyView, getString(R.string.insurance_expense_unbind_status),
                    getString(R.string.insurance_expense_unbind_explain));
            mEmptyView.setUnbindClickListener(new DebouncedClickListener() {
                @Override
                protected void onDebouncedClick(View v) {
                    // The request code 1210 is the same one onEventMainThread waits for before it
                    // reloads the list.
                    InsuranceNavigator.openIdentityVerification("", 1210);
                }
            });

        } else {
            // Bound users get page 1 at once, with the full-screen loading view.
            loadExpenseList(1, false, true);
        }
    }

    private void setRefreshListeners() {
        mSmartRefreshLayout.setEnableLoadMore(true);
        mSmartRefreshLayout.setEnableRefresh(true);
        mSmartRefreshLayout.setEnableHeaderTranslationContent(true);
        mSmartRefreshLayout.setEnableAutoLoadMore(true);
        // Stops load-more from firing when the first page does not fill the screen.
        mSmartRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (!NetworkUtils.isNetworkAvailable(activity)) {
                    // Ends the pull animation when offline so the header does not keep spinning
                    // with no request behind it.
                    mSmartRefreshLayout.finishRefresh();
                    return;
                }
                loadExpenseList(1, false, false);
            }
        });

        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (!NetworkUtils.isNetworkAvailable(activity)) {
                    mSmartRefreshLayout.finishLoadMore();
                    return;
                }
                // Asks for the next page but does not change pageIndex; for example, with
                // pageIndex 3 the request is for page 4, and the field becomes 4 only if
                // showClaimList runs with isLoadMore true.
                loadExpenseList(pageIndex + 1, true, false);
            }
        });
    }

    @Override
    public void showClaimList(ClaimListResponse claimListResponse, boolean isLoadMore) {
        mSmartRefreshLayout.setVisibility(View.VISIBLE);
        mEmptyView.setVisibility(View.GONE);
        if (isLoadMore) {
            mSmartRefreshLayout.finishLoadMore();
            pageIndex++;
        } else {
            mSmartRefreshLayout.finishRefresh();
            // A refresh starts paging over and drops the old rows, so the page that arrives
            // replaces the list rather than adding to it.
            pageIndex = 1;
            expenseAdapter.getDataList().clear();
        }
        if (claimListResponse != null) {
            // Banner ads come only with the first page, and the cast requires the host to be
            // ExpenseListActivity.
            if (!isLoadMore && getActivity() != null) {
                if (ListUtil.isNotEmpty(claimListResponse.recordAdvertList)) {
                    ((ExpenseListActivity) getActivity()).mLayoutBanner.setVisibility(View.VISIBLE);
                    ((ExpenseListActivity) getActivity()).setAdvertList(claimListResponse.recordAdvertList);
                } else {
                    ((ExpenseListActivity) getActivity()).mLayoutBanner.setVisibility(View.GONE);
                }
            }

            if (ListUtil.isNotEmpty(claimListResponse.content)) {
                // A short page means the list has ended: 12 items against a page size of 20 turns
                // load-more off, while a full page of 20 keeps it on.
                if (claimListResponse.content.size() < pageSize) {
                    mSmartRefreshLayout.setEnableLoadMore(false);
                } else {
                    mSmartRefreshLayout.setEnableLoadMore(true);
                }
                expenseAdapter.addData(claimListResponse.content);
            } else {
                mSmartRefreshLayout.setEnableLoadMore(false);
            }

            // Runs only for a non-null response, after the rows are added, so the empty view shows
            // only when nothing at all has been loaded.
            updateEmptyState();
        }
    }

    private void updateEmptyState() {
        // Does nothing while the adapter is missing or still holds at least one row.
        if (this.expenseAdapter == null || !this.expenseAdapter.getDataList().isEmpty()) {
            return;
        }
        this.mEmptyView.setVisibility(View.VISIBLE);
        this.mSmartRefreshLayout.setVisibility(View.GONE);
        EmptyRecordView.showEmptyRecord(mEmptyView,
                getString(R.string.insurance_expense_unbind_status), "");
    }

    /**
     * Shows the full-screen loading view; the null check covers calls made after the view bindings
     * are cleared.
     */
    public void resumeVisibleChild() {
        if (mLoadingView != null) {
            mLoadingView.showLoading();
        }
    }

    @Override
    public void hideLoading() {
        if (mLoadingView != null) {
            mLoadingView.hide();
        }
        if (mSmartRefreshLayout != null) {
            // Both the refresh and the load-more animations are ended, because the caller does not
            // say which of the two was running.
            mSmartRefreshLayout.finishRefresh();
            mSmartRefreshLayout.finishLoadMore();
        }
    }

    @Override
    public void showError(String error) {
        // Errors that arrive after the activity has gone are dropped, toast included.
        if (!ActivityUtils.isActivityAlive(activity)) {
            return;
        }
        // The error view with a retry button replaces the list only when nothing has been loaded;
        // with rows on screen, only the toast appears.
        if (expenseAdapter != null && expenseAdapter.getDataList().isEmpty()) {
            mSmartRefreshLayout.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.VISIBLE);
            EmptyRecordView.showErrorRecord(mEmptyView, "", getString(R.string.response_refresh));
            mEmptyView.setGoDetailClickListener(new DebouncedClickListener() {
                @Override
                protected void onDebouncedClick(View v) {
                    loadExpenseList(1, false, true);
                }
            });
        }
        ToastUtil2.getInstance().show(error);
    }

    /**
     * The pageIndex parameter hides the field of the same name and only chooses the request; the
     * field changes in showClaimList.
     */
    private void loadExpenseList(int pageIndex, boolean isLoadMore, boolean showLoading) {
        if (showLoading) {
            resumeVisibleChild();
        }
        // The presenter gets showLoading as well, so a silent refresh and a spinner load stay
        // apart down the whole call path.
        presenter.loadClaimList(tabType, pageIndex, isLoadMore, showLoading);
    }

    @Override
    public void onEventMainThread(Object event) {
        if (event instanceof ResultEvent) {
            ResultEvent resultEvent = (ResultEvent) event;
            switch (resultEvent.requestCode) {
                // The result of the identity verification opened from the unbound prompt; the list
                // is fetched again with the loading view.
                case 1210:

                    // 延迟后重新加载列表
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            loadExpenseList(1, false, true);
                        }
                    }, 2000);

                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onClaimClicked(String claimCode, float totalChargeConclusion) {
        // The amount is sent as its string form, so 12.5f is recorded as "12.5".
        SensorsClaimTracker.trackCompensationResult("enter_expense_detail", "", claimCode,
                String.valueOf(totalChargeConclusion));
        InsuranceNavigator.openExpenseDetail(activity, claimCode);
    }

    /**
     * 跳转其他模块
     */
    @Override
    public void onRouteOpened(String route) {
        // Null or empty routes are ignored; the rest are parsed as URIs and opened through the
        // app's routing provider.
        if (!TextUtils.isEmpty(route)) {
            ARouter.getInstance().navigation(AppProvider.class).openUri(Uri.parse(route));
        }
    }
}
