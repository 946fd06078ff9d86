/*
 * Shows an author's live broadcasts as a paged list with pull-to-refresh and load-more, and
 * reports analytics for visibility, clicks and items seen. The fragment asks
 * ShortVideoLivePresenterImpl for pages of ten. Results come back through onLivesLoaded or
 * onLoadError, which end the refresh or load-more animation and update LiveAdapter or the
 * full-page error view. pageNo is reset to 1 by a fresh load and advanced by every successful
 * response. isFirstLoad and hasLoaded decide whether an offline load shows the full-page error or
 * just a toast, and a Handler created with the fragment delays exposure reports until scrolling
 * stops.
 */
package com.pa.health.shortvedio.videohome.fragment.live;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.base.mvp.Presenter;
import com.pa.health.lib.common.event.ValueEvent;
import com.pa.health.lib.component.app.AppProvider;
import com.pa.health.shortvedio.R;
import com.pa.health.shortvedio.util.EventReporter;
import com.pa.health.shortvedio.util.SensorsTracker;
import com.pa.health.shortvedio.util.ShortVideoUtils;
import com.pa.health.shortvedio.videohome.fragment.VideoPlayerUpOwnerHomeFragment;
import com.pa.health.shortvedio.videohome.fragment.livelist.LiveAdapter;
import com.cylevo.shortvideo.bean.ContentEntity;
import com.cylevo.shortvideo.bean.Lives;
import com.cylevo.shortvideo.list.LazyLoadBaseFragment;
import com.cylevo.util.EventBusUtil;
import com.cylevo.util.LogUtil;
import com.cylevo.util.NetworkUtils;
import com.cylevo.util.ToastUtil2;
import com.cylevo.view.NewPageNullOrErrorView;
import com.pa.health.baselib.statistics.sensorsdata.SensorsPropertiesBuilder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

public class ShortVideoLiveFragment extends LazyLoadBaseFragment<LiveContract.Presenter> implements LiveAdapter.LiveItemClickListener, LiveContract.View2 {

    protected SmartRefreshLayout refreshLayout;
    private NewPageNullOrErrorView errorView;
    private NestedScrollView errorScrollView;
    protected RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private LiveAdapter adapter;
    /**
     * agentId, fromSource and liveId come from the fragment arguments in initView and keep 0 or
     * null when there are no arguments.
     */
    private int agentId;
    private String fromSource;
    /**
     * Next page to request; it starts at 1, is reset to 1 by requestInitData and is incremented
     * after each successful response.
     */
    private int pageNo = 1;
    /**
     * Id of the live that is already current; a click on an item with this id goes to
     * liveSelectedListener instead of posting an event.
     */
    private int liveId;

    private OnCurrentLiveListener liveSelectedListener;

