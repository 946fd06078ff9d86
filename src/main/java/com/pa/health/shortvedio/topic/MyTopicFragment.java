/*
 * Shows the user's topics as a paged list grouped by day, with pull-to-refresh and load-more.
 * Refresh and the first load call loadTopics with isRefresh false, which resets the maxSortId
 * cursor to "0" and asks MyTopicPresenterImpl for 10 items. Load-more passes true and keeps the
 * cursor. The presenter answers through onTopicLoaded or onLoadFailed, which replace or append
 * rows (with a date header row before each new day), stop the refresh layout, and show the empty,
 * error or no-network page when there is nothing to list. After each non-empty page, maxSortId
 * becomes the sortId of the last topic row.
 */
package com.pa.health.shortvedio.topic;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.base.adapter.BaseAdapter2;
import com.base.mvp.Presenter;
import com.pa.health.lib.component.app.AppProvider;
import com.pa.health.shortvedio.R;
import com.pa.health.shortvedio.bean.topic.TopicEntity;
import com.pa.health.shortvedio.bean.topic.TopicGroupBean;
import com.pa.health.shortvedio.bean.topic.TopicItemBean;
import com.pa.health.shortvedio.bean.topic.TopicVoteBean;
import com.pa.health.shortvedio.util.TimeFormatter;
import com.cylevo.app.BaseApplication;
import com.cylevo.shortvideo.list.LazyLoadBaseFragment;
import com.cylevo.util.NetworkUtils;
import com.cylevo.util.ToastUtil2;
import com.cylevo.view.NewPageNullOrErrorView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

import java.util.ArrayList;
import java.util.List;

public class MyTopicFragment extends LazyLoadBaseFragment<MyTopicPresenterImpl> implements BaseAdapter2.OnItemClickListener, MyTopicContract.TopicView {

