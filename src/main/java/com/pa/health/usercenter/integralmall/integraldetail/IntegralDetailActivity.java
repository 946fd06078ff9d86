/*
 * Shows the user's points history as a pull-to-refresh list under a header with the points total.
 * onCreate sets the title, then the list and its refresh listener, then the presenter, which
 * starts the first load at once. The presenter reports back through showProgress, hideProgress,
 * showIntegralDetailList, setHttpException and updatePullToRefreshViewMode. The header first shows
 * the total passed in the launching intent. It is then replaced by the total carried on the first
 * row of each non-empty result.
 */
package com.pa.health.usercenter.integralmall.integraldetail;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;
import com.pa.health.usercenter.R;
import com.pa.health.usercenter.R2;
import com.pa.health.usercenter.bean.IntegralDetailList;
import com.cylevo.app.BaseActivity;
import com.cylevo.event.LabelEvent;
import com.cylevo.util.EventBusUtil;
import com.cylevo.util.LogUtil;
import com.cylevo.util.ToastUtil2;

import java.util.List;

/**
 * Description 积分明细
 */
public class IntegralDetailActivity extends BaseActivity implements IntegralDetailContract.IntegralDetailView {

    @BindView(R2.id.tv_integral)
    TextView mIntegralTV;
    //积分值
    private String integralValue;
    @BindView(R2.id.pull_to_refresh_material_list_view)
    PullToRefreshRecyclerView mPullToRefreshMaterialListView;

    /**
     * Made visible when a load delivers a null or empty list, and hidden again as soon as a list
     * with rows arrives.
     */
    @BindView(R2.id.fl_no_credit_details)
    FrameLayout flNoCreditDetails;
    private RecyclerView recyclerView;
    private IntegralDetailAdapter adapter;

    /**
     * Assigned in initPresenter after the refresh listener that calls it is registered. Both
     * happen synchronously in onCreate, so no pull gesture can reach the listener while this is
     * still null.
     */
    private IntegralDetailContract.IntegralDetailPresenter presenter;

    private final String simpleName = getClass().getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.usercenter_activity_integral_detail);
        // initRecyclerView must run before initPresenter. The load started there ends in
        // showIntegralDetailList, which writes to adapter and to the header view.
        initTitle();
        initRecyclerView();
        initPresenter();
    }


    private void initRecyclerView() {

        // The pull-to-refresh wrapper hosts an inner RecyclerView; layout manager and adapter go
        // on that inner view, not on the wrapper.
        recyclerView = mPullToRefreshMaterialListView.getRefreshableView();
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLayoutManager);
        adapter = new IntegralDetailAdapter(this);
        recyclerView.setAdapter(adapter);
        // Without extras, integralValue stays null and the header keeps its layout text until the
        // first result arrives.
        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            integralValue = bundle.getString("intent_key_integral");
            mIntegralTV.setText(integralValue);
        }
        mPullToRefreshMaterialListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // Resetting to page 1 makes the presenter clear its accumulated rows when this
                // response arrives, instead of appending.
                presenter.setPage(1);
                presenter.loadData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                LogUtil.log("onPullUpToRefresh");
                // Pull-up is only offered while the mode is BOTH, which the presenter sets after a
                // page of 10 or more rows. loadMore moves to the next page itself.
                presenter.loadMore();
            }
        });
    }


    private void initTitle() {
        initTitle(R.string.usercenter_title_integral_detail, mBackListener);
    }

    private void initPresenter() {
        presenter = new IntegralDetailPresenterImpl(this, this);
        presenter.loadData();
    }

    //显示加载中
    @Override
    public void showProgress() {
        showLoadingView();
    }

    //隐藏加载中
    @Override
    public void hideProgress() {
        dismissLoadingView();
        // onRefreshComplete ends the spinner started by a pull gesture. This runs on both success
        // and error, because the presenter calls hideProgress on each path.
        if (mPullToRefreshMaterialListView != null) {
            mPullToRefreshMaterialListView.onRefreshComplete();
        }
    }

    //异常信息
    @Override
    public void setHttpException(String message) {
        // The message text is shown exactly as the presenter passes it, which may be the server's
        // raw error content.
        ToastUtil2.getInstance(this).show(message);
    }

    //设置积分数据
    @Override
    public void showIntegralDetailList(List<IntegralDetailList.IntegralDetail> list) {
        // list is the presenter's whole accumulated list, so list.get(0) is the first row of page
        // 1 even after several pull-ups.
        if (null != list && list.size() > 0) {
            flNoCreditDetails.setVisibility(View.GONE);
            // Example: launched with "120" and the first row reports "150", so the header shows
            // 150 and a LabelEvent("150") is posted. If it reports "120", the header is rewritten
            // and no event is sent.
            String integralValue = list.get(0).getIntegralTotal();
            if (!TextUtils.isEmpty(integralValue)) {
                mIntegralTV.setText(integralValue);
                // A LabelEvent is posted only when the server total differs from the value passed in at
                // start.
                if (!TextUtils.equals(integralValue, this.integralValue)) {
                    EventBusUtil.post(new LabelEvent(integralValue));
                }
            }
        }else {
            flNoCreditDetails.setVisibility(View.VISIBLE);
        }
        // Called for empty results too, so the list is cleared along with showing the empty view.
        adapter.setItems(list);
    }

    @Override
    public void updatePullToRefreshViewMode(PullToRefreshBase.Mode mode) {
        // Switching to PULL_FROM_START disables pull-up once the presenter decides the last page
        // was reached.
        mPullToRefreshMaterialListView.setMode(mode);
    }


    /**
     * Adds no handling of its own; every event goes to BaseActivity.
     */
    @Override
    public void onEventMainThread(Object event) {
        super.onEventMainThread(event);
    }
}