    /**
     * isFirstLoad is true until the first visible load has been issued, and briefly again in
     * onUserVisible; hasLoaded turns true after the first successful response. Together they
     * decide whether an offline load replaces the screen with the no-network view or only shows a
     * toast.
     */
    private boolean isFirstLoad = true;
    private boolean hasLoaded = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LogUtil.e("TWF", "ShortVideoLiveFragment onCreateView");
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.shortvideo_fragment_home_live_layout;
    }

    @Override
    protected Presenter createPresenter() {
        return new ShortVideoLivePresenterImpl(this);
    }

    @Override
    public void initTitle() {
        super.initTitle();
        // Views are looked up here, so refreshLayout stays null until initTitle runs;
        // requestInitData checks for that and returns early.
        refreshLayout = (SmartRefreshLayout) rootView.findViewById(R.id.srl_home_list);
        errorView = (NewPageNullOrErrorView) rootView.findViewById(R.id.errorBody);
        errorScrollView = (NestedScrollView) rootView.findViewById(R.id.nsv_error);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.rv_list);
        layoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new LiveAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setClickListener(this);
        errorView.setReloadClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, ShortVideoLiveFragment.class);
                // The reload button retries the first page the same way pull-to-refresh does.
                requestInitData();
            }
        });
        initRefreshLayout();
        initRecyclerView();
    }


    private void initRecyclerView() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView,newState);
                switch (newState){
                    case RecyclerView.SCROLL_STATE_IDLE:
                        // Each time scrolling stops, a slide event is sent with the author id and
                        // a delayed exposure report is scheduled for the items now on screen.
                        EventReporter.reportSlide("Content_VideoMasterPageLiveList_Slide",String.format("%s",agentId));
                        scheduleExposure();
                        break;
                }
            }
        });
    }

    private void initRefreshLayout() {
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableHeaderTranslationContent(true);
        refreshLayout.setEnableAutoLoadMore(true);
        // Auto load-more fires when the end of the list is reached, but not while the content is
        // shorter than the screen.
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshContext) {
                requestInitData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshContext) {
                // Offline load-more ends at once with a toast, so pageNo is unchanged and the same
                // page is requested next time.
                if (!NetworkUtils.isConnected(getContext())) {
                    ToastUtil2.getInstance().show(R.string.shortvideo_load_data_failed);
                    refreshLayout.finishLoadMore();
                    return;
                }
                // Asks for page pageNo, which onLivesLoaded advanced after the previous page;
                // after page 1 loads, this requests page 2.
                presenter.loadLives(true, pageNo, 10, fromSource, agentId);
            }
        });
    }

    @Override
    public void initView() {
        super.initView();
        if (null != getArguments()) {
            // op_from defaults to an empty string; the two ints default to 0 when absent.
            fromSource = getArguments().getString("op_from", "");
            agentId = getArguments().getInt("agentId");
            liveId = getArguments().getInt("liveId");
        }
    }

    public void requestInitData() {
        LogUtil.e("TWF", "shortVideoLiveFragment requestInitData");
        if (refreshLayout == null) {
            LogUtil.e("TWF", "shortVideoLiveFragment requestInitData srl_home_list is null");
            return;
        }
        // When offline on the first load or before any successful load, the full-page no-network
        // view replaces the list and pull-to-refresh is turned off because there is nothing to
        // keep. Otherwise the current list stays, a toast is shown and the refresh animation is
        // stopped.
        if (!NetworkUtils.isConnected(getContext())) {
            if (isFirstLoad || !hasLoaded) {
                errorView.setVisibility(View.VISIBLE);
                errorScrollView.setVisibility(View.VISIBLE);
                refreshLayout.setEnableRefresh(false);
                NewPageNullOrErrorView.showNoNet(errorView, getString(R.string.shortvideo_network_unavailable));
                ToastUtil2.getInstance().show(R.string.shortvideo_network_unavailable);
            } else {
                errorView.setVisibility(View.GONE);
                errorScrollView.setVisibility(View.GONE);
                ToastUtil2.getInstance().show(R.string.shortvideo_load_data_failed);
                refreshLayout.finishRefresh();
            }
            return;
        }
        // Pull-to-refresh is turned back on here because the offline branch may have disabled it.
        refreshLayout.setEnableRefresh(true);
        // The blocking loading view appears only while isFirstLoad is set; later refreshes rely on
        // the pull-to-refresh header.
        if (isFirstLoad) {
            showLoadingView();
        }
        errorView.setVisibility(View.GONE);
        errorScrollView.setVisibility(View.GONE);
        // A fresh load always restarts at page 1, and its reply replaces the adapter contents.
        pageNo = 1;
        presenter.loadLives(false, pageNo, 10, fromSource, agentId);
    }

    @Override
    public void onFirstUserVisible() {
        super.onFirstUserVisible();
        requestInitData();
        // Cleared after the call, so later calls skip the loading view and leave the offline
        // choice to hasLoaded.
        isFirstLoad = false;
    }

    @Override
    public void onUserVisible() {
        if (!isPendingFirstLoad()) {
            // A returning visit reloads only if the list is empty and no error is showing;
            // isFirstLoad is set around the call so the loading view appears as it did on the
            // first visit.
            if (errorView.getVisibility() != View.VISIBLE && (adapter == null || adapter.getItemCount() == 0)) {
                isFirstLoad = true;
                requestInitData();
                isFirstLoad = false;
            }
        }
        // The list-view analytics event is sent on every visible transition, whether or not a
        // reload happened.
        SensorsPropertiesBuilder sensorsPropertiesBuilder = new SensorsPropertiesBuilder();
        sensorsPropertiesBuilder.putString("source_entry", fromSource);
        sensorsPropertiesBuilder.putString("page_name", getString(R.string.shortvideo_title_author_page));
        SensorsTracker.trackEventWithProps("content_toutiaolive_list", sensorsPropertiesBuilder);
    }

    @Override
    public void onLivesLoaded(boolean isLoadMore, ContentEntity entity) {
        hasLoaded = true;
        // pageNo moves on for every successful response, first page included: a refresh sets it to
        // 1, the reply makes it 2, and the next load-more asks for page 2.
        pageNo++;
        hideLoadingView();
        if (!isLoadMore) {
            refreshLayout.finishRefresh();
            // A first page that is null or has no lives shows the empty view and returns before
            // the adapter is touched.
            if (entity == null || entity.getLives() == null || entity.getLives().size() < 1) {
                errorView.setVisibility(View.VISIBLE);
                errorScrollView.setVisibility(View.VISIBLE);
                NewPageNullOrErrorView.showEmpty(errorView, getString(R.string.shortvideo_home_live_empty), R.drawable.shortvideo_empty_content);
                return;
            } else {
                // Exposure for the first screen of items is scheduled here because no scroll has
                // happened yet to trigger it.
                scheduleExposure();
            }
        } else {
            refreshLayout.finishLoadMore();
        }
        if (adapter != null && entity != null && entity.getLives() != null) {
            adapter.updateLives(isLoadMore, entity.getLives());
            // Fewer than 10 items, the requested page size, means the last page was reached, so
            // paging stops; a page of 7 ends load-more.
            if (entity.getLives().size() < 10) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
        } else {
            // A response without a lives list also ends paging.
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    public void setLiveSelectedListener(OnCurrentLiveListener liveSelectedListener) {
        this.liveSelectedListener = liveSelectedListener;
    }

    @Override
    public void onLoadError(int code, String message) {
        // Both animations are ended as failed because onLoadError carries no load-more flag; an
        // empty message falls back to the generic load-failed text.
        refreshLayout.finishRefresh(false);
        refreshLayout.finishLoadMore(false);
        hideLoadingView();
        message = TextUtils.isEmpty(message) ? getResources().getString(R.string.shortvideo_load_data_failed) : message;
        ToastUtil2.getInstance().showText(message);
    }

    @Override
    public void onItemClick(Lives lives) {
        if (lives == null) {
            return;
        }
        // The click is reported as "agentId_id" before any navigation, so author 12 and live 345
        // give "12_345".
        EventReporter.reportContent("Content_VideoMasterPageLiveList_Click", String.format("%s_%s", lives.getAgentId(), lives.getId()));
        reportLiveClick(lives);
        String schema = lives.getLiveRouter();
        // Clicking the current live hands control to liveSelectedListener and stops; without a
        // listener, it falls through to open the router link. Any other live is announced on the
        // event bus with its id before its link is opened.
        if (lives.getId() == liveId) {
            if (liveSelectedListener != null) {
                liveSelectedListener.onCurrentLiveClick();
                return;
            }
        } else {
            EventBusUtil.post(new ValueEvent(lives.getId()));
        }
        // Navigation goes through the AppProvider service found by ARouter and is skipped when the
        // live has no router link.
        if (!TextUtils.isEmpty(schema)) {
            ARouter.getInstance().navigation(AppProvider.class).openUri(Uri.parse(schema));
        }
    }

    @Override
    public void onLoadingCancelled() {
        // With the error view shown, the page already has something to display, so a cancelled
        // load is ignored; with an empty list, the parent owner home page is finished.
        if (errorView.getVisibility() == View.VISIBLE) {
            return;
        }
        if (adapter == null || adapter.getItemCount() == 0) {
            Fragment f = getParentFragment();
            if (f != null && f instanceof VideoPlayerUpOwnerHomeFragment) {
                ((VideoPlayerUpOwnerHomeFragment) f).finishWithResult();
            }
        }
    }

    private void reportLiveClick(Lives lives) {
        SensorsPropertiesBuilder sensorsPropertiesBuilder = new SensorsPropertiesBuilder();
        sensorsPropertiesBuilder.putInt("author_id", lives.getAgentId());
        sensorsPropertiesBuilder.putInt("live_id", lives.getId());
        sensorsPropertiesBuilder.putString("live_name", lives.getTitle());
        // A missing agent gives an empty author name instead of failing; the status label comes
        // from ShortVideoUtils.
        sensorsPropertiesBuilder.putString("author_name", lives.getAgent() != null ? lives.getAgent().getNick() : "");
        sensorsPropertiesBuilder.putString("live_status", ShortVideoUtils.statusLabel(lives.getLiveStatus()));
        sensorsPropertiesBuilder.putString("source_entry", fromSource);
        SensorsTracker.trackEventWithProps("content_toutiaolive_single_click", sensorsPropertiesBuilder);
    }

    public interface OnCurrentLiveListener {

        void onCurrentLiveClick();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing pending callbacks stops a delayed exposure report from running after destroy,
        // and nulling the handler turns later scheduleExposure calls into no-ops.
        releaseHandler();
    }

    private void releaseHandler() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    /**
     * 列表曝光上报
     */
    Handler handler = new Handler();

    /**
     * Each call queues another report 500 ms later; earlier queued reports are not removed, so
     * several scroll stops in quick succession send several reports.
     */
    private void scheduleExposure() {
        if (handler != null) {
            handler.postDelayed(exposureRunnable, 500);
        }
    }

    Runnable exposureRunnable = new Runnable() {
        @Override
        public void run() {
            reportExposure();
        }
    };

    private void reportExposure() {
        Set<Integer> visibleIntegerList = getVisibleItemPositions();
        List<Lives> lives = adapter.getLives();
        ArrayList<String> liveIds = new ArrayList<>();
        // Nothing is reported when no positions are visible.
        if (visibleIntegerList.size() == 0) {
            return;
        }
        Iterator<Integer> it = visibleIntegerList.iterator();
        while (it.hasNext()) {
            int position = it.next();
            // Positions outside the adapter's list are skipped, including -1, which the layout
            // manager returns when no item is laid out.
            if (position >= 0 && position < lives.size()) {
                Lives live = lives.get(position);
                if (live != null) {
                    liveIds.add(String.valueOf(live.getId()));
                }
            }
        }
        SensorsPropertiesBuilder sensorsPropertiesBuilder = new SensorsPropertiesBuilder();
        // The ids are sent as strings in ascending position order because the position set is a
        // TreeSet.
        sensorsPropertiesBuilder.putList("live_list", liveIds);
        sensorsPropertiesBuilder.putString("page_name", getString(R.string.shortvideo_title_author_page));
        sensorsPropertiesBuilder.putString("source_entry", fromSource);
        SensorsTracker.trackEventWithProps("content_toutiaolive_single_exposure", sensorsPropertiesBuilder);
    }

    /**
     * 获取可视范围内item
     */
    protected Set<Integer> getVisibleItemPositions() {
        Set<Integer> visibleIntegerList = new TreeSet<>();
        if (layoutManager == null) {
            return visibleIntegerList;
        }
        // The range includes items only partly on screen, so first 2 and last 5 give {2, 3, 4, 5};
        // with nothing laid out both ends are -1, giving {-1}, which reportExposure filters out.
        int firstPosition = layoutManager.findFirstVisibleItemPosition();
        int lastPosition = layoutManager.findLastVisibleItemPosition();
        for (int k = firstPosition; k <= lastPosition; k++) {
            visibleIntegerList.add(k);
        }
        return visibleIntegerList;
    }
}
