/*
 * Shows the user's followed accounts as a paged list and lets the user unfollow through a
 * bottom-sheet dialog. Pages of ten are requested through VideoFollowPresenterImpl, and its
 * callbacks either replace or append the adapter's rows; load-more is switched off when a page
 * comes back short. An empty list brings up the shared error/empty view. Unfollowing removes the
 * row and, if fewer than ten rows remain while more pages exist, starts another load. Scroll stops
 * and first-page loads post a delayed exposure report of visible agent ids, and a change flag is
 * returned to the launching screen on back.
 */
package com.pa.health.shortvedio.follow;

import android.content.Intent;
import android.os.Handler;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.base.adapter.BaseAdapter2;
import com.base.mvp.BaseActivity;
import com.base.mvp.Presenter;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.pa.health.lib.common.event.ProgressCounter;
import com.pa.health.shortvedio.R;
import com.pa.health.shortvedio.event.VideoEvent;
import com.pa.health.shortvedio.bean.FollowEntity;
import com.pa.health.shortvedio.bean.FollowUser;
import com.pa.health.shortvedio.util.CommonUtil2;
import com.pa.health.shortvedio.util.EventReporter;
import com.pa.health.shortvedio.util.SensorsTracker;
import com.cylevo.util.DensityUtil;
import com.cylevo.util.NetworkUtils;
import com.cylevo.util.ToastUtil2;
import com.cylevo.view.NewPageNullOrErrorView;
import com.cylevo.widget.SystemTitle;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

import java.util.List;
import java.util.Set;
import java.util.TreeSet;

/*
 * "我的关注"
 **/
