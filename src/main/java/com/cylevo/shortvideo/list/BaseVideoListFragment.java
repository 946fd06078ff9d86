/*
 * Shows a paged two-column staggered grid of content items, where an optional live item sits at
 * index 0 and videos follow, and debounces exposure reporting after scrolling stops. Subclasses
 * supply the page request through requestPage, and listPresenter subscribes to it in loadData and
 * calls back onDataLoaded or onLoadFailed. handleData then merges each page into the adapter's
 * list, updates pageNo, and switches the error view between empty, error and hidden.
 * Pull-to-refresh and the first page always fetch page 1 with size 10 and replace the list, while
 * load-more fetches pageNo + 1 and appends. When the list settles, or a first page arrives,
 * reportTask sends the visible video ids to two report channels.
 */
package com.cylevo.shortvideo.list;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.base.mvp.Presenter;
import com.pa.health.baselib.statistics.sensorsdata.SensorsPropertiesBuilder;
import com.pa.health.lib.common.bean.TopResponse;
import com.pa.health.lib.component.app.AppProvider;
import com.cylevo.app.BaseApplication;
import com.cylevo.lib.R;
import com.cylevo.shortvideo.adapter.ContentAdapter;
import com.cylevo.shortvideo.bean.ContentEntity;
import com.cylevo.shortvideo.bean.ContentInfo;
import com.cylevo.shortvideo.bean.Lives;
import com.cylevo.shortvideo.bean.Videos;
import com.cylevo.shortvideo.helper.AnalyticsHelper;
import com.cylevo.shortvideo.helper.ContentDiffCallback;
import com.cylevo.shortvideo.helper.ContentListUtils;
import com.cylevo.shortvideo.helper.WrapContentStaggeredGridLayoutManager;
import com.cylevo.shortvideo.util.ListUtils;
import com.cylevo.util.EventBusUtil;
import com.cylevo.util.NetworkUtils;
import com.cylevo.util.ToastUtil2;
import com.cylevo.view.NewPageNullOrErrorView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

/**
 * 视频列表页面的公共base类
 */
public abstract class BaseVideoListFragment<T> extends LazyLoadBaseFragment<InsurantContract.ContentListPresenter<T>> implements ContentAdapter.OnItemClickListener, InsurantContract.ContentListView {

    private static final String TAG = "BaseVideoListFragment";
    protected ContentAdapter adapter;
    protected RecyclerView recyclerView;
    protected StaggeredGridLayoutManager layoutManager;
    private SmartRefreshLayout refreshLayout;
    protected NewPageNullOrErrorView errorView;
    protected boolean enableRefresh;
    protected boolean enableLoadMore;

    protected int categoryId = 0;
    /**
     * Page number of the last loaded video, read from its getPageNo() in handleData or
     * replaceList. loadMoreData asks for pageNo + 1, and pageNo changes only on success, so a
     * failed load-more asks for the same page again.
     */
    protected int pageNo = 1;
    protected int agentId = -1;
    protected String opFrom;
    /**
     * Set as a side effect of createPresenter. Every load path calls loadData on it.
     */
    protected BaseVideoListPresenterImpl<T> listPresenter;
    private boolean resultConsumed = false;
    /**
     * Set by onLoginCompleted and consumed once in onResume, so a login causes exactly one
     * scroll-to-top and refresh when the page is next resumed.
     */
    protected boolean needRefresh = false;
    /**
     * Set to null in releaseHandler on destroy. After that, postReportTask posts nothing, so no
     * exposure report runs on a destroyed fragment.
     */
    Handler handler = new Handler();
    /**
     * Reports the same visible items twice, first to the "tianyan" channel as a joined string and
     * then to the "sensor" channel as an id list.
     */
    Runnable reportTask = new Runnable() {
        @Override
        public void run() {
            reportVideoExposure("tianyan");
            reportVideoExposure("sensor");
        }
    };

