/*
 * Shows the logged-in user's weight history as a paged list with pull-to-refresh. initView sets up
 * the list and listeners and asks the presenter for page 1. The presenter answers through
 * onWeightHistorySuccess or onWeightHistoryFailed, passing back the page that was requested. The
 * pageNo field always holds the next page to ask for: each success sets it from the response, and
 * pull-down or reload resets it to 1. Loaded rows build up in weightInfoList, and a page-1 result
 * replaces them.
 */
package com.health.healthweight;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.base.mvp.BaseActivity;
import com.base.mvp.Presenter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;
import com.health.R;
import com.health.bean.HealthWeightHistoryBean;
import com.health.bean.WeightInfoBean;
import com.health.healthweight.adapter.HealthWeightHistoryAdapter;
import com.health.healthweight.present.HealthWeightHistoryContract;
import com.health.healthweight.present.HealthWeightHistoryPresenterImpl;
import com.health.provider.AppInterfaceHelper;
import com.cylevo.util.ReportUtils;
import com.cylevo.util.ListUtil;
import com.cylevo.util.ToastUtil2;
import com.cylevo.view.NewPageNullOrErrorView;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/health/healthWeightHistory", name = "体重历史")
public class HealthWeightHistoryActivity extends BaseActivity<HealthWeightHistoryContract.HealthWeightHistoryPresenter>
        implements HealthWeightHistoryContract.HealthWeightHistoryView {
    private static final String TAG = HealthWeightHistoryActivity.class.getSimpleName();
    @BindView(R.id.pullToRefreshRecyclerView)
    PullToRefreshRecyclerView mPullToRefreshRecyclerView;
    @BindView(R.id.errorView)
    NewPageNullOrErrorView mErrorBody;

    private HealthWeightHistoryAdapter mAdapter;
    /**
     * Created lazily on the first success and passed to the adapter whole after each non-empty
     * merge.
     */
    private List<WeightInfoBean> weightInfoList;
    /**
     * Next page to request. It is not changed on failure, so a failed pull-up retries the same
     * page.
     */
    private int pageNo = 1;

    @Override
    protected Presenter createPresenter() {
        return new HealthWeightHistoryPresenterImpl(this);
    }

    @Override
    protected int getlayoutId() {
        return R.layout.activity_health_weight_history;
    }

    @Override
    public void initTitle() {
        super.initTitle();
        decodeSystemTitle(R.string.health_weight_history_title, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, HealthWeightHistoryActivity.class);
                ReportUtils.reportClickEvent("Health_weight_history_back");
                backEvent();
            }
        });
    }

    @Override
    public void initView() {
        super.initView();
        // Logged-out users are sent away before the adapter, listeners or first request are set
        // up, so none of the callbacks are reached.
        if (!AppInterfaceHelper.isLoggedIn()) {
            finish();
            return;
        }
        RecyclerView recyclerView = mPullToRefreshRecyclerView.getRefreshableView();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new HealthWeightHistoryAdapter(this);
        recyclerView.setAdapter(mAdapter);

        initListeners();

        // The first load differs from the later refresh and reload requests only in its second
        // argument, which is true here and false in the listeners.
        mPresenter.loadWeightHistory(pageNo, true);
    }

    @Override
    public void onWeightHistorySuccess(HealthWeightHistoryBean healthWeightHistoryBean, int pageNo) {
        // The parameter pageNo shadows the field. The field takes the server's next page, while
        // the parameter, meaning the page just loaded, decides below whether to clear the list.
        this.pageNo = healthWeightHistoryBean.getNextPageNo();
        mPullToRefreshRecyclerView.onRefreshComplete();
        boolean hasNextPage = healthWeightHistoryBean.isHasNextPage();
        // Pulling up to load more is allowed only while another page exists. After the last page,
        // only pull-down refresh stays enabled.
        mPullToRefreshRecyclerView.setMode(hasNextPage ? PullToRefreshBase.Mode.BOTH : PullToRefreshBase.Mode.PULL_FROM_START);
        if (weightInfoList == null) {
            weightInfoList = new ArrayList<>();
        }
        // A page-1 result replaces the list. For example, after pages 1 to 3 are loaded, a
        // pull-down clears all three pages' rows before adding the fresh page 1.
        if (pageNo == 1) {
            weightInfoList.clear();
        }
        weightInfoList.addAll(healthWeightHistoryBean.getData());
        // An empty merged list shows the empty state with its refresh control visible. The failure
        // path below hides that control instead.
        if (ListUtil.isEmpty(weightInfoList)) {
            mPullToRefreshRecyclerView.setVisibility(View.GONE);
            NewPageNullOrErrorView.showEmpty(mErrorBody, "");
            mErrorBody.setRefreshHidden(false);
        } else {
            if (mPullToRefreshRecyclerView.getVisibility() != View.VISIBLE) {
                mPullToRefreshRecyclerView.setVisibility(View.VISIBLE);
            }
            mErrorBody.setVisibility(View.GONE);
            mAdapter.setData(weightInfoList);
        }
    }

    @Override
    public void onWeightHistoryFailed(String msg, int pageNo) {
        mPullToRefreshRecyclerView.onRefreshComplete();
        // Only a failed first page swaps the list for the error view. A failed later page keeps
        // the rows already shown and just shows a toast.
        if (pageNo == 1) {
            mPullToRefreshRecyclerView.setVisibility(View.GONE);
            mErrorBody.setRefreshHidden(true);
            NewPageNullOrErrorView.showError(mErrorBody, msg);
        } else {
            ToastUtil2.getInstance().showToast(msg);
        }
    }

    @Override
    public void showLoadingView(boolean isShow) {
        if (isShow) {
            showLoadingView();
        } else {
            hideLoadingView();
        }
    }

    private void initListeners() {
        mPullToRefreshRecyclerView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // Resetting before the request makes the success callback see page 1 and clear the
                // old rows.
                pageNo = 1;
                mPresenter.loadWeightHistory(pageNo, false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                mPresenter.loadWeightHistory(pageNo, false);
            }
        });

        // Reload restarts from page 1 in the same way as a pull-down.
        mErrorBody.setReloadClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //重新加载
                CrashTrail.getInstance().onClickEventEnter(v, HealthWeightHistoryActivity.class);
                pageNo = 1;
                mPresenter.loadWeightHistory(pageNo, false);
            }
        });
    }
}
