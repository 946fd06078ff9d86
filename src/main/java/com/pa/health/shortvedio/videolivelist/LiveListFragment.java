/*
 * Shows a paged list of live broadcasts with pull-to-refresh, load-more and exposure tracking,
 * handing every fetch to LiveListPresenterImpl, which answers through showVideoList or showError.
 * initTitle builds the list, refresh layout and click handling, and onFirstUserVisible asks for
 * the first page. loadData turns the shared pageIndex into a page number: a refresh result resets
 * the count, and each non-empty page raises it. Whenever scrolling stops, and after each non-empty
 * first page, a check is queued on the handler 500 ms later to report the ids of the visible rows.
 * onDestroy clears and drops that handler, so any later queued check does nothing.
 */
package com.pa.health.shortvedio.videolivelist;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.base.adapter.BaseAdapter2;
import com.base.mvp.Presenter;
import com.pa.health.baselib.statistics.sensorsdata.SensorsPropertiesBuilder;
import com.pa.health.lib.component.app.AppProvider;
import com.pa.health.shortvedio.R;
import com.pa.health.shortvedio.R2;
import com.pa.health.shortvedio.util.EventReporter;
import com.pa.health.shortvedio.util.SensorsTracker;
import com.pa.health.shortvedio.util.ShortVideoUtils;
import com.cylevo.app.BaseApplication;
import com.cylevo.shortvideo.bean.ContentEntity;
import com.cylevo.shortvideo.bean.Lives;
import com.cylevo.shortvideo.list.LazyLoadBaseFragment;
import com.cylevo.util.ClickGuard;
import com.cylevo.util.LogUtil;
import com.cylevo.util.NetworkUtils;
import com.cylevo.util.ToastUtil2;
import com.cylevo.view.ListDividerDecoration;
import com.cylevo.view.NewPageNullOrErrorView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

/**
 * Description:直播Fragment
 */
public class LiveListFragment extends LazyLoadBaseFragment<VideoLiveListContract.ContractPresenter> implements VideoLiveListContract.ContractView {

    /**
     * ListRecyclerView
     */
    @BindView(R2.id.rv_livelist)
    protected RecyclerView mRecycleView;

    /**
     * RecycleView 适配器
     */
    private LiveListAdapter liveListAdapter;

    /**
     * 布局管理器
     */
    private LinearLayoutManager layoutManager;


    /**
     * SmartRefreshLayout
     */
    @BindView(R2.id.srl_livelist)
    protected SmartRefreshLayout mSmartRefreshLayout;

    /**
     * 空页面
     */
    @BindView(R2.id.errorBody)
    protected NewPageNullOrErrorView mNewPageNullOrErrorView;

    /**
     * Number of pages now shown. showVideoList sets it to 0 for a first-page result, and each
     * non-empty page adds one, so after the first page a load-more asks for page 2.
     */
    private int pageIndex = 0;