    // 曝光上报延时(ms)
    public static Long delayMillis = 500L;

    @Override
    protected int getLayoutId() {
        return R.layout.shortvideo_fragment_base_video_list;
    }

    @Override
    public void initView() {
        // Without arguments, opFrom stays null and agentId and categoryId keep their defaults of
        // -1 and 0. With arguments, a missing "op_from" becomes "" instead.
        if (getArguments() != null) {
            opFrom = getArguments().getString("op_from", "");
            agentId = getArguments().getInt("agentId", -1);
            categoryId = getArguments().getInt("categoryId", 0);
        }

        // initRefreshLayout and the finish helpers read these flags, and each helper does nothing
        // when its flag is false.
        enableRefresh = true;
        enableLoadMore = true;
    }

    @Override
    public void initTitle() {
        super.initTitle();

        // 初始化列表
        initRecyclerView();
        // 初始化控件
        resumeVisibleChild();
        // 初始化刷新加载容器
        initRefreshLayout();
    }

    @Override
    public void onFirstUserVisible() {
        super.onFirstUserVisible();
        // The first page is requested only on the first user-visible event, not at view creation,
        // so hidden pages send no request.
        requestFirstPage();

        SensorsPropertiesBuilder builder = new SensorsPropertiesBuilder();
        builder.putString("page_name", getPageTitle(getPageSource()));
        builder.putString("source_entry", opFrom);
        AnalyticsHelper.track("content_shortvideo_list_source_entry", builder);
    }

