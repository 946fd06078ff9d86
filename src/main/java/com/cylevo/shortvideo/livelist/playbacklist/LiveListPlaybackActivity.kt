/*
 * Shows a paged, pull-to-refresh list of live replays and sends analytics for page views, clicks
 * and items left on screen. initView sets up the list, the empty/error view and the refresh
 * layout, then starts the first load. loadData asks the presenter for a page, and the presenter
 * answers through onLoadLivePlaybackListSuccess or onLoadLivePlaybackListFailed, which replace or
 * append the adapter data. pageIndex links these steps: it holds the last page loaded and picks
 * the page the next load-more asks for. Exposure reports are debounced through handler, which
 * onDestroy empties and nulls.
 */
package com.cylevo.shortvideo.livelist.playbacklist

import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.base.adapter.BaseAdapter2
import com.base.mvp.BaseActivity
import com.pa.health.baselib.statistics.sensorsdata.SensorsPropertiesBuilder
import com.pa.health.lib.component.app.AppProvider
import com.cylevo.lib.R
import com.cylevo.shortvideo.bean.livelist.ILiveHomeData
import com.cylevo.shortvideo.bean.livelist.LiveItemEntity
import com.cylevo.shortvideo.bean.livelist.LivePlaybackList
import com.cylevo.shortvideo.helper.AnalyticsHelper
import com.cylevo.shortvideo.helper.ShortVideoTracker
import com.cylevo.shortvideo.util.VideoTextUtils
import com.cylevo.util.ClickGuard
import com.cylevo.util.DensityUtil
import com.cylevo.util.NetworkUtils
import com.cylevo.util.ToastUtil2
import com.cylevo.view.NewPageNullOrErrorView
import com.cylevo.widget.SystemTitle
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import java.util.TreeSet

/**
 * @Description: 直播回放列表页
 */
