/*
 * Shows a pull-to-refresh list of insurance products and opens a product's detail page when one is
 * tapped. onCreate sets the title and wires the RecyclerView, adapter and pull listeners. It then
 * builds the presenter, which starts the first load at once. The presenter calls back through
 * View2 to show and hide progress, show error toasts, pass the merged item list and set the pull
 * mode that says whether more pages exist. Pull down resets the presenter to page 1 and reloads;
 * pull up asks for the next page.
 */
package com.brivinor.insuranceplusvlist;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;
import com.pa.health.lib.component.app.AppProvider;
import com.pa.health.lib.statistics.StatisticsReporter;
import com.cylevo.app.BaseActivity;
import com.cylevo.util.LogUtil;
import com.cylevo.util.ToastUtil2;
import com.brivinor.R;
import com.brivinor.R2;
import com.brivinor.bean.InsurancePlusVList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 产品列表
 */

public class InsurancePlusVListActivity extends BaseActivity implements InsurancePlusVAdapter.CardClickListener, InsurancePlusVListContract.View2 {
    private final String TAG = getClass().getSimpleName();
    /**
     * Passed as the second argument to openInsuranceDetailFrom on every card tap.
     */
    public static final int FLAG_FROM_V = 1;
    @BindView(R2.id.pull_to_refresh_material_list_view)
    PullToRefreshRecyclerView mPullToRefreshMaterialListView;
    @BindView(R2.id.ll_empty)
    View mEmptyView;
    @BindView(R2.id.iv_empty_icon)
    ImageView mEmptyIcon;
    @BindView(R2.id.tv_empty_status)
    TextView mEmptyStatusView;
    @BindView(R2.id.tv_empty_explain)
    TextView mEmptyExplainView;
    @BindView(R2.id.btn_empty_button)
    TextView mEmptyButton;
    private RecyclerView recyclerView;
    private InsurancePlusVListContract.Presenter presenter;
    private AppProvider appProvider;
    private InsurancePlusVAdapter adapter;
    /**
     * Start of the interval reported with each card tap. It is set when the activity object is
     * built and reset after each report.
     */
    private long pageStartTime = System.currentTimeMillis();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initRecyclerView reads the @BindView fields, so they must be bound by the time this
        // returns.
        setContentView(R.layout.activity_insurance_plus_v_list);
        initTitle();
        initRecyclerView();
        // The presenter is built last, after the pull listeners already reference it. Those
        // listeners only run on user pulls, which come after onCreate.
        initPresenter();
    }

    private void initRecyclerView() {
        appProvider = ARouter.getInstance().navigation(AppProvider.class);
        recyclerView = mPullToRefreshMaterialListView.getRefreshableView();
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new InsurancePlusVAdapter(this);
        recyclerView.setAdapter(adapter);
        adapter.setListener(this);
        mPullToRefreshMaterialListView
                .setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {

                    @Override
                    public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> recyclerViewPullToRefreshBase) {
                        // Resetting to page 1 makes the presenter clear its accumulated items
                        // before adding the reloaded first page.
                        presenter.setPage(1);
                        presenter.loadData();
                    }

                    @Override
                    public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> recyclerViewPullToRefreshBase) {
                        LogUtil.log("onPullUpToRefresh");
                        presenter.loadNextPage();
                    }
                });
    }

    private void initTitle() {
        setTitleBar(R.string.vitality_title_insurance_plus_v_list, mBackListener);
    }

    private void initPresenter() {
        presenter = new InsurancePlusVListPresenterImpl(this, this);
        presenter.loadData();
    }

    @Override
    public void showProgress() {
        showLoadingView();
    }

    @Override
    public void hideProgress() {
        dismissLoadingView();
        // The null check covers the field being null, as it is after unbind.
        if (mPullToRefreshMaterialListView != null) {
            mPullToRefreshMaterialListView.onRefreshComplete();
        }
    }

    @Override
    public void setHttpException(String msg) {
        ToastUtil2.getInstance(this).show(msg);
    }

    @Override
    public void showInsurancePlusVList(List<InsurancePlusVList.InsurancePlusV> items) {
        // A null or empty result clears the list and shows the empty view.
        if (items == null || items.size() < 1) {
            // A new empty list is passed rather than null because the adapter's setItems copies
            // with addAll.
            adapter.setItems(new ArrayList<InsurancePlusVList.InsurancePlusV>());
            mEmptyView.setVisibility(View.VISIBLE);
            return;
        }
        mEmptyView.setVisibility(View.GONE);
        adapter.setItems(items);
    }

    @Override
    public void updatePullToRefreshViewMode(PullToRefreshBase.Mode endMode) {
        mPullToRefreshMaterialListView.setMode(endMode);
    }

    @Override
    public void onEventMainThread(Object object) {
        super.onEventMainThread(object);
    }

    @Override
    public void onCardItemClick(String insuranceId, String insuranceName) {
        // Opens the detail first, then reports a timed event labelled with the product name. For
        // example, a tap 30000 ms after the page opened reports from that start, and the next tap
        // is measured from this one.
        appProvider.openInsuranceDetailFrom(insuranceId, FLAG_FROM_V);
        Map<String, String> labels = new HashMap<>();
        labels.put("name", insuranceName);
        StatisticsReporter.reportTimedEvent(this, "buyvinsu", labels, pageStartTime);
        pageStartTime = System.currentTimeMillis();
    }
}
