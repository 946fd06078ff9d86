/*
 * Shows earnings records in a pull-to-refresh list and serves as the view that a presenter drives.
 * onViewCreated creates the presenter and wires the pull gestures: pull-down resets to page 1 and
 * reloads, and pull-up loads the next page. onActivityCreated then sets up the RecyclerView and
 * adapter and starts the first load with the loading overlay. The presenter calls back into
 * showLoading3, hideLoading3, showList, showError and setMode. Subclasses override getEarningsType
 * and getPageName to choose which records are requested and which page name is reported.
 */
package com.pa.health.ambassador.enrningsdetails;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;
import com.pa.health.R;
import com.pa.health.ambassador.bean.UserPrizeListVersionTwo;
import com.pa.health.lib.statistics.StatisticsReporter;
import com.cylevo.app.BaseFragment;
import com.cylevo.util.LogUtil;
import com.cylevo.util.ToastUtil2;

import java.util.List;

/**
 * 收益明细列表
 *
 */
public class BaseEarningsDetailsFragment extends BaseFragment implements EarningsDetailsContract.EarningsDetailsView {

    @BindView(com.pa.health.ambassador.R.layout.mtrl_picker_header_fullscreen)
    PullToRefreshRecyclerView mPullToRefreshMaterialListView;

    @BindView(R.layout.item_head_credit_history) protected ViewGroup mDefaultLayout;
    @BindView(R.layout.talvoro_floor_insurance_ranking) protected ViewGroup mEmptyLayout;
    @BindView(R.layout.insurance_dialog_explain) protected ImageView mEmptyImageView;
    @BindView(R.layout.shortvideo_article_list_item_multi_img) protected TextView mEmptyTextView;

    private RecyclerView recyclerView;
    private EarningsDetailsAdapter adapter;
    private EarningsDetailsContract.EarningsDetailsPresenter presenter;
    /**
     * Start of the interval passed to trackPage; each report resets it, so the next report
     * measures from that moment.
     */
    private long pageStartTime = System.currentTimeMillis();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = inflater.inflate(com.pa.health.ambassador.R.layout.ambassador_fragment_earnings_details_list, container, false);
        return contentView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This must run before onActivityCreated, which uses both recyclerView and presenter. The
        // presenter is built here because its constructor reads this fragment's context and casts
        // the fragment to the view interface.
        recyclerView = mPullToRefreshMaterialListView.getRefreshableView();
        presenter = new EarningsDetailsPresenterImpl(this);
        // 下拉刷新上拉加载的逻辑
        mPullToRefreshMaterialListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // 下拉刷新
                presenter.setPageNumber(1);
                // The page was just reset to 1, so on success the presenter clears its kept rows
                // instead of appending. False skips the loading overlay, and hideLoading3 still
                // ends the refresh animation.
                setLoading(false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // 上拉加载更多
                LogUtil.log("onPullUpToRefresh");
                // loadMore raises the page number before requesting; if the request fails, the
                // presenter steps it back.
                presenter.loadMore(getEarningsType());
            }
        });
    }

    /**
     * 初始化列表并加载数据
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        //列表配置初始化
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        // The adapter is created before the first load below, so showList always finds it set.
        adapter = new EarningsDetailsAdapter(getActivity());
        recyclerView.setAdapter(adapter);
        // The default layout stays visible until the first result arrives. showList hides it on
        // any list result; an error only shows a toast and leaves it visible.
        mDefaultLayout.setVisibility(View.VISIBLE);
        mEmptyLayout.setVisibility(View.GONE);
        mEmptyImageView.setImageResource(com.pa.health.ambassador.R.mipmap.ambassador_fenxiang_icon_zwtxjl);
        mEmptyTextView.setText(getString(com.pa.health.ambassador.R.string.ambassador_earnings_details_empty));
        // True shows the loading overlay for the first request, which asks for page 1 because that
        // is the presenter's starting value.
        presenter.loadData(getEarningsType(), true);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A page view is reported only when the fragment becomes visible, for example when the
        // user switches to this tab in the pager.
        if (isVisibleToUser){
            trackPage(getPageName());
        }
    }

    /**
     * get data
     *
     * @param isShowLayout
     */
    private void setLoading(boolean isShowLayout) {
        presenter.loadData(getEarningsType(), isShowLayout);
    }

    /**
     * 展示加载框
     */
    @Override
    public void showLoading3() {
        showLoadingOn(getView());
    }

    /**
     * 隐藏加载框
     */
    @Override
    public void hideLoading3() {
        // Returns early when detached, because the response callback can arrive after the fragment
        // has left its activity.
        if (isDetached()) {
            return;
        }
        hideLoadingView2();
        if (mPullToRefreshMaterialListView != null) {
            // Ends the refresh animation for both pull-down and pull-up. The null check covers the
            // case where the view fields have already been cleared by unbind.
            mPullToRefreshMaterialListView.onRefreshComplete();
        }
    }

    /**
     * 展示错误信息
     *
     * @param errorCode
     * @param errorMessage
     */
    @Override
    public void showError(int errorCode, String errorMessage) {
        ToastUtil2.with(getActivity()).show(errorMessage);
    }

    /**
     * 展示数据
     * @param dataList
     */
    @Override
    public void showList(List<UserPrizeListVersionTwo.ContentBean> dataList) {
        mDefaultLayout.setVisibility(View.GONE);
        // A null or empty list hides the list view and shows the empty image and text that were
        // set in onActivityCreated.
        if (dataList == null || dataList.size() < 1) {
            mEmptyLayout.setVisibility(View.VISIBLE);
            mPullToRefreshMaterialListView.setVisibility(View.GONE);
        } else {
            mEmptyLayout.setVisibility(View.GONE);
            mPullToRefreshMaterialListView.setVisibility(View.VISIBLE);
            // dataList is the presenter's accumulated list across all loaded pages, so the adapter
            // always receives every loaded row.
            adapter.setData(dataList);
        }
    }

    /**
     * 上下拉模式调整
     *
     * @param mode
     */
    @Override
    public void setMode(PullToRefreshBase.Mode mode) {
        // The presenter passes PULL_FROM_START when the last page had fewer than 10 rows and BOTH
        // otherwise.
        mPullToRefreshMaterialListView.setMode(mode);
    }

    private void trackPage(String pageName){
        // No page view is reported while the activity field is null.
        if (activity==null){
            return;
        }
        StatisticsReporter.reportPageView(activity, pageName, pageStartTime,true);
        pageStartTime = System.currentTimeMillis();
    }

    protected String getPageName(){
        return "DSReceiptsAll";
    }

    /**
     * The default is type 1, the same value EarningsDetailsAllFragment returns; the other tabs
     * return 2, 3 or 4. The presenter sends this value as a string.
     */
    protected int getEarningsType(){
        return 1;
    }
}
