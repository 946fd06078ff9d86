/*
 * Shows a short-video content list under a row of category tabs. For each tab it keeps the loaded
 * items, page number and first visible position in memory, so switching back restores them instead
 * of reloading. Selecting a tab sets tag2Keys, which requestPage sends to the presenter along with
 * the tagKeys argument; a first page or a load-more result is then cached under that key. The list
 * is shown through a LoadMoreWrapperAdapter whose footer state is driven by finishLoadMore and
 * finishLoadMoreWithNoMoreData. Exposure tracking starts when there are items and the page is
 * visible, and it stops on pause.
 */
package com.pa.health.tabsummary.flowInformation.fragment;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.pa.health.R;
import com.pa.health.lib.common.bean.TopResponse;
import com.pa.health.shortvedio.util.SensorsTracker;
import com.pa.health.tabsummary.flowInformation.RecyclerViewProvider;
import com.pa.health.tabsummary.flowInformation.adapter.LoadMoreWrapperAdapter;
import com.cylevo.app.BaseApplication;
import com.cylevo.shortvideo.bean.Category;
import com.cylevo.shortvideo.bean.ContentEntity;
import com.cylevo.shortvideo.bean.ContentInfo;
import com.cylevo.shortvideo.bean.Videos;
import com.cylevo.shortvideo.bean.flowinfo.ContentFlowInfoListBean;
import com.cylevo.shortvideo.bean.flowinfo.TrackInfo;
import com.cylevo.shortvideo.helper.ContentListUtils;
import com.cylevo.shortvideo.helper.ShortVideoTracker;
import com.cylevo.shortvideo.list.BaseVideoListFragment;
import com.cylevo.shortvideo.livelist.livelisthome.exposure.ContentExposureTracker;
import com.cylevo.shortvideo.livelist.livelisthome.view.LiveListExposureRecyclerView;
import com.cylevo.util.EventBusUtil;
import com.cylevo.util.LogUtil;
import com.cylevo.util.ToastUtil2;
import com.cylevo.view.NewPageNullOrErrorView;
import com.cylevo.view.TemplateNestedRecyclerView;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;

public class FlowInfoShortVideoListFragment extends BaseVideoListFragment<ContentFlowInfoListBean> implements RecyclerViewProvider, TemplateNestedRecyclerView.NestedRecyclerChild {
    public static final String TAG10 = "FlowInfoShortVideoListFragment";

    protected int initialCategoryId;
    protected int selectedTabIndex = 0;
    private TabLayout tabLayout;
    private ArrayList<Category> categories;
    private String categoryName;
    private String tagKeys;
    private String tag2Keys;
    private LoadMoreWrapperAdapter contentAdapter;//带加载更多底部View的adapter
    private boolean isMounting;
    //流量信息曝光处理
    private ContentExposureTracker exposureListener;

    /**
     * Sum of vertical scroll deltas since the last reset; it is reset to 0 on unmount and after a
     * first page loads.
     */
    private int scrollDistance = 0;

    private ArrayMap<String, ArrayList<ContentInfo>> contentCache;//请求到的数据缓存
    /**
     * First visible position per tag2Keys; releaseHandler reads it back only while the tab is
     * mounted.
     */
    private ArrayMap<String, Integer> scrollOffsetCache;
    private ArrayMap<String, Integer> pageNoCache;//页码缓存

    /**
     * Stores op_from, the category list and tagKeys in the arguments; initView reads the
     * categories and tagKeys back from them.
     */
    public static FlowInfoShortVideoListFragment newInstance(ArrayList<Category> categories, String tag, String opFrom){
        FlowInfoShortVideoListFragment listFragment = new FlowInfoShortVideoListFragment();
        Bundle args = new Bundle();
        args.putString("op_from", opFrom);
        args.putSerializable("categories", categories);
        args.putString("tagKeys", tag);
        listFragment.setArguments(args);
        return listFragment;
    }

    @Override
    public void initView() {
        super.initView();
        if (getArguments() != null) {
            categories = (ArrayList<Category>) getArguments().getSerializable("categories");
            tagKeys = getArguments().getString("tagKeys", null);
        }
        // Pull-to-refresh is off and load-more is on; the footer methods below change the footer
        // only while load-more is enabled.
        enableRefresh = false;
        enableLoadMore = true;
        // Creates the three caches. requestFirstPage, tab selection and trackListSourceEntry read
        // them without null checks, so this must run before any of them.
        trackBottomExposure();
    }