@Route(path = "/livelist/playbackList", name = "直播回放列表")
class LiveListPlaybackActivity : BaseActivity<PlaybackListContract.Presenter>(),
        BaseAdapter2.OnItemChildClickListener,
        PlaybackListContract.View {

    /*operation info ,the current where do u go*/
    @Autowired(name = "op_from", desc = "opFrom")
    @JvmField
    internal var mOpFrom: String? = null
    private var layoutManager: LinearLayoutManager? = null
    private var adapter: LiveListPlaybackAdapter? = null
    /**
     * Last page number shown; 0 before any success, reset to 0 and then raised to 1 on each
     * successful refresh, and raised by one on each non-empty load-more page.
     */
    private var pageIndex: Int = 0
    /**
     * How long the list must stay still before the visible items are reported as exposed.
     */
    private val delayMillis = 3000L
    /**
     * Set to null in onDestroy, so any later scheduleExposure call does nothing through the safe
     * calls.
     */
    private var handler: Handler? = Handler()
    /**
     * These getters call findViewById on every access rather than caching the view, and throw if
     * the id is missing from the layout.
     */
    private val rvList: RecyclerView get() = findViewById<RecyclerView>(R.id.rvList)!!
    private val srlLiveListPlayback: SmartRefreshLayout get() = findViewById<SmartRefreshLayout>(R.id.srlLiveListPlayback)!!
    private val exceptionView: NewPageNullOrErrorView get() = findViewById<NewPageNullOrErrorView>(R.id.exceptionView)!!

    override fun getlayoutId(): Int {
        return R.layout.activity_live_list_playback
    }

    override fun initTitle() {
        decodeSystemTitle(getString(R.string.shortvideo_live_list_playback_title), backClickListener)
        findViewById<SystemTitle>(R.id.system_title).setLeftBtnLeftPadding(DensityUtil.dip2px(this, 15))
        overrideLeftBtnDrawable(R.drawable.shortvideo_icon_back)
        overrideRightImageBtn(R.drawable.short_video_ic_search) {
            // Ignores rapid repeat taps and taps while the activity is closing.
            if (!ClickGuard.isFastClick() && !isFinishing) {
                openSearch()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 进入页面
        val params = VideoTextUtils.buildParams(mOpFrom)
        // Sent once per creation, while onResume reports on every return to the page.
        mPresenter.submitEvent("content_live_new_replay_page", params)
    }

    override fun initView() {
        super.initView()
        initRecyclerView()
        initExceptionView()
        initRefreshLayout()
        // The first load shows the loading view; pull-to-refresh does not, because the refresh
        // header already shows progress.
        loadData(false, true)
    }

    override fun createPresenter(): PlaybackListContract.Presenter {
        return LiveListPlaybackPresenterImpl(this)
    }

    private fun initRecyclerView() {
        layoutManager = LinearLayoutManager(this)
        layoutManager?.setOrientation(LinearLayoutManager.VERTICAL)
        rvList.layoutManager = layoutManager
        rvList.setHasFixedSize(true)
        rvList.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, itemPosition: Int, parent: RecyclerView) {
                // Adds 10dp below every item, including the last one.
                outRect.set(0, 0, 0, DensityUtil.dip2px(this@LiveListPlaybackActivity, 10))
            }
        })

        // The adapter starts with no data, so adapter.data is empty until the first successful
        // load, and the offline and failure paths use that to decide whether to show the full-page
        // error view.
        adapter = LiveListPlaybackAdapter(null)
        adapter?.bindToRecyclerView(rvList)
        adapter?.setOnItemChildClickListener(this)

        rvList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Exposure is only measured once scrolling stops; every new idle state restarts
                // the 3-second wait.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    scheduleExposure()
                }
            }
        })
    }

    private fun initExceptionView() {
        exceptionView.setReloadClickListener {
            // The reload button repeats the first load, asking for page 1 again with the loading
            // view.
            loadData(false, true)
        }
    }

    private fun initRefreshLayout() {
        srlLiveListPlayback.setEnableLoadMore(true)
        srlLiveListPlayback.setEnableRefresh(true)
        srlLiveListPlayback.setEnableHeaderTranslationContent(true)
        srlLiveListPlayback.setEnableAutoLoadMore(true)
        // Prevents load-more from firing when the first page is too short to fill the screen.
        srlLiveListPlayback.setEnableLoadMoreWhenContentNotFull(false)
        srlLiveListPlayback.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // A refresh always asks for page 1; pageIndex is only reset when that request
                // succeeds.
                loadData(false, false)
            }
        })
        srlLiveListPlayback.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                loadData(true, false)
            }
        })
    }

    override fun onItemChildClick(baseAdapter: BaseAdapter2<*, *>?, view: View?, position: Int) {
        if (ClickGuard.isFastClick()) {
            return
        }
        val mBannerInfo = (adapter?.getItem(position) ?: return) as LiveItemEntity ?: return
        // The tapped child sets the target: the author block opens the author's page, while the
        // description or image opens the live room.
        if (view?.id == R.id.rl_anthor_info) {
            //去他的主页
            openAuthorPage(position)
            ShortVideoTracker.trackContentIds(mBannerInfo.agentId, mBannerInfo.id, mOpFrom, "Content_Live_List_Introduce")
        } else if (view?.id == R.id.tv_live_desc || view?.id == R.id.iv_live) {
            //去直播间
            openLiveRouter(position)
            ShortVideoTracker.trackContentIds(mBannerInfo.agentId, mBannerInfo.id, mOpFrom, "Content_Live_List_Card")
        }
        // The item-click event is sent for every child click that gets past the guards, even for a
        // child that matched neither branch.
        trackItemClick(mBannerInfo)
    }

    private fun openSearch() {
        ARouter.getInstance()
                .build("/usercenter/globalSearch")
                .withString("defaultSearchWord", "")
                .withString("searchFrom", "studio")
                .withString("op_from", mOpFrom)
                .navigation()
    }

    private fun loadData(loadMore: Boolean, showLoading: Boolean) {
        // Offline with an empty list: the first time, the no-network page is shown; if that page
        // is already visible, only a toast is shown. Offline with items already loaded, a toast is
        // shown and both spinners are stopped, so the current items stay.
        if (!NetworkUtils.isNetworkConnected(this)) {
            if (adapter != null && adapter!!.data.isEmpty()) {
                if (exceptionView.visibility != View.VISIBLE) {
                    exceptionView?.visibility = View.VISIBLE
                    NewPageNullOrErrorView.showNoNet(
                            exceptionView,
                            getString(R.string.shortvideo_network_unavailable)
                    )
                } else {
                    ToastUtil2.getInstance()
                            .show(getString(R.string.shortvideo_network_error_tip))
                }
                srlLiveListPlayback.finishRefresh()
                return
            }
            ToastUtil2.getInstance().show(R.string.shortvideo_load_data_failed)
            srlLiveListPlayback.finishRefresh()
            srlLiveListPlayback.finishLoadMore()
            return
        }
        // Checked only after the network check, so no loading view appears when the device is
        // offline.
        if (showLoading) {
            showLoadingView()
        }

        // Example: after one refresh pageIndex is 1, so load-more asks for page 2; a refresh
        // always asks for page 1.
        val page = (if (loadMore) pageIndex + 1 else 1)
        if (mPresenter == null) {
            return
        }
        // The page size 10 must match the size-less-than-10 check in appendList, which decides
        // when there is no more data.
        mPresenter.loadPlaybackList(page, 10, mOpFrom, loadMore)
    }

    override fun onLoadLivePlaybackListSuccess(isLoadMore: Boolean, liveList: LivePlaybackList?) {
        if (isLoadMore) {
            srlLiveListPlayback.finishLoadMore()
            appendList(liveList)
        } else {
            // Reset before refreshList raises pageIndex to 1, so a later load-more continues from
            // page 2.
            pageIndex = 0
            srlLiveListPlayback.finishRefresh()
            refreshList(liveList)
        }
    }

    /**
     * 加载更多
     */
    private fun appendList(bean: LivePlaybackList?) {
        if (adapter != null) {
            val listBean = bean?.livePlaybackList
            if (listBean == null || listBean.isEmpty()) {
                // An empty or missing page ends paging and leaves pageIndex unchanged.
                srlLiveListPlayback.finishLoadMoreWithNoMoreData()
                return
            }
            adapter?.addData(listBean)
            // A short page is the last one. Example: 7 items are appended, load-more is turned
            // off, and pageIndex still rises.
            if (listBean.size < 10) {
                srlLiveListPlayback.finishLoadMoreWithNoMoreData()
            }
            // Raised only after data is added, so a failed load-more leaves pageIndex as it was
            // and the retry asks for the same page.
            pageIndex++
        } else {
            srlLiveListPlayback.finishLoadMoreWithNoMoreData()
        }
    }

    /**
     * 刷新列表数据
     */
    private fun refreshList(bean: LivePlaybackList?) {
        if (adapter != null) {
            val listBean = bean?.livePlaybackList
            if (listBean == null || listBean.isEmpty()) {
                // An empty first page shows the empty view; the adapter keeps any items it already
                // had.
                showEmptyState(true)
                return
            }
            adapter?.setNewData(listBean)
            // pageIndex goes from 0 to 1 here, and exposure for the new first screen is then
            // scheduled, because a refresh with no scroll would not trigger the scroll listener.
            pageIndex++
            scheduleExposure()
            exceptionView.visibility = View.GONE
        } else {
            showEmptyState(true)
        }
    }

    /**
     * Both spinners are stopped, because the failed request may have been either a refresh or a
     * load-more.
     */
    override fun onLoadLivePlaybackListFailed(errorMsg: String?) {
        srlLiveListPlayback.finishLoadMore()
        srlLiveListPlayback.finishRefresh()

        ToastUtil2.getInstance().show(
                if (TextUtils.isEmpty(errorMsg)) resources.getString(R.string.shortvideo_load_data_failed) else errorMsg
        )
        if (adapter != null) {
            // The error page only replaces an empty list; when items are already shown, only the
            // toast appears.
            if (adapter?.data?.isEmpty()!!) {
                showEmptyState(false)
            }
        }
    }

    /**
     * true shows the no-content view; false shows the load-error view.
     */
    private fun showEmptyState(isNoData: Boolean) {
        exceptionView.visibility = View.VISIBLE
        if (isNoData) {
            NewPageNullOrErrorView.showEmpty(
                    exceptionView,
                    getString(R.string.shortvideo_home_live_empty),
                    R.drawable.shortvideo_empty_content
            )
        } else {
            NewPageNullOrErrorView.showError(exceptionView, getString(R.string.error_net_work_data), R.mipmap.icon_page_error)
        }
    }

    private fun trackItemClick(liveItemEntity: LiveItemEntity) {
        val properties = SensorsPropertiesBuilder()
        properties.putInt("author_id", liveItemEntity.agentId)
        properties.putInt("live_id", liveItemEntity.id)
        properties.putString("live_name", liveItemEntity.title)
        // When agent is null, the author name is sent as an empty string.
        properties.putString("author_name", if (liveItemEntity.agent != null) liveItemEntity.agent?.nick else "")
        properties.putString("live_status", VideoTextUtils.statusLabel(liveItemEntity.liveStatus))
        properties.putString("source_entry", mOpFrom)
        AnalyticsHelper.track("content_toutiaolive_single_click", properties)
    }

    private fun openAuthorPage(position: Int) {
        val liveItemEntity: LiveItemEntity? =
                adapter?.getItem(position) as LiveItemEntity?
        if (liveItemEntity == null || TextUtils.isEmpty(liveItemEntity?.agentId.toString())) {
            return
        }

        // Opens the author's home page, passing the author id and the source entry.
        ARouter.getInstance().build("/video/shortVideoHomePage")
                .withInt("agentId", liveItemEntity.agentId)
                .withString("op_from", mOpFrom)
                .withInt("homeTabType", 8)
                .navigation()
    }

    private fun openLiveRouter(position: Int) {
        val liveItemEntity: LiveItemEntity? =
                adapter?.getItem(position) as LiveItemEntity?
        if (liveItemEntity == null || TextUtils.isEmpty(liveItemEntity.liveRouter)) {
            // Items without a liveRouter string are ignored, and no click event is sent for them.
            return
        }
        val appProvider =
                ARouter.getInstance().navigation(AppProvider::class.java)
        // The route string is parsed as a Uri and opened through the app-level provider looked up
        // via ARouter.
        appProvider.openUri(Uri.parse(liveItemEntity.liveRouter))
        //点击上报
        ShortVideoTracker.buildLiveItemTrack(this, liveItemEntity as ILiveHomeData,
                this.getString(R.string.shortvideo_live_list_playback))
                .apply {
                    // The click is tracked after navigation starts, using the same item payload as
                    // the exposure reports.
                    AnalyticsHelper.track("content_click", this)
                }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including when the user comes back from the author page or the
        // live room, so these page-view events are sent again each time.
        ShortVideoTracker.trackContentPair(this.getString(R.string.shortvideo_title_live),
                mOpFrom, "Content_Live_List_Tab")
        val properties = SensorsPropertiesBuilder()
        properties.putString("source_entry", mOpFrom)
        properties.putString("page_name", this.getString(R.string.shortvideo_title_live_list))
        AnalyticsHelper.track("content_toutiaolive_list", properties)
    }

    override fun onDestroy() {
        super.onDestroy()
        // 释放资源
        releaseHandler()
    }

    private fun releaseHandler() {
        // Removing all callbacks drops any pending exposureTask before the handler reference is
        // cleared.
        handler?.removeCallbacksAndMessages(null)
        handler = null
    }

    /**
     * 执行曝光延时任务
     */
    private fun scheduleExposure() {
        // Removing the pending task first debounces the reports: only the last schedule within 3
        // seconds actually reports.
        handler?.removeCallbacks(exposureTask)
        handler?.postDelayed(exposureTask, delayMillis)
    }

    /**
     * 执行曝光上报
     */
    private fun reportExposure() {
        val visiblePositions = visiblePositions()
        val mData = adapter?.data
        // Reports the items on screen 3 seconds after the last schedule; each report sends one
        // exposure event per visible item.
        if (visiblePositions.isEmpty()) return
        visiblePositions.forEach {
            // When the list is empty, findFirstVisibleItemPosition and findLastVisibleItemPosition
            // return -1, giving the set {-1}. This bounds check skips that value and any position
            // past the current data.
            if (it >= 0 && it < mData?.size!!) {
                val builder = ShortVideoTracker.buildLiveItemTrack(this, mData!![it] as ILiveHomeData,
                        this.getString(R.string.shortvideo_live_list_playback))
                AnalyticsHelper.track("content_exposure", builder)
            }
        }
    }

    /**
     * 获取可见范围的pos list
     */
    private fun visiblePositions(): Set<Int> {
        // A TreeSet keeps the positions sorted, so exposure events go out in top-to-bottom order.
        val set = TreeSet<Int>()
        if (layoutManager == null) {
            return set
        }
        // Both ends of the range count even partly visible items, so an item with only a sliver on
        // screen is reported too.
        val firstVisible = layoutManager!!.findFirstVisibleItemPosition()
        val lastVisible = layoutManager!!.findLastVisibleItemPosition()
        (firstVisible..lastVisible).forEach {
            set.add(it)
        }
        return set
    }

    /**
     * run延时任务
     */
    private val exposureTask = Runnable {
        // Stored as a field so that scheduleExposure can remove the same Runnable instance before
        // posting it again.
        reportExposure()
    }

}
