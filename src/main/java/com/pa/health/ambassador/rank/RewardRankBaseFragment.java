/*
 * Shared ranking-list tab. It shows one pull-to-refresh list whose rows come from a RankPresenter,
 * and subclasses change only the rank type, statistics page name and empty text. The presenter is
 * created in onViewCreated and drives the view back through the RewardRankView methods: loading
 * state, the row list, the refresh mode and the user's own rank text. That rank text is kept in
 * rankInfo and forwarded to the host RewardRankActivity while the tab is visible or when it
 * becomes visible, so the header follows the tab in view. Becoming visible also reports a page
 * view.
 */
package com.pa.health.ambassador.rank;

import android.os.Bundle;
import android.text.TextUtils;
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
import com.pa.health.ambassador.bean.RewardRankList;
import com.pa.health.lib.statistics.StatisticsReporter;
import com.cylevo.app.BaseFragment;
import com.cylevo.util.LogUtil;
import com.cylevo.util.ToastUtil2;

import java.util.List;

public class RewardRankBaseFragment extends BaseFragment implements RewardRankContract.RewardRankView {
    @BindView(R.layout.item_health_blood_sugar_info)
    View mEmptyView;
    @BindView(R.layout.insurance_dialog_explain)
    protected ImageView mEmptyImageView;
    @BindView(R.layout.shortvideo_article_list_item_multi_img)
    protected TextView mEmptyTextView;
    @BindView(com.pa.health.ambassador.R.layout.mtrl_picker_header_fullscreen)
    PullToRefreshRecyclerView mPullToRefreshMaterialListView;

    private RecyclerView recyclerView;
    private RewardRankAdapter adapter;
    private RewardRankContract.RewardRankPresenter presenter;
    private String rankInfo;
    /**
     * Start of the interval for the next page-view report; reset after each report.
     */
    private long lastTrackTime = System.currentTimeMillis();
     /**
      * Last value passed to setUserVisibleHint. setRankInfo updates the header only while it is
      * true.
      */
     private boolean userVisible;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        contentView = inflater.inflate(com.pa.health.ambassador.R.layout.ambassador_fragment_reward_rank_list, container, false);
        return contentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The library wraps a RecyclerView, and all list setup below works on that inner view.
        recyclerView = mPullToRefreshMaterialListView.getRefreshableView();
        // Must be created here, before onActivityCreated, which asks the presenter for cached data
        // and the first load.
        presenter = new RankPresenter(this, getActivity());
        mPullToRefreshMaterialListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // Pull-down goes back to page 1 and then loads this tab's ranking without the
                // loading overlay.
                presenter.refreshPage(1);
                setLoading(false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                LogUtil.debug("onPullUpToRefresh");
                // Pull-up asks for the next page of this tab's rank type.
                presenter.loadNextPage(getRankType());
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        recyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new RewardRankAdapter(getActivity());
        recyclerView.setAdapter(adapter);
        mPullToRefreshMaterialListView.setVisibility(View.VISIBLE);
        // The overlay is shown only when the presenter holds no cached rows for this type;
        // otherwise the load runs without it.
        setLoading(!presenter.hasCachedRank(getRankType()));
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        userVisible = isVisibleToUser;
        if (isVisibleToUser) {
            trackPage(getPageName());
            // A tab that has not yet received a rank leaves the header unchanged.
            if (!TextUtils.isEmpty(rankInfo)) {
                ((RewardRankActivity) getActivity()).refreshRankInfo(rankInfo);
            }
        }
    }

    /** 统计埋点页面名 */
    protected String getPageName() {
        return "DSFeeMonthlyRank";
    }

    /** 排行榜类型 */
    protected int getRankType() {
        // Passed to every presenter call for this tab. The four subclasses use 1 to 4, and this
        // default matches the monthly-premium tab.
        return 1;
    }

    protected String getEmptyText() {
        return getString(com.pa.health.ambassador.R.string.ambassador_tv_premium_record_empty);
    }

    private void setLoading(boolean showLoading) {
        // showLoading tells the presenter whether to put up the overlay for this load.
        presenter.loadRankPage(getRankType(), showLoading);
    }

    @Override
    public void showLoading() {
        showLoadingOn(getView());
    }

    @Override
    public void hideProgress() {
        // Does nothing once the fragment is detached.
        if (isDetached()) {
            return;
        }
        hideLoadingView2();
        if (mPullToRefreshMaterialListView != null) {
            // Ends the refresh animation, whether the load came from a pull or from the first
            // load.
            mPullToRefreshMaterialListView.onRefreshComplete();
        }
    }

    @Override
    public void showToast(String msg) {
        ToastUtil2.getInstance(getActivity()).show(msg);
    }

    @Override
    public void setRankInfo(String rank) {
        // Stored even while the tab is hidden, so setUserVisibleHint can show it later.
        rankInfo = rank;
        if (userVisible) {
            ((RewardRankActivity) getActivity()).refreshRankInfo(rank);
        }
    }


    @Override
    public void showRankList(List<RewardRankList.UserRank> rankList) {
        // A null or empty list switches to the empty state with this tab's text and hides the
        // list.
        if (rankList == null || rankList.size() < 1) {
            mEmptyView.setVisibility(View.VISIBLE);
            mEmptyImageView.setImageResource(com.pa.health.ambassador.R.mipmap.ambassador_fenxiang_icon_zwtxjl);
            mEmptyTextView.setText(getEmptyText());
            mPullToRefreshMaterialListView.setVisibility(View.GONE);
        } else {
            mEmptyView.setVisibility(View.GONE);
            mPullToRefreshMaterialListView.setVisibility(View.VISIBLE);
            // The given list replaces all rows, so the presenter has to send every row loaded so
            // far.
            adapter.updateRankList(rankList);
        }
    }

    @Override
    public void setRefreshMode(PullToRefreshBase.Mode mode) {
        // The presenter sets which pull directions are enabled.
        mPullToRefreshMaterialListView.setMode(mode);
    }

    private void trackPage(final String clickEntry) {
        // activity comes from the base class; without it there is nothing to report against.
        if (activity == null) {
            return;
        }
        StatisticsReporter.reportPageView(activity, clickEntry, lastTrackTime, true);
        lastTrackTime = System.currentTimeMillis();
    }
}