    @Override
    public void initTitle() {
        super.initTitle();
        // trackExposedVideos looks tabLayout up again from rootView and then builds the tabs.
        tabLayout = null;
        trackExposedVideos(categories);
    }

    @Override
    public void initRecyclerView() {
        super.initRecyclerView();
        //重新设置埋点
        exposureListener = new ContentExposureTracker(getContext(),
                adapter.getItems(),
                BaseApplication.getInstance().getString(R.string.shortvideo_home_tab));
        //设置流量信息曝光埋点
        if (recyclerView instanceof LiveListExposureRecyclerView) {
            LiveListExposureRecyclerView recyclerView = (LiveListExposureRecyclerView) this.recyclerView;
            recyclerView.setExposureItemListener(exposureListener);
        }
    }

    @Override
    protected void initRefreshLayout() {
        // Wraps the base adapter. The RecyclerView gets the wrapper, and changes notified on the
        // base adapter reach it through the wrapper's observer.
        contentAdapter = new LoadMoreWrapperAdapter(adapter);
        contentAdapter.addHeaderFactory(new LoadMoreWrapperAdapter.HeaderViewFactory() {

            @Override
            public View createView(ViewGroup parent) {
                // This footer layout supplies the progress bar and tips text that the wrapper
                // updates.
                return LayoutInflater.from(FlowInfoShortVideoListFragment.this.getContext()).inflate(R.layout.content_tab_load_more_footer, parent, false);
            }
        });
        contentAdapter.setLoadMoreListener(new LoadMoreWrapperAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // showLoading runs before the request so the footer shows the loading text while
                // loadMoreData runs.
                contentAdapter.showLoading();
                loadMoreData();
            }
        });
        recyclerView.setAdapter(contentAdapter);
    }

    @Override
    public RecyclerView getRecyclerView() {
        return this.recyclerView;
    }

    @Override
    public void onVisibilityChanged(boolean isMounting) {
        LogUtil.e(TAG10, "onVisibilityChanged isMounting= " + isMounting);
        this.isMounting = isMounting;
        // When the tab is unmounted, layoutManager.scrollToPosition(0) and the scrollDistance reset are posted to
        // run after pending work. isMounting also decides whether releaseHandler takes a saved
        // position.
        if (recyclerView != null) {
            if (!isMounting) {
                recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        layoutManager.scrollToPosition(0);
                        scrollDistance = 0;
                    }
                });
            }
        }
    }

    @Override
    public void onUserVisible() {
        super.onUserVisible();
        exposeVisibleItems();
    }

    @Override
    public void requestFirstPage() {
        // A non-empty cached list for the selected tab is restored instead of requesting page one;
        // the base request runs when there is no tab key or the cache for it is empty.
        if (tag2Keys != null && contentCache.get(tag2Keys) != null && !contentCache.get(tag2Keys).isEmpty()) {
            LogUtil.e(TAG10, "requestInitData restoreCachedContentInfo mTag2Keys= " + tag2Keys);
            releaseHandler();
        } else {
            super.requestFirstPage();
        }
    }

    @Override
    public void onDataLoaded(boolean isLoadMore, ContentEntity body) {
        super.onDataLoaded(isLoadMore, body);
        // On a first page, the cache write is posted after layoutManager.scrollToPosition(0) and the
        // scrollDistance reset, so the saved position is read after that reset.
        if (!isLoadMore) {
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    layoutManager.scrollToPosition(0);
                    scrollDistance = 0;
                    LogUtil.e(TAG10, "onLoadShortVideoListSuccess cacheContentInfo isLoadMore false");
                    trackListSourceEntry();
                }
            });

        } else {
            // A load-more is cached right away, saving the longer list and the current pageNo.
            LogUtil.e(TAG10, "onLoadShortVideoListSuccess cacheContentInfo isLoadMore true");
            trackListSourceEntry();
        }
        exposeVisibleItems();
    }

    @Override
    public void onLoadFailed(boolean isLoadMore, String message) {
        // finishLoadMore resets the footer to pull-to-load and clears its isLoading flag, so
        // scrolling to the bottom can retry the load.
        finishRefresh();
        finishLoadMore();
        ToastUtil2.getInstance().showToast(R.string.shortvideo_load_data_failed);
        // Example: a failed load-more on a non-empty list only shows the toast; a failed first
        // page, or any failure with no items, also shows the error view.
        if (!isLoadMore || adapter.getItems().isEmpty()) {
            errorView.setVisibility(View.VISIBLE);
            NewPageNullOrErrorView.showError(errorView, getText(R.string.error_net_work_data).toString(), R.mipmap.icon_page_error);
        }
    }

    @Override
    protected void onScrollIdle(RecyclerView recyclerView) {
        super.onScrollIdle(recyclerView);

    }

    @Override
    protected void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // dy is positive when scrolling down, so the sum grows as the list moves down.
        scrollDistance += dy;
    }

    /**
     * Saves the current items under tag2Keys together with pageNo and the first visible position;
     * an empty list shows the error view and saves nothing. The key can be null before any tab is
     * chosen, and neither requestFirstPage nor tab selection restores a null key.
     */
    private void trackListSourceEntry() {
        LogUtil.d(TAG10, "cacheContentInfo mTag2Keys= " + tag2Keys);
        // A copy is cached, so later changes to the adapter's list do not alter the saved entry.
        ArrayList<ContentInfo> arrayList = new ArrayList<>(adapter.getItems());
        if (arrayList.isEmpty()) {
            if (errorView.getVisibility() != View.VISIBLE) {
                errorView.setVisibility(View.VISIBLE);
            }
            return;
        }
        contentCache.put(tag2Keys, arrayList);
        pageNoCache.put(tag2Keys, pageNo);
        scrollOffsetCache.put(tag2Keys, getFirstVisiblePosition());
    }

    /**
     * Restores the selected tab's cached list into the base adapter, notifies both adapters and
     * takes the cached page number, which defaults to 1. The scroll target is held in a
     * one-element array so that the layout listener, which runs on a later layout pass, sees the
     * value set below. Example: a cached position of 12 while mounted scrolls to 12; when the tab
     * is not mounted it scrolls to 0.
     */
    private void releaseHandler() {
        LogUtil.e(TAG10, "restoreCachedContentInfo mTag2Keys= " + tag2Keys + " contentSize: " + contentCache.get(tag2Keys).size());
        final int[] scrollTo = {0};
        recyclerView.getViewTreeObserver()
                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        LogUtil.e(TAG10, "restoreCachedContentInfo onGlobalLayout scrollTo: " + scrollTo[0]);
                        // On API 16 and up the listener removes itself, so it scrolls only once.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        }
                        recyclerView.scrollToPosition(scrollTo[0]);
                    }
                });

        adapter.getItems().clear();
        adapter.getItems().addAll(contentCache.get(tag2Keys));
        adapter.notifyDataSetChanged();
        contentAdapter.notifyDataSetChanged();
        pageNo = pageNoCache.get(tag2Keys) == null ? 1 : pageNoCache.get(tag2Keys);
        if (scrollOffsetCache.get(tag2Keys) != null && isMounting) {
            scrollTo[0] = scrollOffsetCache.get(tag2Keys);
        }
        if (errorView.getVisibility() == View.VISIBLE) {
            errorView.setVisibility(View.GONE);
        }
        LogUtil.e(TAG10, "restoreCachedContentInfo post Runnable: " + scrollTo[0]);
    }

    @Override
    public Flowable<TopResponse<ContentFlowInfoListBean>> requestPage(boolean loadMore, int pageNo, int pageSize) {
        // Passes tagKeys from the arguments, the selected tab's tag2Keys and opFrom, along with
        // the page source.
        return presenter.getFlowInfoList(loadMore, getPageSource(), pageNo, pageSize, tagKeys, tag2Keys, opFrom);
    }

    @Override
    protected void onItemSelected(int position) {
        /**
         * 1.传递列表数据
         * 2.跳转页面
         * */
        EventBusUtil.postParam("EVENT_NAME_VIDEO_LIST", ContentListUtils.filterByStatus(adapter.getItems()));
        openDetail(position);
    }

    /**
     * 页面返回后替换列表数据，返回位置不可见时滚动列表
     */
    @Override
    protected void onActivityResultList(List<ContentInfo> data, Intent intent) {
        if (data != null && data.size() > 0) {
            replaceList(data);
        }
        if (intent == null) {
            return;
        }
        Bundle extras = intent.getExtras();
        if (extras != null) {
            // A missing position extra reads as 0; the list scrolls to the top only when that
            // position is not currently visible.
            final int position = extras.getInt("position");
            if (!getVisibleItemPositions().contains(position)) {
                scrollToTop();
            }
        }
    }

    /**
     * Shows the loading view and requests page 1 with 10 items as a first-page load, for a tab
     * that has no cached list.
     */
    private void postReportTask() {
        showLoadingView();
        presenter.loadData(false, requestPage(false, 1, 10));
    }

    @Override
    protected void finishLoadMore() {
        // Maps to the footer's pull-to-load state, which also clears the footer's isLoading flag.
        if (enableLoadMore && contentAdapter != null) {
            contentAdapter.setLoadState(contentAdapter.STATE_PULL_TO_LOAD);
        }
    }

    @Override
    protected void finishLoadMoreWithNoMoreData() {
        // Shows the no-more footer text and hides the progress bar.
        if (enableLoadMore && contentAdapter != null) {
            contentAdapter.setLoadState(contentAdapter.STATE_NO_MORE);
        }
    }

    /**
     * 返回布局id
     */
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_flowinfo_shortvideolist_layout;
    }

    @Override
    public void onPause() {
        super.onPause();
        ((LiveListExposureRecyclerView)recyclerView).stopExposure();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops all per-tab cached lists, page numbers and positions.
        clearCacheData();
    }

    @Override
    protected void onVideoShown(Videos videos) {
        // Fills the video's track info with the page name, the floor name and the current
        // categoryName before sending the content_click event.
        TrackInfo trackInfo = videos.getTrackInfo();
        trackInfo.setCurrentPageName(getString(R.string.shortvideo_home_tab));
        trackInfo.setFloorName(getString(R.string.shortvideo_tab_short_video));
        trackInfo.setContentSecondType(categoryName);
        SensorsTracker.trackEventWithProps("content_click",
                ShortVideoTracker.buildTrack(getContext(), trackInfo));
    }

    /**
     * Builds the category tabs once. It hides the tab bar when there are no categories, and it
     * returns early when tabs already exist, so the listener is not registered twice. The selected
     * index is that of the category whose id equals initialCategoryId, or 0 if none matches. A
     * match calls exposureListener, so initRecyclerView must have created it first.
     */
    private void trackExposedVideos(List<Category> categories) {
        if (tabLayout == null) {
            tabLayout = (TabLayout) rootView.findViewById(R.id.shortvideo_tab_layout);
        }
        if (categories == null || categories.isEmpty()) {
            tabLayout.setVisibility(View.GONE);
            return;
        }
        if (tabLayout.getVisibility() != View.VISIBLE) {
            tabLayout.setVisibility(View.VISIBLE);
        }
        // Tabs that already exist mean this method ran before; returning here avoids a second
        // listener and duplicate tabs.
        if (tabLayout.getTabCount() > 0) {
            return;
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getCustomView() != null) {
                    TextView textView = (TextView) tab.getCustomView().findViewById(R.id.tab_tv);
                    textView.setBackgroundResource(R.drawable.flowinfo_shortvideo_bg_tab_selected);
                    textView.setTextColor(ContextCompat.getColor(BaseApplication.getInstance(),R.color.color_FF6600));
                    // Reads back the Category that addTab stored as the view's tag.
                    Category category = (Category) textView.getTag();
                    if (category != null) {
                        tag2Keys = category.keys;
                        categoryId = category.id;
                        categoryName = category.name;
                        exposureListener.setContentSecondType(categoryName);
                        // A cached non-empty list for the new key is restored with its position;
                        // otherwise page one is requested.
                        if (tag2Keys != null && contentCache.get(tag2Keys) != null && !contentCache.get(tag2Keys).isEmpty()) {
                            LogUtil.e(TAG10, "onTabSelected restoreCachedContentInfo mTag2Keys= " + tag2Keys);
                            releaseHandler();
                            exposeVisibleItems();
                        } else {
                            postReportTask();
                        }
                    }
                    // The tab-click event is sent even when the tab has no Category tag, using the
                    // current categoryName.
                    SensorsTracker.trackEventWithProps("content_click",
                            ShortVideoTracker.buildHomeTabTrack(BaseApplication.getInstance(), categoryName));
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab.getCustomView() != null) {
                    TextView textView = (TextView) tab.getCustomView().findViewById(R.id.tab_tv);
                    textView.setBackgroundResource(R.drawable.flowinfo_shortvideo_bg_tab_unselect);
                    textView.setTextColor(ContextCompat.getColor(BaseApplication.getInstance(), R.color.color_ff666666));
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        // The default name is the first category's, and tag2Keys is set only when a category
        // matches initialCategoryId. Example: ids 3, 5 and 8 with initialCategoryId 5 select index
        // 1 and take its keys.
        categoryName = categories.get(0).name;

        for (int i = 0; i < categories.size(); i++) {
            Category category = categories.get(i);
            if (category != null && this.initialCategoryId == category.id) {
                this.selectedTabIndex = i;
                tag2Keys = category.keys;
                categoryName = category.name;
                categoryId = category.id;
                exposureListener.setContentSecondType(categoryName);
                break;
            }
        }
        // The listener is registered before the tabs are added, so adding the tab with isSelected
        // true selects it and calls onTabSelected, which loads or restores that tab's list.
        for (int i = 0; i < categories.size(); i++) {
            Category category = categories.get(i);
            if (category != null) {
                addTab(category, this.selectedTabIndex == i);
            }
        }

    }

    private void addTab(Category category, boolean isSelected) {
        if (this.tabLayout == null) {
            return;
        }
        TabLayout.Tab tab = this.tabLayout.newTab();
        // Inflated with a null parent and then attached as the tab's custom view; the Category is
        // stored as the tag that onTabSelected reads.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.flowinfo_shortvideo_layout_video_list_tab_item, null);
        TextView tabTv = (TextView) view.findViewById(R.id.tab_tv);
        tabTv.setText(category.name);
        // The selected and unselected styles match those that onTabSelected and onTabUnselected
        // apply.
        tabTv.setBackgroundResource(isSelected?R.drawable.flowinfo_shortvideo_bg_tab_selected:R.drawable.flowinfo_shortvideo_bg_tab_unselect);
        tabTv.setTextColor(ContextCompat.getColor(BaseApplication.getInstance(), isSelected?R.color.color_FF6600:R.color.color_ff666666));
        tabTv.setTag(category);
        tab.setCustomView(view);
        tabLayout.addTab(tab, isSelected);
    }

    private void trackBottomExposure() {
        LogUtil.e(TAG10, "initCacheData");
        contentCache = new ArrayMap<>();
        scrollOffsetCache = new ArrayMap<>();
        pageNoCache = new ArrayMap<>();
    }

    /**
     * Clears and then nulls each cache; because each one is null-checked, a repeated call does
     * nothing.
     */
    private void clearCacheData() {
        LogUtil.e(TAG10, "clearCacheData");
        if (contentCache != null) {
            contentCache.clear();
            contentCache = null;
        }
        if (scrollOffsetCache != null) {
            scrollOffsetCache.clear();
            scrollOffsetCache = null;
        }
        if (pageNoCache != null) {
            pageNoCache.clear();
            pageNoCache = null;
        }
    }

    private void exposeVisibleItems() {
        // Exposure starts only when the base adapter has items and the page is visible to the
        // user.
        if (adapter.getItemCount() == 0) {
            return;
        }
        if (isVisibleToUser()) {
            ((LiveListExposureRecyclerView) recyclerView).startExposure();
        }
    }

    @Override
    protected void reportVideoExposure(String s) {

    }

    public void onTabRefresh() {

    }

    @Override
    protected int getPageSource() {
        // The page source that requestPage passes to the presenter.
        return 7;
    }
}
