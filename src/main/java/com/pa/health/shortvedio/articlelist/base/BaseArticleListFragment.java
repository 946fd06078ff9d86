/*
 * Runs a lazily loaded, paged article list: pull-to-refresh, load-more and the reload button call
 * loadData, which checks the network and passes a page number to the subclass's requestData.
 * Results come back through onItemUpdated or onLoadError, which update pageNo, the adapter and the
 * empty/error panel, and end the refresh indicators. When scrolling stops or a refresh finishes, a
 * delayed task collects the visible rows and passes an exposure string to onExposureReported. A
 * click opens the item's url and then calls onArticleClicked. Subclasses supply the adapter, the
 * error icon, the page-tracking name and the request itself.
 */
package com.pa.health.shortvedio.articlelist.base;

import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.base.adapter.BaseAdapter2;
import com.base.mvp.Presenter;
import com.pa.health.lib.component.app.AppProvider;
import com.pa.health.shortvedio.R;
import com.pa.health.shortvedio.R2;
import com.pa.health.shortvedio.articlelist.adapter.ArticleListAdapter;
import com.cylevo.app.BaseApplication;
import com.cylevo.shortvideo.bean.ArticleBean;
import com.cylevo.shortvideo.bean.ContentEntity;
import com.cylevo.shortvideo.list.LazyLoadBaseFragment;
import com.cylevo.util.ToastUtil2;
import com.cylevo.util.NetworkUtils;
import com.cylevo.view.NewPageNullOrErrorView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

/**
 * createPresenter passes this fragment into BaseArticleListPresenterImpl, whose observers call
 * back into it with onItemUpdated, onLoadError, onPageChanged and hideLoadingView.
 */
