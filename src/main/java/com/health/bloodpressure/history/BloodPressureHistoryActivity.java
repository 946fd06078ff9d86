/*
 * Shows the signed-in user's blood pressure readings as a paged list with pull-to-refresh.
 * initView sets up the title and back button and closes the screen for signed-out users; otherwise
 * it builds the list and asks the presenter for page 1. The presenter answers through
 * onBloodPressureHistorySuccess or onBloodPressureHistoryFailed. On success, pageNo takes the
 * server's next page number for the next pull-up, and pull-down resets it to 1. dataList gathers
 * the loaded pages for the adapter, while mErrorBody switches the area between loading, empty,
 * error and content.
 */
package com.health.bloodpressure.history;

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
import com.health.R2;
import com.health.bean.BloodPressureHistoryBean;
import com.health.provider.AppInterfaceHelper;
import com.cylevo.util.ToastUtil2;
import com.cylevo.view.ErrorOrEmptyOrLoadingView;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers this screen with ARouter under this path and display name.
 */
@Route(path = "/health/bloodPressureHistoryPage", name = "血压历史")
public class BloodPressureHistoryActivity
        extends BaseActivity<BloodPressureHistoryContract.Presenter>
        implements BloodPressureHistoryContract.View2 {

    @BindView(R2.id.pullToRefreshRecyclerView)
    PullToRefreshRecyclerView mPullToRefreshRecyclerView;
    @BindView(R2.id.errorView)
    ErrorOrEmptyOrLoadingView mErrorBody;
    private RecyclerView recyclerView;
    private BloodPressureHistoryAdapter adapter;

    /**
     * Page to request next: it starts at 1, goes back to 1 on pull-down or retry, and after each
     * success takes the server's nextPageNo.
     */
    private int pageNo = 1;
    /**
     * Created on the first success; it holds the rows of every page loaded so far and is the list
     * passed to the adapter.
     */
    private List<BloodPressureHistoryBean.BloodPressureItemBean> dataList;

    @Override
    protected int getlayoutId() {
        return R.layout.activity_sleep_history;
    }

    @Override
    protected Presenter createPresenter() {
        return new BloodPressureHistoryPresenterImpl(this);
    }

    @Override
    public void initView() {
        super.initView();
        overrideLeftBtnDrawable(R.mipmap.icon_arrows_left_black);
        decodeSystemTitle(R.string.health_blood_pressure_history,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reports the click to CrashTrail before handling it; with no
                        // backClickListener set in the base class, back just closes the screen.
                        CrashTrail.getInstance().onClickEventEnter(v, BloodPressureHistoryActivity.class);

                        if (backClickListener != null) {
                            backClickListener.onClick(v);
                        } else {
                            finish();
                        }
                    }
                });
        // finish() does not end this method, so it returns at once and neither sets up the list
        // nor requests the first page.
        if(!AppInterfaceHelper.isLoggedIn()) {
            finish();
            return;
        }
        initRecyclerView();

        // Loading covers the list until the first callback replaces it with content, empty or
        // error.
        mErrorBody.showLoading(mPullToRefreshRecyclerView);
        mPresenter.loadHistory(pageNo);
    }

    private void initRecyclerView() {
        recyclerView = mPullToRefreshRecyclerView.getRefreshableView();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter = new BloodPressureHistoryAdapter(this));
        // The two gestures do different things: pull-down reloads from page 1, while pull-up
        // requests pageNo as the last success left it.
        mPullToRefreshRecyclerView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                pageNo = 1;
                mPresenter.loadHistory(pageNo);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // Pull-up can only fire while the mode includes it, and each success sets
                // Mode.BOTH only when hasNextPage is true.
                mPresenter.loadHistory(pageNo);

            }
        });
    }

    @Override
    public void onBloodPressureHistorySuccess(BloodPressureHistoryBean result) {

        // The page number comes from the server instead of being counted here; for example, if
        // page 1 returns nextPageNo 2, the next pull-up requests page 2.
        pageNo = result.nextPageNo;
        // Ends the refresh indicator for whichever gesture started this load.
        mPullToRefreshRecyclerView.onRefreshComplete();
        final boolean hasNextPage = result.hasNextPage;
        mPullToRefreshRecyclerView.setMode(hasNextPage ? PullToRefreshBase.Mode.BOTH
                : PullToRefreshBase.Mode.PULL_FROM_START);
        if (dataList == null) {
            dataList = new ArrayList<>();
        }
        // The check uses the page number in the result, not the field; page 1 replaces all rows,
        // and any later page is appended.
        if (result.pageNo == 1) {
            dataList.clear();
        }
        dataList.addAll(result.data);
        // Empty only when no loaded page had rows; in that case the adapter keeps its old data and
        // the empty view covers the list.
        if (dataList.isEmpty()) {
            mErrorBody.showEmpty(mPullToRefreshRecyclerView, null);
        } else {
            mErrorBody.showContent(mPullToRefreshRecyclerView);
            adapter.setData(dataList);
        }
    }

    @Override
    public void onBloodPressureHistoryFailed(String errMsg, int pageNo) {
        mPullToRefreshRecyclerView.onRefreshComplete();
        // A failed first page shows a full error view with a retry that reloads page 1; a later
        // page keeps the rows already shown and only shows a toast.
        if (pageNo == 1) {
            mErrorBody.showError(mPullToRefreshRecyclerView, errMsg, new Runnable() {
                @Override
                public void run() {
                    BloodPressureHistoryActivity.this.pageNo = 1;
                    mErrorBody.showLoading(mPullToRefreshRecyclerView);
                    mPresenter.loadHistory(BloodPressureHistoryActivity.this.pageNo);
                }
            });
        } else {
            ToastUtil2.getInstance().show(errMsg);
        }
    }
}