    /**
     * Source tag taken from the "op_from" argument and sent with every request and tracking event.
     * It is "" when the key is missing and stays null when the fragment has no arguments.
     */
    private String opFrom;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.shortvideo_fragment_live_layout;
    }

    @Override
    protected Presenter createPresenter() {
        // The presenter keeps this fragment as its view and calls back into showVideoList,
        // showError and hideLoadingView.
        return new LiveListPresenterImpl(this, activity);
    }

    @Override
    public void initTitle() {
        super.initTitle();
        // initRecyclerView creates liveListAdapter, and trackPageView registers a listener on it,
        // so these two calls must stay in this order.
        initRecyclerView();
        initRefreshLayout();
        trackPageView();
    }

    /**
     * 初始化列表
     */
    private void initRecyclerView() {
        //设置无网点击事件
        mNewPageNullOrErrorView.setReloadClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, LiveListFragment.class);
                // The reload button is treated like a first load: it shows the loading view and
                // asks for page 1.
                loadData(false, true);
            }
        });

        //设置纵向布局
        layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecycleView.setLayoutManager(layoutManager);

        //设置recycleview分割线
        final ListDividerDecoration dividerDecoration = new ListDividerDecoration(activity, layoutManager.getOrientation(), false);
        dividerDecoration.setDrawable(ContextCompat.getDrawable(activity, R.drawable.list_decoration_padding_line));
        mRecycleView.addItemDecoration(dividerDecoration);

        //设置适配器
        liveListAdapter = new LiveListAdapter(activity);
        mRecycleView.setAdapter(liveListAdapter);
        mRecycleView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Reporting only at SCROLL_STATE_IDLE means one check is queued each time the list
                // comes to rest, not one for each scrolled frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    postExposureCheck();
                }
            }

        });
    }

    /**
     * 初始化刷新组件
     */
    private void initRefreshLayout() {
        //设置支持下拉和加载
        mSmartRefreshLayout.setEnableLoadMore(true);
        mSmartRefreshLayout.setEnableRefresh(true);
        mSmartRefreshLayout.setEnableHeaderTranslationContent(true);
        mSmartRefreshLayout.setEnableAutoLoadMore(true);
        // A list too short to fill the screen never fires load-more on its own.
        mSmartRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        //设置刷新事件
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                //下拉刷新
                loadData(false, false);
            }
        });

        //设置加载监听事件
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Asks for the page after pageIndex, for example page 3 when two pages are shown.
                loadData(true, false);
            }
        });
    }

    @Override
    public void initView() {
        super.initView();
        if (getArguments() != null) {
            opFrom = getArguments().getString("op_from", "");
        }

    }

    @Override
    public void onFirstUserVisible() {
        super.onFirstUserVisible();

        // 默认第一页数据加载
        loadData(false, true);

    }

    /**
     * 直播列表点击事件 tracking
     */
    private void trackPageView() {
        liveListAdapter.setOnItemChildClickListener(new BaseAdapter2.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseAdapter2 ba, final View v, final int position) {
                // Rapid repeat taps are dropped, so a double tap can't open two pages or log two
                // clicks.
                if (ClickGuard.isFastClick()) {
                    return;
                }
                try {
                    final int viewId = v.getId();
                    Lives lives = liveListAdapter.getItem(position);
                    if (null != lives) {
                        // The header opens the author's page, and the description or image opens
                        // the live room. Any other child id the adapter reports opens nothing but
                        // is still tracked by trackLiveClick below.
                        if (viewId == R.id.rl_anthor_info) { // 点击直播主体统计
                            openAuthorHome(position);
                            EventReporter.reportItemClick(lives.getAgentId(), lives.getId(), opFrom, "Content_Live_List_Introduce");
                        } else if (viewId == R.id.tv_live_desc || viewId == R.id.iv_live) { // 点击了完整信息 进入直播间
                            openLiveRouter(position);
                            EventReporter.reportItemClick(lives.getAgentId(), lives.getId(), opFrom, "Content_Live_List_Card");
                        }
                        trackLiveClick(lives);
                    }
                } catch (Exception ex) {
                    // Any failure in navigation or reporting is only printed, so a bad item
                    // doesn't crash the list.
                    ex.printStackTrace();
                }

            }
        });
    }

    private void trackLiveClick(Lives lives) {
        SensorsPropertiesBuilder builder = new SensorsPropertiesBuilder();
        builder.putInt("author_id", lives.getAgentId());
        builder.putInt("live_id", lives.getId());
        builder.putString("live_name", lives.getTitle());
        // author_name is sent as "" when the item has no agent.
        builder.putString("author_name", (lives.getAgent() != null) ? lives.getAgent().getNick() : "");
        builder.putString("live_status", ShortVideoUtils.statusLabel(lives.getLiveStatus()));
        builder.putString("source_entry", opFrom);
        SensorsTracker.trackEventWithProps("content_toutiaolive_single_click", builder);

    }


    private void openAuthorHome(int position) {
        // Looks up the item again by position and opens the author home route with its agent id
        // and the source tag.
        ARouter.getInstance().build("/video/shortVideoHomePage")
                .withInt("agentId", liveListAdapter.getItem(position).getAgentId())
                .withString("op_from", opFrom)
                .withInt("homeTabType", 8)
                .navigation();
    }

    private void openLiveRouter(int position) {
        // Opens the item's liveRouter URI through AppProvider, and does nothing when the route is
        // null or empty.
        if (!TextUtils.isEmpty((liveListAdapter.getItem(position).getLiveRouter()))) {
            ARouter.getInstance().navigation(AppProvider.class).openUri(Uri.parse(liveListAdapter.getItem(position).getLiveRouter()));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        //埋点
        EventReporter.reportPair(getString(R.string.shortvideo_title_live), opFrom, "Content_Live_List_Tab");

        SensorsPropertiesBuilder builder = new SensorsPropertiesBuilder();
        builder.putString("source_entry", opFrom);
        builder.putString("page_name", getString(R.string.shortvideo_title_live_list));
        SensorsTracker.trackEventWithProps("content_toutiaolive_list", builder);
    }


    /**
     * 释放加载
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes any queued exposure check so it can't run on a destroyed fragment. The handler
        // is then null, so postExposureCheck becomes a no-op.
        releaseHandler();
    }

    /**
     * 释放Handler
     */
    private void releaseHandler() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    /**
     * 加载数据
     */
    public void loadData(boolean isLoadMore, boolean isFirst) {
        // When offline with an empty list, the first failure shows the no-network page and a
        // repeat failure (page already visible) only shows a toast. When items are already shown,
        // the current list stays and a toast tells the user the load failed.
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            if (liveListAdapter != null && liveListAdapter.getData().isEmpty()) {
                if (mNewPageNullOrErrorView.getVisibility() != View.VISIBLE) {
                    //无网状态
                    mNewPageNullOrErrorView.setVisibility(View.VISIBLE);
                    NewPageNullOrErrorView.showNoNet(mNewPageNullOrErrorView, getString(R.string.shortvideo_network_unavailable));
                } else {
                    ToastUtil2.getInstance().show(BaseApplication.getInstance().getString(R.string.shortvideo_network_error_tip));
                }
                mSmartRefreshLayout.finishRefresh();
            } else {
                ToastUtil2.getInstance().showRes(R.string.shortvideo_load_data_failed);
                mSmartRefreshLayout.finishRefresh();
                mSmartRefreshLayout.finishLoadMore();

            }
            return;
        }
        if (isFirst) {
            //loading
            showLoadingView();
        }

        //判断是否加载更多
        int PageIndex = 1;
        if (isLoadMore) {
            PageIndex = this.pageIndex + PageIndex;
        }
        if (null == presenter) {
            return;
        }
        // isLoadMore comes back unchanged to showVideoList through the presenter, where the
        // parameter is named isRefresh.
        presenter.showLiveList(isLoadMore, PageIndex, 10, opFrom);
    }


    /**
     * 处理VideoList关系数据
     */
    @Override
    public void showVideoList(boolean isLoadMore, ContentEntity entity) {
        hideLoadingView();
        LogUtil.log("直播列表--" + JSON.toJSONString(entity.getLives()));
        if (!isLoadMore) {
            // Resetting before showLiveList means a non-empty first page leaves pageIndex at 1 and
            // an empty one leaves it at 0.
            pageIndex = 0;
            mSmartRefreshLayout.finishRefresh();  //加载完成
            showLiveList(entity);
            //埋点
            this.presenter.onEventReported("content_toutiaolive_list", ShortVideoUtils.buildParams(opFrom));
        } else {
            mSmartRefreshLayout.finishLoadMore();  //加载完成
            appendLiveList(entity);
        }
    }

    /**
     * 显示直播列表数据
     */
    private void showLiveList(ContentEntity entity) {
        // An empty or missing result clears any old rows and shows the empty page. pageIndex is
        // not raised and no exposure check is queued.
        if (entity == null || entity.getLives() == null || entity.getLives().size() < 1) {
            if (liveListAdapter != null) {
                liveListAdapter.getData().clear();
                liveListAdapter.notifyDataSetChanged();
            }
            mNewPageNullOrErrorView.setVisibility(View.VISIBLE);
            NewPageNullOrErrorView.showEmpty(mNewPageNullOrErrorView,getString(R.string.shortvideo_home_live_empty),R.drawable.shortvideo_empty_content);
            return;
        }
        mNewPageNullOrErrorView.setVisibility(View.GONE);
        if (liveListAdapter != null) {
            liveListAdapter.setNewData(entity.getLives());
        }
        this.pageIndex++;
        // Queues the exposure report for the rows the new first page puts on screen.
        postExposureCheck();
    }


    /**
     * 加载直播列表数据
     */

    private void appendLiveList(ContentEntity entity) {
        if (liveListAdapter != null && entity.getLives() != null) {
            liveListAdapter.addData((Collection) entity.getLives());
            // A page with fewer than 10 items is taken as the last one. For example, 7 items or an
            // empty list sets the no-more-data footer, while exactly 10 lets another load-more
            // run.
            if (entity.getLives().size() < 10) {
                mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
            }
            this.pageIndex++;
        } else {
            // When the adapter or the item list is null, no-more-data is set and pageIndex stays
            // the same.
            mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    /**
     * 显示加载失败
     */
    @Override
    public void showError(boolean isLoadMore, String message) {
        mSmartRefreshLayout.finishLoadMore();
        mSmartRefreshLayout.finishRefresh();
        String tip = message;
        // Falls back to the generic failure text when the presenter passes an empty or null
        // message.
        if (TextUtils.isEmpty(tip)) {
            tip = getResources().getString(R.string.shortvideo_load_data_failed);
        }
        ToastUtil2.getInstance().show(tip);
        // The full error page appears only when nothing is listed. With items already shown, the
        // user sees only the toast.
        if (liveListAdapter != null && liveListAdapter.getData().isEmpty()) {
            //整页加载失败
            mNewPageNullOrErrorView.setVisibility(View.VISIBLE);
            NewPageNullOrErrorView.showError(mNewPageNullOrErrorView, getText(R.string.error_net_work_data).toString(),R.mipmap.icon_page_error);
        }

    }

    /**
     * 取消显示loading 或者 刷新 的情况 直接退出
     */
    @Override
    public void onLoadingCancelled() {
        // Leaves the screen on cancel only when neither an error page nor any loaded item is on
        // show.
        if (mNewPageNullOrErrorView.getVisibility() == View.VISIBLE) return;//错误页面存在时点击返回
        if (liveListAdapter != null && !liveListAdapter.getData().isEmpty()) return;//已经Load到数据了
        if (activity != null) activity.onBackPressed();
    }

    /**************************************************埋点********************************************************/


    /**
     * exposure
     */
    Handler handler = new Handler();

    /**
     * 延迟检查曝光
     */
    private void postExposureCheck() {
        if (handler != null) {
            // Each call queues its own run of the same runnable, so two pauses within 500 ms give
            // two reports.
            handler.postDelayed(loadRunnable, 500);
        }
    }

    /**
     * 回调函数
     */
    Runnable loadRunnable = new Runnable() {
        @Override
        public void run() {
            reportExposure();
        }
    };


    /**
     * 上报当前可见条目的曝光
     */
    private void reportExposure() {
        Set<Integer> childList = resumeVisibleChild();
        List<Lives> mList = liveListAdapter.getData();
        final ArrayList<String> contentIds = new ArrayList<String>();
        // Returns without reporting only when the set is empty. Positions outside the data are
        // skipped, so with no rows the layout manager's -1/-1 gives the set {-1} and an event with
        // an empty id list is still sent.
        if (childList.size() == 0) return;
        for (Integer item : childList) {
            if (item >= 0 && item < mList.size()) {
                Lives lives = mList.get(item);
                if (lives != null) {
                    contentIds.add(String.valueOf(lives.getId()));
                }
            }
        }
        SensorsPropertiesBuilder builder = new SensorsPropertiesBuilder();
        builder.putList("live_list", contentIds);
        builder.putString("page_name", getString(R.string.shortvideo_title_live_list));
        builder.putString("source_entry", opFrom);
        SensorsTracker.trackEventWithProps("content_toutiaolive_single_exposure", builder);
    }

    /**
     * Collects every position from findFirstVisibleItemPosition() through findLastVisibleItemPosition() inclusive. The set is empty before the layout
     * manager exists, or when the first is greater than the last.
     */
    protected Set<Integer> resumeVisibleChild() {
        Set<Integer> items = new TreeSet<>();
        if(null==layoutManager){
            return items;
        }
        final int firstPosition = layoutManager.findFirstVisibleItemPosition();
        final int lastPosition = layoutManager.findLastVisibleItemPosition();
        // The TreeSet keeps positions in ascending order, so ids are reported top to bottom.
        for (int i = firstPosition; i <= lastPosition; i = i + 1) {
            items.add(i);
        }
        return items;
    }


}