public abstract class BaseArticleListFragment extends LazyLoadBaseFragment<ArticleListContract.ArticleListView>
        implements BaseAdapter2.OnItemClickListener, ArticleListContract.ArticleListPresenter {
   public static final String TAG4 = "BaseArticleListFragment";
    protected ArticleListAdapter adapter;
    /**
     * Number of pages already shown. It is 0 before any non-empty refresh, becomes 1 after a
     * non-empty refresh and rises by one for each non-empty load-more, so load-more asks for
     * pageNo + 1.
     */
    protected int pageNo = 0;
    /**
     * Read from the op_from argument in initView. It is an empty string when that key is absent,
     * but stays null when the fragment has no arguments at all.
     */
    protected String opFrom;
    protected int agentId;
    /**
     * When non-empty, onItemUpdated copies it into every non-null bean of each received page, so
     * it must be set before the data arrives.
     */
    protected String ownerNickName;

    @BindView(R2.id.rv_article_list)
    protected RecyclerView mArticleList;
    @BindView(R2.id.smartrefreshlayout)
    protected SmartRefreshLayout mSmartRefreshLayout;

    @BindView(R2.id.errorBody)
    protected NewPageNullOrErrorView mNewPageNullOrErrorView;
    @BindView(R2.id.nsv_error)
    protected NestedScrollView mNestedScrollView;
    private LinearLayoutManager layoutManager;
    /**
     * Set to null in onDestroyView. Until the list is set up again, scheduleExposureCheck does
     * nothing for this fragment instance.
     */
    Handler handler = new Handler();

    /**
     * A single instance is reused for every delayed check, so removeCallbacks can cancel a pending
     * one by identity.
     */
    Runnable exposureRunnable = new Runnable() {
        @Override
        public void run() {
            reportExposure();
        }
    };

    @DrawableRes
    public abstract int getErrorIcon();
    public abstract String trackPageView();
    protected abstract void requestData(boolean isLoadMore, int pageNo);
    /**
     * Hook with an empty default; it receives the joined string built by reportExposure.
     */
    protected void onExposureReported(String exposureContent) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.shortvideo_fragment_base_article_list;
    }

    @Override
    public void initView() {
        super.initView();
        if (getArguments() != null) {
            opFrom = getArguments().getString("op_from", "");
            agentId = getArguments().getInt("agentId");
        }
    }

    @Override
    public void initTitle() {
        super.initTitle();
        // initRecyclerView also recreates the handler that onDestroyView cleared, so a recreated
        // view gets exposure checks again.
        initRecyclerView();
        resumeVisibleChild();
        initRefreshLayout();
    }

    protected void resumeVisibleChild() {
        mNewPageNullOrErrorView.setReloadClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, BaseArticleListFragment.class);
                loadData(false, true);
            }
        });
    }

    private void initRecyclerView() {
        if (handler == null) {
            handler = new Handler();
        }
        layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mArticleList.setLayoutManager(layoutManager);
        mArticleList.setHasFixedSize(true);
        mArticleList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Exposure is measured only once scrolling comes to rest, not on every scroll
                // frame.
                if(newState == RecyclerView.SCROLL_STATE_IDLE)
                {
                    scheduleExposureCheck();
                }
            }
        });
        initAdapter();
        // initAdapter may leave adapter null. In that case no click listener or binding is set,
        // and the null checks in loadData, setArticles and appendArticles skip the adapter work.
        if (adapter != null) {
            adapter.setOnItemClickListener(this);
            adapter.bindToRecyclerView(mArticleList);
        }
    }


    protected abstract void initAdapter();

    private void initRefreshLayout() {
        mSmartRefreshLayout.setEnableLoadMore(true);
        mSmartRefreshLayout.setEnableRefresh(true);
        mSmartRefreshLayout.setEnableHeaderTranslationContent(true);
        mSmartRefreshLayout.setEnableAutoLoadMore(true);
        // With this off, load-more is not triggered while the rows do not fill the list.
        mSmartRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        // A refresh requests page 1 without the loading view; load-more requests pageNo + 1.
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadData(false, false);
            }
        });
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadData(true, false);
            }
        });
    }

    public void loadData(boolean isLoadMore, boolean showLoading) {
        // Offline with no rows, the first attempt shows the no-network panel, and later attempts
        // with the panel already visible show a toast instead. Offline with rows shown, or with no
        // adapter, only a load-failed toast appears. Each branch ends both indicators and skips
        // requestData.
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            if (adapter != null && adapter.getData().isEmpty()) {
                if (mNestedScrollView.getVisibility() != View.VISIBLE) {
                    mNestedScrollView.setVisibility(View.VISIBLE);
                    NewPageNullOrErrorView.showNoNet(mNewPageNullOrErrorView, getString(R.string.shortvideo_network_unavailable));
                } else {
                    ToastUtil2.getInstance().show(BaseApplication.getInstance().getString(R.string.shortvideo_network_error_tip));
                }
                mSmartRefreshLayout.finishRefresh();
                mSmartRefreshLayout.finishLoadMore();
            } else {
                ToastUtil2.getInstance().show(R.string.shortvideo_load_data_failed);
                mSmartRefreshLayout.finishRefresh();
                mSmartRefreshLayout.finishLoadMore();
            }
            return;
        }
        if (showLoading) {
            showLoadingView();
        }
        // Example: with pageNo 2, load-more requests page 3, while a refresh always requests page
        // 1. pageNo itself changes only when the result reaches onItemUpdated.
        requestData(isLoadMore, isLoadMore ? pageNo + 1 : 1);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onFirstUserVisible() {
        super.onFirstUserVisible();
        loadData(false, true);
    }

    @Override
    public void onUserVisible() {
        super.onUserVisible();
    }

    @Override
    public void onUserInvisible() {
        super.onUserInvisible();
    }

    @Override
    protected Presenter createPresenter() {
        return new BaseArticleListPresenterImpl(this);
    }

    @Override
    public void onItemUpdated(boolean isLoadMore, ContentEntity articleList) {
        hideLoadingView();
        if(!TextUtils.isEmpty(ownerNickName) && articleList!= null && articleList.getNews()!= null && !articleList.getNews().isEmpty())
        {
            for (ArticleBean bean:articleList.getNews()
                 ) {
                if (bean != null) {
                    bean.setOwnerNickName(ownerNickName);
                }
            }
        }
        if (!isLoadMore) {
            // A refresh resets pageNo before setArticles, which raises it to 1 only when the page
            // has items.
            pageNo = 0;
            mSmartRefreshLayout.finishRefresh();
            setArticles(articleList);
        } else {
            mSmartRefreshLayout.finishLoadMore();
            appendArticles(articleList);
        }
        // Only a refresh schedules a check here; appended rows are reported when the next scroll
        // comes to rest.
        if(!isLoadMore)
        {
            scheduleExposureCheck();
        }
    }

    private void setArticles(ContentEntity articleList) {
        // Null, missing or empty news all show the empty panel and clear the adapter. pageNo stays
        // 0, so the next load-more asks for page 1.
        if (articleList == null || articleList.getNews() == null || articleList.getNews().isEmpty()) {
            mNestedScrollView.setVisibility(View.VISIBLE);
            NewPageNullOrErrorView.showEmpty(mNewPageNullOrErrorView, trackPageView(), getErrorIcon());
            if (adapter != null) {
                adapter.setNewData(new ArrayList<ArticleBean>());
            }
        } else {
            mNestedScrollView.setVisibility(View.GONE);
            if (adapter != null) {
                adapter.setNewData(articleList.getNews());
            }
            pageNo++;
        }
    }

    private void appendArticles(ContentEntity articleList) {
        if (adapter == null || articleList == null || articleList.getNews() == null || articleList.getNews().isEmpty()) {
            mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            adapter.addData(articleList.getNews());
            // startIndex is the last row before the appended ones: 10 existing rows plus 10 new
            // give 20 - 10 - 1 = 9. Rebinding that row lets bindCommonFields show its divider,
            // since it is no longer the final row.
            int startIndex =  adapter.getData().size() - articleList.getNews().size() - 1;
            adapter.notifyItemChanged( startIndex);
            // A page shorter than 10 items ends paging. An exactly full final page needs one more,
            // empty load-more to reach the no-more-data state.
            if(articleList.getNews().size()<10)
            {
                mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
            }
            pageNo++;
        }
    }

    @Override
    public void onLoadError(String errorMessage) {
        hideLoadingView();
        String message = TextUtils.isEmpty(errorMessage) ? getResources().getString(R.string.shortvideo_load_data_failed) : errorMessage;
        ToastUtil2.getInstance().show(message);
        // false marks the refresh or load-more as failed. Because onItemUpdated is not called,
        // pageNo is unchanged and the next load-more asks for the same page again.
        mSmartRefreshLayout.finishRefresh(false);
        mSmartRefreshLayout.finishLoadMore(false);

        // The error panel appears only when no rows are shown; otherwise the existing rows stay
        // and only the toast reports the failure.
        if (adapter != null && adapter.getData().isEmpty()) {
            mNestedScrollView.setVisibility(View.VISIBLE);
            NewPageNullOrErrorView.showError(mNewPageNullOrErrorView, getText(R.string.error_net_work_data).toString(), R.mipmap.icon_page_error);
        }
    }

    @Override
    public void onItemClick(BaseAdapter2 adapter, View view, int position) {
        // The url is opened through the AppProvider that ARouter returns, before the subclass hook
        // runs.
        ArticleBean bean = (ArticleBean) adapter.getData().get(position);
        if (bean == null) {
            return;
        }
        String url = bean.getUrl();
        ARouter.getInstance().navigation(AppProvider.class).openUri((Uri.parse(url)));
        handleItemClick(position);
    }

    @Override
    public void onPageChanged(int position, int offset) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        removeExposureCallbacks();
    }

    public void setOwnerNickName(String ownerNickName) {
        this.ownerNickName = ownerNickName;
    }
    private void removeExposureCallbacks()
    {
        if(handler!=null)
        {
            // Passing null removes every pending callback and message, including a queued exposure
            // check.
            handler.removeCallbacksAndMessages(null);
            handler=null;
        }

    }
    private void scheduleExposureCheck()
    {
        if(handler!=null) {
            // A 500 ms delay lets the list settle before the visible rows are read. A newer idle
            // event replaces a pending run.
            handler.removeCallbacks(exposureRunnable);
            handler.postDelayed(exposureRunnable, 500);
        }
    }
    /**
     * 收集可见文章的曝光数据并回调，格式：agentId_id，以逗号分隔
     */
    private void reportExposure()
    {
        try {
            // The TreeSet yields positions in ascending order. Position -1, positions past the end
            // of the data and null beans are skipped.
            Set<Integer> visibleSet = getVisiblePositions();
            StringBuilder  sb = new StringBuilder();
            List<ArticleBean> data = adapter.getData();
            // The comma test compares the loop index with the set size, so skipped positions also
            // count toward it. Example: visible rows 2 to 4 with agentId 7 and ids 11, 12 and 13
            // give 7_11,7_12,7_13.
            int size = visibleSet.size();
            if(size == 0)
            {
                return;
            }
            int i =0;
            for (Integer pos: visibleSet) {
                if (pos >= 0 && pos < data.size()) {
                    ArticleBean recentVisibleItem = data.get(pos);
                    if (recentVisibleItem != null ) {
                        sb.append(recentVisibleItem.getAgentId()).append("_").append(recentVisibleItem.getId());
                        if(i != size-1)
                        {
                            sb.append(",");
                        }

                    }
                }
                i++;
            }
            // This is still called when the set was non-empty but every position was skipped, and
            // then the string is empty.
            onExposureReported(sb.toString());

        }catch (Exception e)
        {
            // Any exception, for example from a null adapter, is printed and this pass reports
            // nothing.
            e.printStackTrace();
        }
    }


    protected Set<Integer> getVisiblePositions() {
        Set<Integer> visibleSet = new TreeSet<Integer>();
        if(layoutManager == null)
        {
            return visibleSet;
        }
        // Both calls return RecyclerView.NO_POSITION (-1) when no row is laid out, which gives a
        // set holding only -1.
        int first = layoutManager.findFirstVisibleItemPosition();
        int last = layoutManager.findLastVisibleItemPosition();
        // Inclusive range from findFirstVisibleItemPosition() to findLastVisibleItemPosition(). If first is greater than last, the set stays empty.
        for (int i = first; i <= last; i++) {
            visibleSet.add(i);
        }

        return visibleSet;
    }
    private void handleItemClick(int position) {
        try {
            // onArticleClicked is called only for a position inside the current data; exceptions
            // are printed and swallowed.
            if(adapter.getData()!= null && position>=0 && position< adapter.getData().size()) {
                ArticleBean recentVisibleItem = adapter.getData().get(position);
                onArticleClicked(recentVisibleItem);
            }

        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Empty hook for subclasses, called after navigation with the clicked bean.
     */
    protected void onArticleClicked(ArticleBean bean)
    {

    }

}
