/*
 * Shows the signed-in user's sleep history as a paged pull-to-refresh list, asking the presenter
 * for pages and getting results back through the view callbacks. pageNo holds the page to request
 * next. It starts at 1, is reset to 1 by pull-down and by error retry, and is replaced by the
 * server's nextPageNo after each success. A page 1 response replaces the list, later pages append,
 * and hasNextPage decides whether pull-up loading stays enabled. A failed first page shows a retry
 * screen; failed later pages only show a toast.
 */
package com.health.sleep.history;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.base.mvp.BaseActivity;
import com.base.mvp.Presenter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;
import com.health.R;
import com.health.bean.SleepHistoryBean;
import com.health.provider.AppInterfaceHelper;
import com.pa.image.pahglidemodule.util.DisplayUtils;
import com.cylevo.util.ReportUtils;
import com.cylevo.util.ToastUtil2;
import com.cylevo.view.ErrorOrEmptyOrLoadingView;
import com.cylevo.view.ListDividerDecoration;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/health/healthSleepHistory", name = "睡眠历史页面")
public class SleepHistoryActivity extends BaseActivity<SleepHistoryContract.SleepHistoryPresenter>
        implements SleepHistoryContract.SleepHistoryView {

    @BindView(R.id.pullToRefreshRecyclerView)
    PullToRefreshRecyclerView mPullToRefreshRecyclerView;
    @BindView(R.id.errorView)
    ErrorOrEmptyOrLoadingView mErrorBody;
    private RecyclerView recyclerView;
    private SleepHistoryAdapter adapter;

    private Context context;
    private List<SleepHistoryBean.SleepItemBean> sleepHistoryList;
    /**
     * Next page to request, not the last one loaded.
     */
    private int pageNo = 1;

    @Override
    protected int getlayoutId() {
        return R.layout.activity_sleep_history;
    }

    @Override
    protected Presenter createPresenter() {
        return new SleepHistoryPresenterImpl(this);
    }

    @Override
    public void initView() {
        super.initView();
        context = this;
        // A back tap is recorded and reported, then handed to backClickListener when one is set,
        // falling back to finish().
        decodeSystemTitle(R.string.health_sleep_history_title, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, SleepHistoryActivity.class);
                ReportUtils.reportClickEvent("Health_sleep_history_back", new String[0]);
                if (backClickListener != null) {
                    backClickListener.onClick(v);
                } else {
                    finish();
                }
            }
        });
        // finish() does not return from initView, so it returns here to skip the list setup and
        // first load below.
        if (!AppInterfaceHelper.isLoggedIn()){
            finish();
            return;
        }
        initRecyclerView();
        // The loading state covers the list until the first response arrives.
        mErrorBody.showLoading(mPullToRefreshRecyclerView);
        mPresenter.loadSleepHistory(pageNo);
    }

    private void initRecyclerView() {
        recyclerView = mPullToRefreshRecyclerView.getRefreshableView();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        ListDividerDecoration divider = new ListDividerDecoration(context, LinearLayoutManager.VERTICAL, false);// 线样式
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(ContextCompat.getColor(context, R.color.gray_d8));
        // The size makes the divider one pixel tall across the screen width.
        gradientDrawable.setSize(DisplayUtils.getScreenWidth(this), 1);// 设置高度
        divider.setDrawable(gradientDrawable);
        recyclerView.addItemDecoration(divider);
        adapter = new SleepHistoryAdapter(this);
        recyclerView.setAdapter(adapter);
        mPullToRefreshRecyclerView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                pageNo = 1;
                mPresenter.loadSleepHistory(pageNo);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // Uses the nextPageNo stored by the last success, so no increment happens here.
                mPresenter.loadSleepHistory(pageNo);
            }
        });
    }

    @Override
    public void onSleepHistorySuccess(SleepHistoryBean sleepHistory) {
        pageNo = sleepHistory.nextPageNo;
        mPullToRefreshRecyclerView.onRefreshComplete();
        boolean hasNextPage = sleepHistory.hasNextPage;
        // Without a next page only pull-down stays active, which stops further page requests.
        mPullToRefreshRecyclerView.setMode(hasNextPage ? PullToRefreshBase.Mode.BOTH : PullToRefreshBase.Mode.PULL_FROM_START);
        if (sleepHistoryList == null) {
            sleepHistoryList = new ArrayList<>();
        }
        // The response's own pageNo chooses between replacing and appending, so a refresh of page
        // 1 discards earlier pages.
        if (sleepHistory.pageNo == 1) {
            sleepHistoryList.clear();
        }
        sleepHistoryList.addAll(sleepHistory.data);
        // An empty merged list shows the empty view, and the adapter keeps whatever data it had
        // before.
        if (sleepHistoryList.isEmpty()) {
            mErrorBody.showEmpty(mPullToRefreshRecyclerView, null);
        } else {
            mErrorBody.showContent(mPullToRefreshRecyclerView);
            adapter.setData(sleepHistoryList);
        }
    }

    @Override
    public void onSleepHistoryFailed(String msg, int pageNo) {
        mPullToRefreshRecyclerView.onRefreshComplete();
        // Only a failed first page replaces the list with the error screen; its retry restarts
        // from page 1 with the loading state.
        if (pageNo == 1) {
            mErrorBody.showError(mPullToRefreshRecyclerView, msg, new Runnable() {
                @Override
                public void run() {
                    SleepHistoryActivity.this.pageNo = 1;
                    mErrorBody.showLoading(mPullToRefreshRecyclerView);
                    mPresenter.loadSleepHistory(SleepHistoryActivity.this.pageNo);
                }
            });
        } else {
            ToastUtil2.getInstance()
                    .show(msg);
        }
    }
}