@Route(path = "/video/shortVideoFollowedList", name = "短视频关注页")
public class VideoFollowActivity extends BaseActivity<FollowContract.Presenter>
        implements BaseAdapter2.OnItemChildClickListener, BaseAdapter2.OnItemClickListener, FollowContract.View2 {

    public static final String TAG = "VideoFollowActivity";

    /**
     * Filled from the op_from extra by the generated injector, then forwarded on every request and
     * on navigation to a user's home page.
     */
    @Autowired(name = "op_from")
    String opFrom;

    private VideoFollowPresenterImpl presenter;
    private FollowAdapter adapter;
    private SmartRefreshLayout refreshLayout;
    private LinearLayoutManager layoutManager;
    private RecyclerView recyclerView;
    private NewPageNullOrErrorView errorView;
    private BottomSheetDialog bottomSheetDialog;

    /**
     * Last page loaded: reset to 1 by a first-page result and incremented only after a load-more
     * succeeds, so the next load-more asks for pageNo + 1.
     */
    private int pageNo = 1;
    /**
     * Becomes false once a page returns fewer than ten items; onFollowStatusChange checks it
     * before starting another load.
     */
    private boolean hasMore = true;
    /**
     * 是否需要主页刷新，main
     */
    private boolean needFrontPageUpdate = false;
    /**
     * 是否需要刷新页面
     */
    private boolean needReload = false;
    /**
     * Row whose follow button was tapped last. The dialog's confirm handler rechecks it against
     * the current item count, since the list may have changed while the dialog was open.
     */
    private int clickedPosition = -1;

    @Override
    protected int getlayoutId() {
        return R.layout.shortvideo_activity_shortvideo_follow_list;
    }

    @Override
    protected Presenter createPresenter() {
        presenter = new VideoFollowPresenterImpl(this);
        return presenter;
    }

    @Override
    public void initTitle() {
        super.initTitle();
        decodeSystemTitle(getString(R.string.shortvideo_my_follow), backClickListener);
        SystemTitle systemTitle = (SystemTitle) findViewById(R.id.system_title);
        if (systemTitle != null) {
            // Pads the back button 15 dp from the left, converted to pixels for the screen
            // density.
            systemTitle.setLeftBtnLeftPadding(DensityUtil.dp2px(this, 15));
        }
        overrideLeftBtnDrawable(R.drawable.shortvideo_icon_back);
    }

    @Override
    public void initView() {
        super.initView();
        initRefreshLayout();
        initRecyclerView();
        // Runs after both init methods because it uses errorView and starts a request whose
        // callbacks touch the adapter and refreshLayout.
        loadInitialData();
    }

    private void initRefreshLayout() {
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.smartrefreshlayout);
        // Pull-to-refresh is off. More pages load only when the user drags past the bottom, never
        // automatically, and not when the list is shorter than the screen.
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableOverScrollBounce(true);
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshContext) {
                // Offline, the refresh spinner is finished at once so the layout does not stay in
                // its refreshing state.
                if (!NetworkUtils.isNetworkAvailable(VideoFollowActivity.this)) {
                    ToastUtil2.getInstance().showToast(R.string.shortvideo_load_data_failed);
                    refreshLayout.finishRefresh();
                    return;
                }
                presenter.loadFollowList(false, 1, 10, opFrom);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshContext) {
                if (!NetworkUtils.isNetworkAvailable(VideoFollowActivity.this)) {
                    ToastUtil2.getInstance().showToast(R.string.shortvideo_load_data_failed);
                    refreshLayout.finishLoadMore();
                    return;
                }
                // Requests the page after the last one loaded; pageNo itself advances only when
                // that result arrives.
                presenter.loadFollowList(true, pageNo + 1, 10, opFrom);
            }
        });
    }

    public void initRecyclerView() {
        errorView = (NewPageNullOrErrorView) findViewById(R.id.errorBody);
        errorView.setReloadClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CrashTrail.getInstance().onClickEventEnter(view, VideoFollowActivity.class);
                showLoadingView();
                // Retry starts from page 1 with isLoadMore false, so a successful response clears
                // whatever rows are present.
                presenter.loadFollowList(false, 1, 10, opFrom);
            }
        });

        recyclerView = (RecyclerView) findViewById(R.id.video_list_rv);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new FollowAdapter(this);
        adapter.setOnItemChildClickListener((BaseAdapter2.OnItemChildClickListener) this);
        adapter.setOnItemClickListener((BaseAdapter2.OnItemClickListener) this);
        recyclerView.setAdapter(adapter);
        CommonUtil2.disableItemAnimations(recyclerView);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // 滑动停止后上报可见数据
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    scheduleReport();
                }
            }
        });
    }

    private void loadInitialData() {
        // Offline at start, the no-network page is shown and no request is made; the list stays
        // empty until the user taps reload.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            errorView.setVisibility(View.VISIBLE);
            NewPageNullOrErrorView.showNoNet(errorView, getString(R.string.shortvideo_network_unavailable));
            return;
        }
        showLoadingView();
        errorView.setVisibility(View.GONE);
        presenter.loadFollowList(false, 1, 10, opFrom);
    }

    @Override
    protected void backEvent() {
        // Sets the result before finishing so the launching screen receives needFrontPageUpdate;
        // the title back button and the system back key both go through it.
        setFrontPageResult();
        super.backEvent();
    }

    @Override
    public void onBackPressed() {
        setFrontPageResult();
        super.onBackPressed();
    }

    private void setFrontPageResult() {
        Intent intent = new Intent();
        intent.putExtra("needFrontPageUpdate", needFrontPageUpdate);
        // RESULT_OK is returned even when nothing changed, so the launching screen must read the
        // boolean extra.
        setResult(RESULT_OK, intent);
    }

    @Override
    public void onLoadFollowSuccess(boolean isLoadMore, FollowEntity followEntity) {
        // Reset first, then cleared again below if this page turns out to be short.
        this.hasMore = true;
        if (!isLoadMore) {
            refreshLayout.finishRefresh();
            // A first-page result replaces the list: pageNo returns to 1 and the old rows are
            // cleared before the new ones are added.
            this.pageNo = 1;
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
        } else {
            refreshLayout.finishLoadMore();
            // Advances only on success, so a failed load-more retries the same page number.
            pageNo++;
        }

        if (followEntity.list != null && followEntity.list.size() > 0) {
            // Every caller asks for 10 rows, so 7 rows means this was the last page and load-more
            // is turned off. A page of exactly 10 keeps it on, and a following empty page is
            // handled in the else branch.
            if (followEntity.list.size() < 10) {
                refreshLayout.setEnableLoadMore(false);
                hasMore = false;
            }
            adapter.addData(followEntity.list);
        } else {
            refreshLayout.setEnableLoadMore(false);
            hasMore = false;
        }

        updateEmptyView();

        // Only first-page loads schedule an exposure report here; after a load-more the report
        // waits for the next scroll stop.
        if (!isLoadMore) {
            scheduleReport();
        }
    }

    @Override
    public void onLoadFollowFailed(String msg) {
        // Both spinners are finished because the failure callback does not say which kind of load
        // failed.
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        ToastUtil2.getInstance().showToast(R.string.shortvideo_load_data_failed);

        // Rows already shown stay after a failed load; the error page replaces only an empty list.
        if (adapter != null && adapter.getData().isEmpty()) {
            errorView.setVisibility(View.VISIBLE);
            NewPageNullOrErrorView.showError(errorView, getText(R.string.error_net_work_data).toString(),
                    R.mipmap.icon_page_error);
        }
    }

    @Override
    public void onFollowStatusChange(int position, int action) {
        // Only -1, the unfollow action sent from the dialog, removes the row.
        if (action == -1) {
            adapter.remove(position);
        }
        // Keeps the screen filled: with ten rows and more pages, unfollowing one leaves 9 < 10, so
        // a load-more for pageNo + 1 starts.
        if (hasMore && adapter.getItemCount() < 10) {
            refreshLayout.autoLoadMore();
        }
        updateEmptyView();
        // Tells the launching screen, on back, that follow state changed.
        needFrontPageUpdate = true;
    }

    @Override
    public void onItemChildClick(BaseAdapter2 adapter, View view, int position) {
        // Stored for the dialog's confirm button, which reads this field when tapped instead of
        // capturing the position.
        clickedPosition = position;
        showCancelDialog();

        FollowUser followUser = this.adapter.getItem(clickedPosition);
        if (followUser != null) {
            EventReporter.reportContent("Content_ShortVideoAttentionAlready_Click",
                    String.format("%s", followUser.agentId));
        }
    }

    @Override
    public void onItemClick(BaseAdapter2 adapter, View view, int position) {
        FollowUser followUser = this.adapter.getItem(position);
        if (followUser == null) {
            return;
        }

        // Opens the tapped user's home page with the user's agentId, the same source tag and tab
        // type 7, launched for a result under request code 101.
        ARouter.getInstance().build("/video/shortVideoHomePage")
                .withInt("agentId", followUser.agentId)
                .withString("op_from", opFrom)
                .withInt("homeTabType", 7)
                .navigation(this, 101);

        EventReporter.reportContent("Content_ShortVideoAttention_Click",
                String.format("%s", followUser.agentId));
    }

    @Override
    public void onEventMainThread(Object event) {
        super.onEventMainThread(event);
        if (event instanceof ProgressCounter) {
            ProgressCounter progressCounter = (ProgressCounter) event;
            // A ProgressCounter with status 0 marks the list stale. The reload waits for onResume,
            // so it happens when this page is visible again.
            if (progressCounter.status == 0) {
                needReload = true;
                needFrontPageUpdate = true;
            }
        } else if (event instanceof VideoEvent) {
            // A VideoEvent only flags the launching screen; this list is not reloaded.
            needFrontPageUpdate = true;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads from page 1. Load-more and hasMore are reset because an earlier short page may
        // have turned them off, and the list scrolls back to the top.
        if (needReload) {
            showLoadingView();
            refreshLayout.setEnableLoadMore(true);
            this.hasMore = true;
            layoutManager.scrollToPositionWithOffset(0, 0);
            presenter.loadFollowList(false, 1, 10, opFrom);
            // Cleared as soon as the request is issued, not on success, so a failed reload is not
            // repeated on the next resume.
            needReload = false;
        }
        EventReporter.reportPageBegin(this, "Content_ShortVideoAttention_Enter", "attention_list");
        SensorsTracker.trackEvent("content_enter_my_follow");
    }

    @Override
    protected void onPause() {
        super.onPause();
        EventReporter.reportPageEnd(this, "Content_ShortVideoAttention_Quit", "attention_list");
    }

    /**
     * 关注列表为空时不显示关注列表
     */
    private void updateEmptyView() {
        // errorView also serves the error and no-network states, so an empty list after a
        // successful load replaces any error page with the empty message.
        if (adapter.getData().size() == 0) {
            NewPageNullOrErrorView.showEmpty(errorView, getString(R.string.shortvideo_follow_empty),
                    R.drawable.shortvideo_icon_follow_empty);
            errorView.setVisibility(View.VISIBLE);
        } else if (errorView.getVisibility() != View.GONE) {
            errorView.setVisibility(View.GONE);
        }
    }

    /**
     * 取消关注弹窗
     */
    private void showCancelDialog() {
        // The dialog and its listeners are built once and reused. The confirm listener reads
        // clickedPosition at tap time, so it acts on the row tapped most recently.
        if (bottomSheetDialog == null) {
            bottomSheetDialog = new BottomSheetDialog(this);
            bottomSheetDialog.setContentView(R.layout.shortvideo_dialog_follow_cancel);
            View mCancel = bottomSheetDialog.findViewById(R.id.follow_cancel);
            if (mCancel != null) {
                mCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CrashTrail.getInstance().onClickEventEnter(v, VideoFollowActivity.class);
                        bottomSheetDialog.dismiss();
                        // An out-of-range position does nothing, since rows may have been removed
                        // after the dialog opened.
                        if (clickedPosition < 0 || clickedPosition >= adapter.getItemCount()) {
                            return;
                        }
                        FollowUser followUser = adapter.getItem(clickedPosition);
                        if (followUser == null) {
                            return;
                        }
                        // Sends action -1. The row is removed only when onFollowStatusChange runs
                        // after the request succeeds.
                        presenter.changeFollowStatus(clickedPosition, followUser.agentId, -1, opFrom);
                    }
                });
            }
            View view = bottomSheetDialog.findViewById(R.id.tvCancel);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CrashTrail.getInstance().onClickEventEnter(v, VideoFollowActivity.class);
                        bottomSheetDialog.dismiss();
                    }
                });
            }
            // 透明背景
            bottomSheetDialog.getDelegate()
                    .findViewById(com.google.android.material.R.id.design_bottom_sheet)
                    .setBackgroundColor(getResources().getColor(android.R.color.transparent));
        }
        bottomSheetDialog.show();
    }

    /**
     * 取消延迟数据上报
     */
    private void cancelScheduledReport() {
        // handler becomes null only here, called from onDestroy.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            // Nulling the handler makes later scheduleReport calls do nothing, so no report runs
            // after destroy.
            handler = null;
        }
    }

    /**
     * 延迟数据上报
     */
    private void scheduleReport() {
        if (handler != null) {
            // Each call replaces any pending report with one 500 ms later.
            handler.removeCallbacks(reportExposureRunnable);
            handler.postDelayed(reportExposureRunnable, 500);
        }
    }

    /**
     * 数据上报
     */
    private void reportVisibleItems() {
        try {
            Set<Integer> positions = getVisiblePositions();
            StringBuilder builder = new StringBuilder();
            List<FollowUser> exposureList = adapter.getData();
            int index = 0;
            int size = positions.size();
            // An empty set sends no report at all.
            if (size == 0) {
                return;
            }
            for (Integer integer : positions) {
                // Positions come from the layout manager and can be -1 when nothing is laid out,
                // or fall outside the data list; both are skipped.
                if (integer >= 0 && integer < exposureList.size()) {
                    FollowUser item = exposureList.get(integer);
                    if (item != null) {
                        builder.append(item.agentId);
                        // Ids are joined with commas, so visible positions 2 to 4 give
                        // "id2,id3,id4".
                        if (index != size - 1) {
                            builder.append(",");
                        }
                    }
                }
                ++index;
            }
            EventReporter.reportSlide("Content_ShortVideoAttention_Slide", builder.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected Set<Integer> getVisiblePositions() {
        // TreeSet keeps positions ascending, so ids are reported from top to bottom.
        Set<Integer> positionSet = new TreeSet<>();
        if (layoutManager == null) {
            return positionSet;
        }
        int first = layoutManager.findFirstVisibleItemPosition();
        int last = layoutManager.findLastVisibleItemPosition();
        // When nothing is laid out, first and last are both -1 and the set holds only -1, which
        // reportVisibleItems skips.
        for (int i = first; i <= last; ++i) {
            positionSet.add(i);
        }
        return positionSet;
    }

    /**
     * Created on the thread that constructs the activity, the main thread, so posted reports run
     * there.
     */
    Handler handler = new Handler();
    Runnable reportExposureRunnable = new Runnable() {
        public void run() {
            reportVisibleItems();
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops pending reports so none reads the adapter after destroy.
        cancelScheduledReport();
    }
}
