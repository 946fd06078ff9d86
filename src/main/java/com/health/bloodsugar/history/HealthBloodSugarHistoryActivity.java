/*
 * Shows the signed-in user's blood sugar history as a paged list with pull-to-refresh and pull-up
 * load more. initView sets up the RecyclerView and adapter, registers the listeners, then asks the
 * presenter for page 1. The presenter calls back onBloodSugarHistorySuccess or
 * onBloodSugarHistoryFailed with the page number that was requested. The activity builds up the
 * rows in historyList and hands that list to the adapter. nextPageNo is shared by every load path:
 * each success overwrites it, pull-down and reload reset it to 1, and pull-up reads it.
 */
package com.health.bloodsugar.history;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.base.mvp.BaseActivity;
import com.base.mvp.BaseRecyclerAdapter;
import com.base.mvp.Presenter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;
import com.health.R;
import com.health.R2;
import com.health.bean.HealthBloodSugarHistoryBean;
import com.health.bloodsugar.history.adapter.BloodSugarHistoryAdapter;
import com.health.bloodsugar.history.present.BloodSugarHistoryContract.HistoryPresenter;
import com.health.bloodsugar.history.present.BloodSugarHistoryContract.HistoryView;
import com.health.bloodsugar.history.present.HealthBloodSugarHistoryPresenterImpl;
import com.health.provider.AppInterfaceHelper;
import com.cylevo.util.ClickGuard;
import com.cylevo.util.ListUtil;
import com.cylevo.util.ToastUtil2;
import com.cylevo.view.NewPageNullOrErrorView;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

import java.util.ArrayList;
import java.util.List;

/**
 * 血糖历史记录页面
 *
 */
@Route(path = "/health/healthBloodSugarHistory")
public class HealthBloodSugarHistoryActivity extends BaseActivity<HistoryPresenter> implements HistoryView {

    @BindView(R2.id.pullToRefreshRecyclerView)
    PullToRefreshRecyclerView mPullToRefreshRecyclerView;
    @BindView(R2.id.errorView)
    NewPageNullOrErrorView mErrorBody;
    /**
     * Rows from every page loaded so far. The list is created on the first success and cleared
     * when page 1 arrives, and the adapter is given this same list.
     */
    private List<HealthBloodSugarHistoryBean.BloodSugarInfoBean> historyList;
    private BloodSugarHistoryAdapter historyAdapter;
    /**
     * Page that the next pull-up requests. It starts at 1 and is replaced by the server's value
     * after each success.
     */
    private int nextPageNo = 1;

    @Override
    protected int getlayoutId() {
        return R.layout.activity_health_weight_history;
    }

    @Override
    protected Presenter createPresenter() {
        return new HealthBloodSugarHistoryPresenterImpl(this);
    }

    @Override
    public void initTitle() {
        super.initTitle();

        // The title's back button calls backEvent, and the left icon is then replaced with the
        // black arrow drawable.
        decodeSystemTitle(R.string.health_blood_sugar_history_title, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, HealthBloodSugarHistoryActivity.class);
                backEvent();
            }
        });
        overrideLeftBtnDrawable(R.mipmap.icon_arrows_left_black);
    }

    @Override
    public void initView() {
        super.initView();
        // A visitor who is not signed in leaves the page before the list or presenter is touched,
        // so no request is sent.
        if (!AppInterfaceHelper.isLoggedIn()) {
            finish();
            return;
        }

        RecyclerView recyclerView = mPullToRefreshRecyclerView.getRefreshableView();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);

        historyAdapter = new BloodSugarHistoryAdapter(this);
        recyclerView.setAdapter(historyAdapter);

        initListeners();
        // Only this first load passes true, so only it shows the full loading view. The pull and
        // reload paths pass false.
        mPresenter.loadHistory(nextPageNo, true);
    }

    @Override
    public void onBloodSugarHistorySuccess(HealthBloodSugarHistoryBean result, int pageNo) {
        // The next page comes from the response, not from pageNo + 1, so pull-up follows whatever
        // page the server reports.
        nextPageNo = result.getNextPageNo();
        //刷新数据完毕
        mPullToRefreshRecyclerView.onRefreshComplete();
        //设置加载更多需要刷新状态
        boolean hasNextPage = result.isHasNextPage();
        // BOTH turns on pull-up only while hasNextPage is true. On the last page only pull-down
        // stays available.
        mPullToRefreshRecyclerView.setMode(hasNextPage ? PullToRefreshBase.Mode.BOTH : PullToRefreshBase.Mode.PULL_FROM_START);
        if (historyList == null) {
            historyList = new ArrayList<>();
        }
        // Page 1 replaces the rows and later pages append. For example, page 1 brings 20 rows and
        // page 2 brings 20 more, for 40. A pull-down then loads page 1 again and leaves 20.
        if (pageNo == 1) {
            historyList.clear();
        }
        historyList.addAll(result.getData());
        // The check is on the whole list, so an empty later page still shows the rows loaded
        // earlier. Only a list that stays empty switches to the empty view.
        if (ListUtil.isEmpty(historyList)) {
            //空数据显示
            mPullToRefreshRecyclerView.setVisibility(View.GONE);
            NewPageNullOrErrorView.showEmpty(mErrorBody, "");
            mErrorBody.setRefreshHidden(false);
        } else {
            //正常显示数据
            if (mPullToRefreshRecyclerView.getVisibility() != View.VISIBLE) {
                mPullToRefreshRecyclerView.setVisibility(View.VISIBLE);
            }
            mErrorBody.setVisibility(View.GONE);
            // The same list instance is passed on every success, so the adapter always sees every
            // page.
            historyAdapter.setData(historyList);
        }
    }

    @Override
    public void onBloodSugarHistoryFailed(String errorMsg, int pageNo) {
        //刷新数据完毕
        mPullToRefreshRecyclerView.onRefreshComplete();
        // A failed page 1 hides the list and shows the error view with its reload action. A failed
        // later page keeps the rows on screen and only shows a toast.
        if (pageNo == 1) {
            mPullToRefreshRecyclerView.setVisibility(View.GONE);
            mErrorBody.setRefreshHidden(true);
            NewPageNullOrErrorView.showError(mErrorBody, errorMsg);
        } else {
            ToastUtil2.getInstance().showToast(errorMsg);
        }
    }

    @Override
    public void showLoadingView(boolean isLoading) {
        // Maps the contract's boolean onto the base activity's show and hide methods.
        if (isLoading) {
            showLoadingView();
        } else {
            hideLoadingView();
        }
    }

    private void initListeners() {
        mPullToRefreshRecyclerView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // Resetting to 1 makes the success handler clear the list, so a refresh replaces
                // the rows instead of adding to them.
                nextPageNo = 1;
                mPresenter.loadHistory(nextPageNo, false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // Requests the page stored by the last success. Pull-up is only enabled while
                // hasNextPage was true.
                mPresenter.loadHistory(nextPageNo, false);
            }
        });

        historyAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<HealthBloodSugarHistoryBean.BloodSugarInfoBean>() {
            @Override
            public void onItemClick(View convertView, HealthBloodSugarHistoryBean.BloodSugarInfoBean item, int position) {
                if (ClickGuard.isFastClick()) {
                    return;
                }
            }
        });

        mErrorBody.setReloadClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, HealthBloodSugarHistoryActivity.class);
                // Reloading from the error or empty view starts over from page 1, just like
                // pull-down.
                nextPageNo = 1;
                mPresenter.loadHistory(nextPageNo, false);
            }
        });
    }
}