    @BindView(R.id.errorBody)
    protected NewPageNullOrErrorView mNewPageNullOrErrorView;
    @BindView(R.id.refresh_layout)
    protected SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.rv_list)
    protected RecyclerView mTopicList;

    /**
     * Holds a mix of date header rows (type 2 is a topic row) and is the single source both for
     * paging and for the empty checks.
     */
    protected TopicAdapter adapter;

    protected String opFrom;
    /**
     * Paging cursor sent as maxSortId. "0" requests the first page, and later values come from
     * updateMaxSortId.
     */
    protected String maxSortId = "0";

    /**
     * Passes opFrom through the arguments Bundle, so the value is read back in initView.
     */
    public static MyTopicFragment newInstance(String opFrom) {
        MyTopicFragment fragment = new MyTopicFragment();
        Bundle bundle = new Bundle();
        bundle.putString("op_from", opFrom);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.shortvideo_fragment_mytopic_layout;
    }

    @Override
    protected Presenter createPresenter() {
        return new MyTopicPresenterImpl(this);
    }

    @Override
    public void initView() {
        super.initView();
        if (getArguments() != null) {
            // A missing "op_from" key becomes an empty string rather than null.
            opFrom = getArguments().getString("op_from", "");
        }
    }

    @Override
    public void initTitle() {
        super.initTitle();
        // The list and adapter are set up before the refresh listeners, because those listeners
        // and the load callbacks read adapter.
        initRecyclerView();
        resumeVisibleChild();
        initRefreshLayout();
    }

    private void resumeVisibleChild() {
        // The reload button on the error, empty or no-network page restarts the first page with
        // the loading view shown.
        mNewPageNullOrErrorView.setReloadClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, MyTopicFragment.class);
                loadTopics(false, true);
            }
        });
    }

    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mTopicList.setLayoutManager(linearLayoutManager);
        mTopicList.setHasFixedSize(true);
        // The adapter starts with no data, so the first load fills it through setNewData.
        adapter = new TopicAdapter(getContext(), null);
        adapter.bindToRecyclerView(mTopicList);
        adapter.setOnItemClickListener(this);
    }

    private void initRefreshLayout() {//下拉刷新设置
        mSmartRefreshLayout.setEnableLoadMore(true);
        mSmartRefreshLayout.setEnableRefresh(true);
        mSmartRefreshLayout.setEnableHeaderTranslationContent(true);
        mSmartRefreshLayout.setEnableAutoLoadMore(true);
        // Load-more does not fire while the list is shorter than the screen. This avoids
        // requesting a second page right after a short first page.
        mSmartRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@androidx.annotation.NonNull RefreshLayout refresh) {
                // A pull-down refresh reloads from the first page without the full loading view,
                // since the refresh header already shows progress.
                loadTopics(false,false);
            }
        });
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@androidx.annotation.NonNull RefreshLayout refresh) {
                loadTopics(true,false);
            }
        });
    }

    /**
     * The first request is delayed until the fragment first becomes visible to the user, and that
     * request shows the loading view.
     */
    @Override
    public void onFirstUserVisible() {
        super.onFirstUserVisible();
        loadTopics(false, true);
    }

    @Override
    public void showLoadingView() {
        super.showLoadingView();
    }

    @Override
    public void hideLoadingView() {
        super.hideLoadingView();
    }

    /**
     * Checks the network first and, when it is offline, only updates the UI and stops both refresh
     * indicators. Otherwise it optionally shows the loading view and sends the request. isRefresh
     * false means start over from the first page, and true means fetch the next page.
     */
    public void loadTopics(boolean isRefresh, boolean isShowLoading) {
        if (!NetworkUtils.isNetworkAvailable(BaseApplication.getInstance())) {
            // The offline handling depends on whether anything is listed. An empty list gets the
            // full-page no-network view, while a non-empty list keeps its rows and only shows a
            // toast.
            if (adapter != null && adapter.getData().isEmpty()) {
                if (mNewPageNullOrErrorView.getVisibility() != View.VISIBLE) {
                    mNewPageNullOrErrorView.setVisibility(View.VISIBLE);
                    NewPageNullOrErrorView.showNoNet(mNewPageNullOrErrorView, getString(R.string.shortvideo_network_unavailable));
                } else {
                    // The no-network page is already visible, for example after pressing reload
                    // while still offline, so only a toast is shown.
                    ToastUtil2.getInstance().show(BaseApplication.getInstance().getString(R.string.shortvideo_network_error_tip));
                }
                mSmartRefreshLayout.finishRefresh();
                mSmartRefreshLayout.finishLoadMore();
            } else {
                // This branch is also taken when adapter is still null.
                ToastUtil2.getInstance().show(R.string.shortvideo_load_data_failed);
                mSmartRefreshLayout.finishRefresh();
                mSmartRefreshLayout.finishLoadMore();
            }
            return;
        }
        if (isShowLoading) {
            showLoadingView();
        }
        dispatchVisibility(isRefresh);
    }

    /**
     * Resets the cursor for any non-append load, so a pull-to-refresh never continues from a stale
     * cursor. It then requests a page of 10, the same size appendTopics uses to detect the last
     * page.
     */
    private void dispatchVisibility(boolean isRefresh) {
        if (!isRefresh) {
            maxSortId = "0";
        }
        presenter.requestTopics(isRefresh, maxSortId, 10,opFrom);
    }

    /**
     * Each path stops only its own indicator. An append finishes load-more, and a reload finishes
     * the refresh header.
     */
    @Override
    public void onTopicLoaded(boolean isRefresh, TopicEntity data) {
        if(isRefresh){
            mSmartRefreshLayout.finishLoadMore();
            appendTopics(data);
        }else{
            mSmartRefreshLayout.finishRefresh();
            setTopics(data);
        }
    }

    @Override
    public void onLoadFailed(String errorMsg) {
        // Falls back to the generic load-failed text when the error message is null or empty.
        String errorToast = TextUtils.isEmpty(errorMsg) ? getResources().getString(R.string.shortvideo_load_data_failed) : errorMsg;
        ToastUtil2.getInstance().show(errorToast);

        // Passing false marks both the refresh and the load-more as failed, so the header and
        // footer can show the failure state.
        mSmartRefreshLayout.finishRefresh(false);
        mSmartRefreshLayout.finishLoadMore(false);

        // The full-page error view is used only when no rows are listed. Otherwise the existing
        // list stays and only the toast is shown.
        if (adapter != null && adapter.getData().isEmpty()) {
            mNewPageNullOrErrorView.setVisibility(View.VISIBLE);
            NewPageNullOrErrorView.showError(mNewPageNullOrErrorView, getText(R.string.error_net_work_data).toString(), R.mipmap.icon_page_error);
        }
    }

    /**
     * Appends one page after the current rows. An empty or missing page marks load-more as having
     * no more data.
     */
    private void appendTopics(TopicEntity data) {
        if (adapter != null && data != null && data.getTopics() != null && !data.getTopics().isEmpty()) {
            // The current rows are passed in so that a date header is added only when the first
            // new topic falls on a different day from the last listed row.
            ArrayList<TopicItemBean> items = convertToItems(data, adapter.getData());
            if (adapter != null) adapter.addData(items);
            // A page shorter than the requested 10 is treated as the last one. For example, 7
            // topics are appended and the footer then reports no more data.
            if (data.getTopics().size() < 10) {
                mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
            }
            updateMaxSortId();
        } else {
            mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    /**
     * Replaces all rows with the first page. If the page is empty, it shows the empty page instead
     * and leaves the adapter's rows untouched.
     */
    private void setTopics(TopicEntity data) {
        if (data != null && data.getTopics() != null && !data.getTopics().isEmpty()) {
            mNewPageNullOrErrorView.setVisibility(View.GONE);
            ArrayList<TopicItemBean> items = convertToItems(data, null);
            if (adapter != null) adapter.setNewData(items);
            updateMaxSortId();
        } else {
            mNewPageNullOrErrorView.setVisibility(View.VISIBLE);
            NewPageNullOrErrorView.showEmpty(mNewPageNullOrErrorView, getEmptyText(), trackPageView());
        }
    }

    private int trackPageView() {
        return R.drawable.shortvideo_icon_empty_comment;
    }

    private String getEmptyText() {
        return BaseApplication.getInstance().getString(R.string.shortvideo_home_topic_empty);
    }

    /**
     * Moves the cursor to the sortId of the last topic row, skipping any trailing header row. If
     * no topic row is found, the cursor keeps its previous value.
     */
    private void updateMaxSortId() {
        if (adapter.getData().size() > 0) {
            TopicVoteBean voteBean = findLastVoteBean(adapter.getData());
            if (voteBean != null) {
                maxSortId = voteBean.getTopic().getSortId();
            }
        }
    }

    /**
     * Builds the rows for a page by putting a date header before each topic whose day differs from
     * the previous row's. The previous row is the last existing row, or none when items is null or
     * empty. For example, with the last existing row on day D and new topics on D, D and D+1, the
     * result is topic, topic, header(D+1), topic.
     */
    private ArrayList<TopicItemBean> convertToItems(TopicEntity data, List<TopicItemBean> items) {
        // A value of 0 means there are no earlier rows, so the first topic always gets a header.
        long lastSameTime = getLastVoteTime(items);
        ArrayList<TopicVoteBean> topicVotes = data.getTopics();
        ArrayList<TopicItemBean> result = new ArrayList<>();
        if (topicVotes != null) {
            for (int i = 0; i < topicVotes.size(); i++) {
                TopicVoteBean voteBean = topicVotes.get(i);
                long voteTime = voteBean.getTopic().getVoteTime();
                boolean isSame = TimeFormatter.isSameDay(voteTime, lastSameTime);//查看当前voteBean与之前的是不是为同一天的话题
                if (lastSameTime == 0 || !isSame) {
                    TopicItemBean titleItem = new TopicGroupBean();//时间的title
                    titleItem.setVoteTime(voteTime);
                    result.add(titleItem);
                }

                // Copies the topic's time onto the row itself, so getLastVoteTime can read it from
                // the last row on the next append.
                voteBean.setVoteTime(voteTime);
                result.add(voteBean);
                lastSameTime = voteTime;
            }
        }
        return result;
    }

    /**
     * Scans from the end for the last row of type 2 and returns it cast to TopicVoteBean, or null
     * if there is none.
     */
    private TopicVoteBean findLastVoteBean(List<TopicItemBean> items) {
        if (items == null || items.isEmpty())
            return null;

        TopicItemBean topicItemBean = null;
        for (int i = items.size() - 1; i >= 0; i--) {
            if (items.get(i).getItemType() == 2) {
                topicItemBean = items.get(i);
                break;
            }
        }

        return topicItemBean != null ? (TopicVoteBean) topicItemBean : null;
    }

    /**
     * Returns the voteTime of the last row, whether it is a header or a topic, or 0 when there are
     * no rows.
     */
    private Long getLastVoteTime(List<TopicItemBean> items) {
        if (items == null || items.isEmpty())
            return 0L;
        return items.get(items.size() - 1).getVoteTime();
    }

    /**
     * Only topic rows respond to a click. They open the topic's URL through the AppProvider
     * service, while date header rows do nothing.
     */
    @Override
    public void onItemClick(BaseAdapter2 adapter, View view, int position) {
        TopicItemBean itemBean = (TopicItemBean) adapter.getData().get(position);
        if (itemBean.getItemType() == 2) {
            String voteUrl = ((TopicVoteBean) itemBean).getTopic().getUrl();
            AppProvider appProvider = ARouter.getInstance()
                    .navigation(AppProvider.class);
            appProvider.openUri(Uri.parse(voteUrl));
        }
    }

    /**
     * When loading is cancelled and nothing is shown, neither rows nor the error page, the screen
     * is closed with a back press rather than left blank.
     */
    @Override
    public void onLoadingCancelled() {
        super.onLoadingCancelled();
        if(mNewPageNullOrErrorView.getVisibility() == View.VISIBLE){
            return;
        } else if (adapter == null || adapter.getData().isEmpty()) {
            if(activity != null) activity.onBackPressed();
        }
    }
}