    protected void initRefreshLayout() {
        // If the lookup throws, refreshLayout stays null. Every refresh helper below checks for
        // null, so the list still works without pull or load-more.
        try {
            refreshLayout = rootView.findViewById(R.id.smartrefreshlayout);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (refreshLayout != null) {
            refreshLayout.setEnableRefresh(enableRefresh);
            if (enableRefresh) {
                refreshLayout.setEnableHeaderTranslationContent(true);
                refreshLayout.setOnRefreshListener(new OnRefreshListener() {
                    @Override
                    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                        refreshData();
                    }
                });
            }
            refreshLayout.setEnableLoadMore(enableLoadMore);
            if (enableLoadMore) {
                refreshLayout.setEnableAutoLoadMore(true);
                // Load-more does not fire on its own while the items do not fill the screen, so a
                // short first page never triggers a second request.
                refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
                refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
                    @Override
                    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                        loadMoreData();
                    }
                });
            }
        }
    }

    public void initRecyclerView() {
        recyclerView = rootView.findViewById(R.id.video_list_rv);

        // Two columns that scroll vertically, with items of different heights placed in the
        // shorter column.
        layoutManager = new WrapContentStaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);//Gap瀑布流工具

        recyclerView.setLayoutManager(layoutManager);
        adapter = new ContentAdapter(getContext(), getPageSource());
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
        ListUtils.disableItemAnimations(recyclerView);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Only the idle state is acted on, so exposure is reported once the list settles
                // and not on every scrolled frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    onScrollIdle(recyclerView);
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                BaseVideoListFragment.this.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    /**
     * 滚动列表停止时触发的操作
     */
    protected void onScrollIdle(RecyclerView recyclerView) {
        // Makes item decorations recompute their offsets, because staggered items can shift
        // columns while scrolling.
        if (this.recyclerView.getLayoutManager() instanceof StaggeredGridLayoutManager) {
            recyclerView.invalidateItemDecorations();
        }

        postReportTask();
    }

    /**
     * 当滚动时触发
     *
     * @param deltaX
     * @param deltaY
     */
    protected void onScrolled(@NonNull RecyclerView recyclerView, int deltaX, int deltaY) {

    }

    protected void resumeVisibleChild() {
        errorView = rootView.findViewById(R.id.errorBody);
        errorView.setReloadClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                CrashTrail.getInstance().onClickEventEnter(view, BaseVideoListFragment.class);
                // Without network, the reload button only shows a toast and leaves the error view
                // in place.
                if (!NetworkUtils.isNetworkAvailable(getContext())) {
                    ToastUtil2.getInstance().showToast(R.string.shortvideo_load_data_failed);
                    return;
                }
                showLoadingView();
                // A reload is a first-page request (isLoadMore false), so on success handleData
                // clears the list before filling it.
                listPresenter.loadData(false, requestPage(false, 1, 10));
            }
        });
    }

    public void requestFirstPage() {
        // Without network, the no-network state replaces the list and no request is made. The user
        // must then use the reload button.
        if (!NetworkUtils.isNetworkAvailable(getContext())) {
            errorView.setVisibility(View.VISIBLE);
            NewPageNullOrErrorView.showNoNet(errorView, getString(R.string.shortvideo_network_unavailable));
            return;
        }
        showLoadingView();
        listPresenter.loadData(false, requestPage(false, 1, 10));
    }

    @Override
    protected Presenter createPresenter() {
        // The same instance is stored in listPresenter so the load methods can call loadData
        // directly.
        return listPresenter = new BaseVideoListPresenterImpl<>(this);
    }

    /**
     * Returns a stream that has not been subscribed yet. The presenter subscribes to it in
     * loadData. Callers pass 10 as pageSize, and handleData's last-page check assumes that size.
     */
    public abstract Flowable<TopResponse<T>> requestPage(boolean isLoadMore, int pageNo, int pageSize);

    protected abstract int getPageSource();

    public void scrollToTop() {
        if (layoutManager != null) {
            layoutManager.scrollToPositionWithOffset(0, 0);
        }
    }

    protected void finishRefresh() {
        // The finish helpers do nothing when their feature is disabled, so callers can call them
        // without checking the flags.
        if (!enableRefresh) {
            return;
        }
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
    }

    protected void finishLoadMore() {
        if (!enableLoadMore) {
            return;
        }
        if (refreshLayout != null) {
            refreshLayout.finishLoadMore();
        }
    }

    protected void finishLoadMoreWithNoMoreData() {
        if (!enableLoadMore) {
            return;
        }
        if (refreshLayout != null) {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    protected boolean isRefreshingOrLoading() {
        // Used by onVideoClick to ignore taps while a refresh or load-more may be replacing the
        // items that the tapped position indexes.
        return refreshLayout != null
                && (refreshLayout.getState() == RefreshState.Loading || refreshLayout.getState() == RefreshState.Refreshing);
    }

    public void autoRefresh() {
        if (refreshLayout != null) {
            refreshLayout.autoRefresh();
        }
    }

    protected void refreshData() {
        // Without network, the refresh indicator is finished at once so it does not spin forever.
        if (!NetworkUtils.isNetworkAvailable(getContext())) {
            ToastUtil2.getInstance().showToast(R.string.shortvideo_load_data_failed);
            finishRefresh();
            return;
        }

        listPresenter.loadData(false, requestPage(false, 1, 10));
    }

    protected void loadMoreData() {
        if (!NetworkUtils.isNetworkAvailable(getContext())) {
            ToastUtil2.getInstance().showToast(R.string.shortvideo_load_data_failed);
            finishLoadMore();
            return;
        }

        // For example, with pageNo 3 this requests page 4 with 10 items. handleData then sets
        // pageNo from the last video it receives.
        listPresenter.loadData(true, requestPage(true, pageNo + 1, 10));
    }

    @Override
    protected void onLoginCompleted(Object object) {
        super.onLoginCompleted(object);
        needRefresh = true;
    }

    public ContentAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared after a single use, so later resumes do not refresh again.
        if (needRefresh) {
            scrollToTop();
            autoRefresh();
            needRefresh = false;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops any pending exposure report so reportTask cannot run after the fragment is
        // destroyed.
        releaseHandler();
    }

    @Override
    public void onDataLoaded(boolean isLoadMore, ContentEntity contentEntity) {
        handleData(isLoadMore, contentEntity);

        // Only a first page restarts the exposure report and fires onLoadSuccess. Appended pages
        // are reported only after the next time scrolling stops.
        if (!isLoadMore) {
            // 加载成功后，需要刷新上报列表
            postReportTask();
            // 第一页加载成功的回调
            onLoadSuccess();
        }
    }

    private void handleData(boolean isLoadMore, ContentEntity contentEntity) {
        // A first page replaces everything, so the old items are cleared before the merge. A
        // load-more keeps them and appends.
        if (!isLoadMore) {
            finishRefresh();
            this.adapter.getItems().clear();
        } else {
            finishLoadMore();
        }

        List<ContentInfo> all = adapter.getItems();

        // With a null entity, a list that still has items is marked as having no more data. A
        // first page also redraws and shows the empty view, because its items were already
        // cleared.
        if (contentEntity == null) {
            if (!all.isEmpty()) {
                finishLoadMoreWithNoMoreData();
                trackBottomExposure();
            }
            if (!isLoadMore) {
                adapter.notifyDataSetChanged();
                updateEmptyView();
            }
            return;
        }

        //item直播1条
        if (contentEntity.getLives() != null && !contentEntity.getLives().isEmpty()) {

            // At most one live item is kept, at index 0. A later page's live item replaces a live
            // item already at index 0, or is inserted before the first video.
            if (all.isEmpty()) {
                all.add(contentEntity.getLives().get(0));
            } else if (all.get(0) instanceof Lives) {
                all.set(0, contentEntity.getLives().get(0));
                adapter.notifyItemChanged(0);
            } else {
                all.add(0, contentEntity.getLives().get(0));
                adapter.notifyItemInserted(0);
            }

        }

        // This size is taken after the live item is handled but before videos are added, so it is
        // the start of the inserted range. For example, with 12 items and 10 new videos, the range
        // is positions 12 to 21.
        int position = all.size();

        // When the list already has items and this page has no videos, there is nothing more to
        // load. When the list is empty and has no videos, the else branch adds nothing and the
        // empty view is shown below.
        if (!all.isEmpty() && (contentEntity.getVideos() == null || contentEntity.getVideos().isEmpty())) {
            //没有更多数据的情况
            finishLoadMoreWithNoMoreData();
            trackBottomExposure();
        } else {
            int oldSize = all.size();
            List<Videos> videosList = contentEntity.getVideos();
            if (videosList != null && videosList.size() > 0) {
                all.addAll(oldSize, videosList);
                int size = videosList.size();
                // pageNo comes from the last video in the page, not from the number requested, so
                // the next load-more follows what the server sent.
                pageNo = videosList.get(size - 1).getPageNo();

                // A page shorter than the requested size of 10 is taken as the last one. For
                // example, 7 videos stop further load-more and send the bottom-exposure event.
                if (size < 10) {
                    finishLoadMoreWithNoMoreData();
                    trackBottomExposure();
                }
            }
        }

        if (adapter != null) {
            // An empty list after the merge shows the empty state with the icon and text that
            // subclasses may override.
            if (all.size() == 0) {
                NewPageNullOrErrorView.showEmpty(errorView, getEmptyText(), getEmptyIcon());
                errorView.setVisibility(View.VISIBLE);
            } else {
                errorView.setVisibility(View.GONE);
            }
        }

        try {
            if (!isLoadMore) {
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            } else {
                if (adapter != null) {
                    // This is reached only for load-more and inserts just the new range. A first
                    // page falls back to redrawing the whole list.
                    adapter.notifyItemRangeInserted(position, all.size() - position);
                }
            }
        } catch (Exception e) {
            //notifyItemRangeInserted出现异常时，使用notifyDataSetChanged
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onLoadFailed(boolean isLoadMore, String errMsg) {
        // Both indicators are finished whatever isLoadMore is, so neither is left spinning after a
        // failure.
        finishRefresh();
        finishLoadMore();
        ToastUtil2.getInstance().showToast(R.string.shortvideo_load_data_failed);
        // The error page replaces the list only when there are no items. Otherwise the items
        // already loaded stay, and the user sees only a toast.
        if (adapter.getItems().isEmpty()) {
            errorView.setVisibility(View.VISIBLE);
            NewPageNullOrErrorView.showError(errorView, getText(R.string.error_net_work_data).toString(), R.mipmap.icon_page_error);
        }
    }

    @Override
    public void onPageChanged(int oldPosition, int newPosition) {
        // -1 as the new position triggers a refresh. The presenter's reportAction passes its
        // pageNo here as that value.
        if (newPosition == -1) {
            this.autoRefresh();
        }
    }

    private String getPageTitle(int pageSource) {
        String pageTitle = "";
        // Page sources 1 to 3 each map to a title string, and any other source gives "", which is
        // what the analytics events then receive.
        switch (pageSource) {
            case 1:
                pageTitle = BaseApplication.getInstance().getString(R.string.shortvideo_video_recommend_list);
                break;
            case 2:
                pageTitle = BaseApplication.getInstance().getString(R.string.shortvideo_video_works_list);
                break;
            case 3:
                pageTitle = BaseApplication.getInstance().getString(R.string.shortvideo_video_collections_list);
                break;
        }
        return pageTitle;
    }

    protected void onLoadSuccess() {

    }

    @DrawableRes
    public int getEmptyIcon() {
        return R.drawable.shortvideo_empty_content;
    }

    public String getEmptyText() {
        return BaseApplication.getInstance().getString(R.string.shortvideo_no_content);
    }

    @Override
    public void onLoadingCancelled() {
        // While the error view is showing, cancelling the loading dialog keeps the user on the
        // page so they can reload.
        if (errorView.getVisibility() == View.VISIBLE) {
            return;
        }
        // Cancelling while nothing has loaded closes the screen through the host activity's back
        // handling.
        if (adapter == null || adapter.getItems() == null || adapter.getItems().isEmpty()) {
            if (activity != null) {
                activity.onBackPressed();
            }
        }
    }

    @Override
    public void onLiveClick(int position) {
        if (!isVisible()) {
            return;
        }

        // position indexes the adapter's items directly, which include the live item at index 0.
        ContentInfo contentInfo = adapter.getItems().get(position);
        if (contentInfo instanceof Lives) {
            Lives data = (Lives) contentInfo;
            String liveRouter = data.getLiveRouter();
            if (!TextUtils.isEmpty(liveRouter)) {
                // Opens the live item's router address as a URI. An empty address does nothing.
                ARouter.getInstance().navigation(AppProvider.class).openUri(Uri.parse(liveRouter));
            }
        }
    }

    @Override
    public void onVideoClick(int position) {
        if (isRefreshingOrLoading()) {
            return;
        }

        if (!isVisible()) {
            return;
        }

        // 发送埋点数据
        trackVideoItem(position);

        // Subclasses decide what a tap does, and they can call openDetail for the detail screen.
        onItemSelected(position);
    }

    protected abstract void onItemSelected(int position);

    protected void openDetail(int position) {
        int size = adapter.getItems().size();
        // When the first item has type 8, positions after it are shifted down by one before
        // navigating. For example, adapter position 3 becomes detail position 2.
        if (size > 0 && adapter.getItems().get(0) != null && adapter.getItems().get(0).getType() == 8) {
            position -= 1;
        }

        // Request code 100 must match the check in onActivityResult that reads the detail screen's
        // updated list.
        ARouter.getInstance().build("/video/shortVideoDetail")
                .withInt("position", position)
                .withString("op_from", opFrom)
                .withInt("agentId", agentId)
                .withInt("categoryId", categoryId)
                .withInt("pageSource", getPageSource())
                .navigation(getActivity(), 100);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 100) {
                // The updated list comes from a sticky event parameter, not from the Intent, and
                // the subclass receives it together with the Intent.
                if (!resultConsumed) {
                    List<ContentInfo> lists = (List<ContentInfo>) EventBusUtil.getStickyParam("EVENT_NAME_VIDEO_RESULT_LIST");
                    onActivityResultList(lists, data);
                    EventBusUtil.getParams();
                }
            }
        }
        // This is checked whatever the result code is. A missing extra counts as true, so any
        // returned data without it also scrolls to the top and refreshes.
        if (requestCode == 102) {
            if (data != null) {
                boolean needFrontPageUpdate = data.getBooleanExtra("needFrontPageUpdate", true);
                if (needFrontPageUpdate) {
                    scrollToTop();
                    autoRefresh();
                }
            }
        }
    }

    protected abstract void onActivityResultList(List<ContentInfo> lists, Intent data);

    protected void replaceList(List<ContentInfo> lists) {
        // Nothing is replaced unless both the new list and the current items have entries.
        if (lists != null && lists.size() > 0 && adapter != null && adapter.getItems().size() > 0) {
            ContentInfo contentInfo = adapter.getItems().get(0);
            // A type-8 first item is put back at the front of the caller's list, so the list
            // passed in is changed and that item survives the replacement.
            if (contentInfo.getType() == 8) {
                lists.add(0, adapter.getItems().get(0));
            }
            // The diff runs from the status-filtered current items to the new list. The items are
            // then swapped and the computed moves are sent to the adapter, so only changed rows
            // redraw.
            DiffUtil.DiffResult result = DiffUtil.calculateDiff(new ContentDiffCallback(ContentListUtils.filterByStatus(adapter.getItems()), lists));
            adapter.getItems().clear();
            adapter.getItems().addAll(lists);
            result.dispatchUpdatesTo(adapter);
            updateEmptyView();

            // A list of one item resets pageNo to 1. Otherwise the last item's page number decides
            // what load-more asks for next.
            if (lists.size() > 1) {
                pageNo = lists.get(lists.size() - 1).getPageNo();
            } else {
                pageNo = 1;
            }
        }
    }

    public void updateEmptyView() {
        if (adapter.getItems().size() == 0) {
            NewPageNullOrErrorView.showEmpty(errorView, getEmptyText(), getEmptyIcon());
            errorView.setVisibility(View.VISIBLE);
        } else {
            errorView.setVisibility(View.GONE);
        }
    }

    protected void onVideoShown(Videos videos) {

    }

    public void updateItemState(int position, boolean follow) {
        if (adapter != null) {
            adapter.updateFollowState(position, follow);
        }
    }

    private void releaseHandler() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    private void postReportTask() {
        if (handler != null) {
            // Any pending report is removed before posting a new one, so calls in quick succession
            // give one report. For example, a scroll stop at 0 ms and a first page at 200 ms give
            // a single report at 700 ms.
            handler.removeCallbacks(reportTask);
            handler.postDelayed(reportTask, delayMillis);
        }
    }

    protected void reportTianyan(String videoIds) {

    }

    protected void reportVideoExposure(String type) {
        try {
            // Positions come from a TreeSet, so they are in ascending order.
            Set<Integer> positions = getVisibleItemPositions();
            int position = 0;
            StringBuilder contentIds = new StringBuilder();
            List<String> videoIds = new ArrayList<>();

            List<ContentInfo> lists = adapter.getItems();
            if (positions.size() == 0) {
                return;
            }

            int size = positions.size();
            for (Integer i : positions) {
                // The bounds check drops -1, which an empty layout can add to the set, and any
                // position past the end of the list.
                if (i >= 0 && i < lists.size()) {
                    ContentInfo entity = lists.get(i);
                    int itemViewType = adapter.getItemViewType(i);
                    // Only items with adapter view type 2 are cast to Videos and reported.
                    if (entity != null && itemViewType == 2) {
                        if (TextUtils.equals(type, "tianyan")) {
                            contentIds.append(formatVideoId((Videos) entity));
                            // The counter advances for every position in the set, so a comma
                            // follows each entry except one at the last visible position.
                            if (position != size - 1) {
                                contentIds.append(",");
                            }
                        } else if (TextUtils.equals(type, "sensor")) {
                            videoIds.add(String.valueOf(((Videos) entity).getId()));
                        }
                    }
                }
                position++;
            }

            if (TextUtils.equals(type, "tianyan")) {
                reportTianyan(contentIds.toString());
            } else if (TextUtils.equals(type, "sensor")) {
                trackExposedVideos(videoIds);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private String formatVideoId(Videos entity) {
        // Each "tianyan" entry is the video id and its agent id joined by an underscore.
        return entity.getId() + "_" + entity.getAgentId();
    }

    protected Set<Integer> getVisibleItemPositions() {
        Set<Integer> positions = new TreeSet<>();
        if (layoutManager == null) {
            return positions;
        }

        // Each array holds one entry per column, giving the first and last visible positions in
        // that column.
        int[] firstVisibePositions = layoutManager.findFirstVisibleItemPositions((int[]) null);
        int[] lastVisibePositions = layoutManager.findLastVisibleItemPositions((int[]) null);
        int minIndex = -1;
        int maxIndex = -1;
        if (firstVisibePositions != null) {
            // The minimum is seeded from the first column so it does not stay at -1.
            minIndex = firstVisibePositions[0];
            for (int i = 0; i < firstVisibePositions.length; i++) {
                minIndex = Math.min(firstVisibePositions[i], minIndex);
                positions.add(firstVisibePositions[i]);
            }
        }

        if (lastVisibePositions != null) {
            // 获取此数组中的最大元素。
            for (int i = 0; i < lastVisibePositions.length; i++) {
                maxIndex = Math.max(lastVisibePositions[i], maxIndex);
            }
        }

        // Every position between the lowest first-visible and the highest last-visible position is
        // included. For example, columns starting at 4 and 5 and ending at 9 and 10 give 4 through
        // 10.
        for (int i = minIndex; i <= maxIndex; i++) {
            positions.add(i);
        }
        return positions;
    }

    protected int getFirstVisiblePosition() {
        if (layoutManager == null) {
            return 0;
        }

        int[] firstVisibePositions = layoutManager.findFirstVisibleItemPositions((int[]) null);
        int minIndex = -1;
        if (firstVisibePositions != null) {
            minIndex = firstVisibePositions[0];
            for (int i = 0; i < firstVisibePositions.length; i++) {
                minIndex = Math.min(firstVisibePositions[i], minIndex);
            }
        }

        // Returns 0 without a layout manager. With one, it returns the lowest first-visible
        // position across the columns.
        return minIndex;
    }

    private void trackExposedVideos(List<String> videoIds) {
        SensorsPropertiesBuilder builder = new SensorsPropertiesBuilder();
        builder.putList("video_list", videoIds);
        builder.putString("source_entry", opFrom);
        builder.putString("page_name", getPageTitle(getPageSource()));
        AnalyticsHelper.track("content_shortvideo_list_exposure", builder);
    }

    private void trackVideoItem(int position) {
        try {
            if (adapter.getItems() != null && position >= 0 && position < adapter.getItems().size()) {
                ContentInfo contentInfo = adapter.getItems().get(position);
                // The item is cast to Videos for the onVideoShown hook. A live item at that
                // position throws, and the error is caught and printed.
                onVideoShown((Videos) contentInfo);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void trackBottomExposure() {
        SensorsPropertiesBuilder builder = new SensorsPropertiesBuilder();
        builder.putString("page_name", getPageTitle(getPageSource()));
        AnalyticsHelper.track("content_shortvideo_list_bottom_exposure", builder);
    }
}
