/*
 * Shows a logged-in user's paged heart-rate history in a pull-to-refresh list. On start it shows a
 * loading state and asks the presenter for page 1. Each successful response stores the next page
 * number and enables pull-up only while more pages exist. It then appends the page to the
 * accumulated list, or replaces the list for page 1, and hands it to the adapter. A failed first
 * page shows a full error view with retry; later failures only show a toast.
 */
package com.health.task.hearthistory;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.base.mvp.BaseActivity;
import com.base.mvp.Presenter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;
import com.health.R;
import com.health.R2;
import com.health.bean.HeartRankBean;
import com.health.provider.AppInterfaceHelper;
import com.cylevo.util.ToastUtil2;
import com.cylevo.view.ErrorOrEmptyOrLoadingView;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/health/heartRateHistory", name = "运动心率历史")
public class HeartRateHistoryActivity extends BaseActivity<HeartRateContract.HeartRatePresenter> implements HeartRateContract.HeartRateView {
    @BindView(R2.id.pullToRefreshRecyclerView)
    PullToRefreshRecyclerView mPullToRefreshRecyclerView;
    @BindView(R2.id.errorView)
    ErrorOrEmptyOrLoadingView mErrorBody;
    private RecyclerView recyclerView;

    private HeartRateAdapter adapter;
    /**
     * Next page to request. Pull-down and retry reset it to 1, and each successful response
     * replaces it with the server's next page number.
     */
    private int pageNo = 1;

    /**
     * Accumulates all loaded pages and is created on the first response; the adapter is given this
     * same list each time.
     */
    private List<HeartRankBean.HeartRankDataInfo> heartRankList;

    @Override
    protected int getlayoutId() {
        return R.layout.activity_sleep_history;
    }

    @Override
    public void initTitle() {
        super.initTitle();
        decodeSystemTitle(R.string.health_heart_rank_history_title, backClickListener);
    }

    @Override
    public void initView() {
        super.initView();
        // Leaves before the list or the presenter call is set up, so no request is made for a user
        // who is not logged in.
        if (!AppInterfaceHelper.isLoggedIn()) {
            finish();
            return;
        }
        initRecyclerView();
        mErrorBody.showLoading(mPullToRefreshRecyclerView);
        mPresenter.loadHeartRate(pageNo);
    }

    private void initRecyclerView() {
        recyclerView = mPullToRefreshRecyclerView.getRefreshableView();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter = new HeartRateAdapter(this));
        mPullToRefreshRecyclerView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                pageNo = 1;
                mPresenter.loadHeartRate(pageNo);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // Pull-up is only possible in Mode.BOTH, which is set when the last response
                // reported a next page, so pageNo here already holds that next page.
                mPresenter.loadHeartRate(pageNo);
            }
        });
    }

    @Override
    protected Presenter createPresenter() {
        return new HeartRatePresenterImpl(this);
    }

    @Override
    public void onHeartRateSuccess(HeartRankBean rankBean) {
        pageNo = rankBean.getNextPageNo();
        // Ends the refresh indicator first, whichever direction triggered the load.
        mPullToRefreshRecyclerView.onRefreshComplete();
        boolean hasMore = rankBean.isHasNextPage();
        mPullToRefreshRecyclerView.setMode(hasMore ? PullToRefreshBase.Mode.BOTH : PullToRefreshBase.Mode.PULL_FROM_START);
        if (heartRankList == null) {
            heartRankList = new ArrayList<>();
        }
        // Page 1 means a fresh load, so earlier pages are dropped before appending. Example: after
        // pages 1 and 2 (20 rows), a pull-down that returns page 1 with 10 rows leaves 10 rows.
        if (rankBean.getPageNo() == 1) {
            heartRankList.clear();
        }
        heartRankList.addAll(rankBean.getData());
        // In the empty case the adapter is not updated; the empty view is shown over the list
        // instead.
        if (heartRankList.isEmpty()) {
            mErrorBody.showEmpty(mPullToRefreshRecyclerView, null);
        } else {
            mErrorBody.showContent(mPullToRefreshRecyclerView);
            adapter.setData(heartRankList);
        }
    }

    @Override
    public void onHeartRateFailed(String errorMsg, int errCode) {
        mPullToRefreshRecyclerView.onRefreshComplete();
        // The presenter passes the requested page number as errCode, so only a failed first page
        // replaces the screen with the error view. Its retry restarts from page 1 with the loading
        // state.
        if (errCode == 1) {
            mErrorBody.showError(mPullToRefreshRecyclerView, errorMsg, new Runnable() {
                @Override
                public void run() {
                    pageNo = 1;
                    mErrorBody.showLoading(mPullToRefreshRecyclerView);
                    mPresenter.loadHeartRate(pageNo);
                }
            });
        } else {
            ToastUtil2.getInstance().showToast(errorMsg);
        }
    }
}
