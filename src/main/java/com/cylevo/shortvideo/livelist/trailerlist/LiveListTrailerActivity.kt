/*
 * Shows a paged, pull-to-refresh list of live-stream trailers, where each row opens the author
 * page, opens the live route, or toggles a reminder subscription. loadData asks the presenter for
 * a page, and the presenter answers through the View callbacks, which either replace the list
 * (refresh) or append to it (load more) and keep pageIndex in step. Subscription results are
 * broadcast as a PairEvent, and onEventMainThread writes the new state into the matching row. A
 * shared Handler posts an exposure report three seconds after the list refreshes or scrolling
 * settles, and onDestroy cancels it.
 */
package com.cylevo.shortvideo.livelist.trailerlist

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
import com.health.sp.AppPrefs
import com.pa.health.baselib.statistics.sensorsdata.SensorsPropertiesBuilder
import com.pa.health.lib.common.event.PairEvent
import com.pa.health.lib.common.event.PayloadEvent
import com.pa.health.lib.component.app.AppProvider
import com.cylevo.lib.R
import com.cylevo.shortvideo.bean.livelist.LiveItemEntity
import com.cylevo.shortvideo.bean.livelist.LiveTrailerList
import com.cylevo.shortvideo.helper.AnalyticsHelper
import com.cylevo.shortvideo.helper.ShortVideoTracker
import com.cylevo.shortvideo.util.ShortVideoRouter
import com.cylevo.shortvideo.util.VideoTextUtils
import com.cylevo.util.ClickGuard
import com.cylevo.util.DensityUtil
import com.cylevo.util.EventBusUtil
import com.cylevo.util.NetworkUtils
import com.cylevo.util.ToastUtil2
import com.cylevo.view.NewPageNullOrErrorView
import com.cylevo.widget.SystemTitle
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.ixreza.agent.android.harvest.crash.CrashTrail
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import java.util.TreeSet

@Route(path = "/livelist/trailerList", name = "直播预告列表")
class LiveListTrailerActivity : BaseActivity<TrailerListContract.Presenter>(), BaseAdapter2.OnItemChildClickListener, TrailerListContract.View {
    private var layoutManager: LinearLayoutManager? = null

    /**
     * Number of pages currently shown: 0 before the first successful refresh, then 1, then one
     * more after each non-empty append.
     */
    private var pageIndex = 0

    private var adapter: LiveListTrailerAdapter? = null

    @JvmField
    @Autowired(name = "op_from", desc = "opFrom")
    var mOpFrom: String? = null

    private val exposureDelayMs = 3000L
    /**
     * Created during construction, so it posts to the looper of the thread building the activity;
     * releaseHandler sets it to null.
     */
    private var handler: Handler? = Handler()
    private val exposureRunnable = Runnable { reportExposure() }
    /**
     * Each of these getters calls findViewById on every access, and the !! throws if the layout
     * lacks the view.
     */
    private val rvList: RecyclerView get() = findViewById<RecyclerView>(R.id.rvList)!!
    private val refreshLayout: SmartRefreshLayout get() = findViewById<SmartRefreshLayout>(R.id.refreshLayout)!!
    private val exceptionView: NewPageNullOrErrorView get() = findViewById<NewPageNullOrErrorView>(R.id.exceptionView)!!

    override fun getlayoutId(): Int {
        return R.layout.activity_live_list_trailer
    }

    override fun initTitle() {
        decodeSystemTitle(getString(R.string.shortvideo_live_list_trailer_title), backClickListener)
        findViewById<SystemTitle>(R.id.system_title).setLeftBtnLeftPadding(DensityUtil.dip2px(this, 15))
        overrideLeftBtnDrawable(R.drawable.shortvideo_icon_back)
        overrideRightImageBtn(R.drawable.short_video_ic_search) { v ->
            CrashTrail.getInstance().onClickEventEnter(v, LiveListTrailerActivity::class.java)
            if (!ClickGuard.isFastClick() && !isFinishing) {
                openGlobalSearch()
            }
        }
    }

    /**
     * The RecyclerView and adapter are set up before the first loadData, so the success callbacks
     * always find an adapter to fill.
     */
    override fun initView() {
        super.initView()
        setupRecyclerView()
        setupExceptionView()
        setupRefreshLayout()
        loadData(isLoadMore = false, showLoading = true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mPresenter.submitEvent("content_live_new_preview_page", VideoTextUtils.buildParams(mOpFrom))
    }

    override fun createPresenter(): TrailerListContract.Presenter {
        return LiveListTrailerPresenterImpl(this)
    }

    private fun setupRecyclerView() {
        layoutManager = LinearLayoutManager(this)
        layoutManager?.setOrientation(LinearLayoutManager.VERTICAL)
        rvList.layoutManager = layoutManager
        rvList.setHasFixedSize(true)
        rvList.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, itemPosition: Int, parent: RecyclerView) {
                // Adds a 10dp gap under every item.
                outRect.set(0, 0, 0, DensityUtil.dip2px(this@LiveListTrailerActivity, 10))
            }
        })
        adapter = LiveListTrailerAdapter(null)
        adapter?.bindToRecyclerView(rvList)
        adapter?.setOnItemChildClickListener(this)
        rvList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Exposure is reported only once scrolling stops, so items that merely fly past
                // are not counted.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    scheduleExposureReport()
                }
            }
        })
    }

    private fun setupExceptionView() {
        exceptionView.setReloadClickListener { v ->
            CrashTrail.getInstance().onClickEventEnter(v, LiveListTrailerActivity::class.java)
            loadData(false, true)
        }
    }

    private fun setupRefreshLayout() {
        refreshLayout.setEnableLoadMore(true)
        refreshLayout.setEnableRefresh(true)
        refreshLayout.setEnableHeaderTranslationContent(true)
        refreshLayout.setEnableAutoLoadMore(true)
        // Load-more does not fire while the first page is shorter than the screen.
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false)
        refreshLayout.setOnRefreshListener(OnRefreshListener {
            loadData(isLoadMore = false, showLoading = false)
        })
        refreshLayout.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(it: RefreshLayout) {
                loadData(isLoadMore = true, showLoading = false)
            }
        })
    }

    override fun onItemChildClick(baseAdapter: BaseAdapter2<*, *>?, view: View?, position: Int) {
        if (ClickGuard.isFastClick()) {
            return
        }

        // A position that no longer maps to an item ends the click with no navigation and no
        // tracking.
        val entity = adapter?.getItem(position) ?: return

        if (view != null && view.id == R.id.rl_anthor_info) {
            openAuthorPage(position)
            ShortVideoTracker.trackContentIds(entity.agentId, entity.id, mOpFrom, "Content_Live_List_Introduce")
        } else if ((view != null && view.id == R.id.tv_live_desc) ||
            (view != null && view.id == R.id.iv_live)
        ) {
            openLiveRoute(position)
            ShortVideoTracker.trackContentIds(entity.agentId, entity.id, mOpFrom, "Content_Live_List_Card")
        } else if (view != null && view.id == R.id.tv_subscribe) {
            // The subscribe request is sent only when ShortVideoRouter.openVideo returns true for
            // this entity's awakeInfo.
            if (ShortVideoRouter.openVideo(this, 910, entity.awakeInfo)) {
                subscribeLiveReminder(position)
            }
        }

        // Runs for every child click that gets past the guards, including views that match none of
        // the branches above.
        trackItemClick(entity)
    }

    private fun openGlobalSearch() {
        ARouter.getInstance().build("/usercenter/globalSearch")
                .withString("defaultSearchWord", "")
                .withString("searchFrom", "studio")
                .withString("op_from", mOpFrom)
                .navigation()
    }

    /**
     * With no network, nothing is requested. On an empty list, the first attempt shows the
     * no-network page and later attempts only toast. On a non-empty list, the user gets a
     * load-failed toast and the list is kept.
     */
    private fun loadData(isLoadMore: Boolean, showLoading: Boolean) {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            // This is false when adapter is null, so a missing adapter takes the non-empty toast
            // branch.
            if (adapter?.getData()?.isEmpty() == true) {
                refreshLayout.finishRefresh()
                refreshLayout.finishLoadMore()
                val errorView: NewPageNullOrErrorView = findViewById(R.id.exceptionView)
                if (errorView.visibility != View.VISIBLE) {
                    errorView.visibility = View.VISIBLE
                    NewPageNullOrErrorView.showNoNet(errorView, getString(R.string.shortvideo_network_unavailable))
                    return
                }
                ToastUtil2.getInstance().show(getString(R.string.shortvideo_network_error_tip))
                return
            }
            ToastUtil2.getInstance().show(R.string.shortvideo_load_data_failed)
            refreshLayout.finishRefresh()
            refreshLayout.finishLoadMore()
            return
        }

        if (showLoading) {
            showLoadingView()
        }
        // Refresh always asks for page 1, and load-more asks for the page after those shown; for
        // example, with pageIndex 2 it asks for page 3, with a page size of 10.
        val nextPage = if (isLoadMore) pageIndex + 1 else 1
        mPresenter?.loadTrailerList(nextPage, 10, mOpFrom, isLoadMore)
    }

    override fun onLoadLiveTrailerListSuccess(isLoadMore: Boolean, liveList: LiveTrailerList?) {
        if (isLoadMore) {
            refreshLayout.finishLoadMore()
            appendTrailerList(liveList)
        } else {
            // pageIndex is reset here, and refreshTrailerList raises it to 1 only if the page has
            // items, so an empty refresh leaves it at 0.
            pageIndex = 0
            refreshLayout.finishRefresh()
            refreshTrailerList(liveList)
        }
    }

    override fun onLoadLiveTrailerListFailed(errorMsg: String?) {
        refreshLayout.finishLoadMore()
        refreshLayout.finishRefresh()
        val msg = if (TextUtils.isEmpty(errorMsg)) {
            resources.getString(R.string.shortvideo_load_data_failed)
        } else {
            errorMsg
        }
        ToastUtil2.getInstance().show(msg)
        // The error page replaces the list only when nothing is shown; otherwise the existing rows
        // stay and only the toast appears.
        val adapterData = this.adapter?.getData() ?: return
        if (adapterData.isEmpty()) {
            showEmptyOrError(false)
        }
    }

    private fun appendTrailerList(list: LiveTrailerList?) {
        // An empty or missing page ends paging without touching pageIndex, so the next load-more
        // would ask for the same page.
        if (adapter == null || list == null || list.liveTrailerList.isNullOrEmpty()) {
            refreshLayout.finishLoadMoreWithNoMoreData()
            return
        }

        adapter?.addData(list.liveTrailerList!!)

        // A short page is treated as the last one; for example, 7 items append normally and then
        // stop load-more.
        if (list.liveTrailerList!!.size < 10) {
            refreshLayout.finishLoadMoreWithNoMoreData()
        }

        // Counted only after data was actually appended, so the next load-more asks for the
        // following page.
        pageIndex++
    }

    override fun onSubscribeLiveReminderSuccess(pos: Int?) {
        pos?.let { p ->
            val entity = adapter?.getItem(p)
            // Toggles the subscribe state: 0 -> 1, 1 -> 0
            val curIsSubscribe = (entity!!.isSubscribe + 1) % 2
            val entityId = entity.id
            // The new state and item id travel as a PairEvent; onEventMainThread applies it by
            // finding the row with that id.
            EventBusUtil.post(PairEvent(curIsSubscribe, entityId))

            // The toast appears only when subscribing, never when unsubscribing.
            if (curIsSubscribe == 1) {
                ToastUtil2.getInstance().show(getString(R.string.shortvideo_subscribe_success))
            }

            AnalyticsHelper.track(
                "content_click", ShortVideoTracker.buildLiveSubscribeTrack(
                    this,
                    entity, getString(R.string.shortvideo_live_list_trailer)
                )
            )
        }
    }

    override fun onSubscribeLiveReminderFailed(errorMsg: String?) {
        ToastUtil2.getInstance().show(errorMsg)
    }

    override fun onEventMainThread(event: Any?) {
        super.onEventMainThread(event)
        when (event) {
            is PayloadEvent -> {
                // A PayloadEvent triggers the refresh listener, which reloads page 1 without the
                // loading view.
                this.refreshLayout.autoRefresh()
            }
            is PairEvent -> {
                // Linear search by id. If nothing matches, index ends equal to the list size; for
                // example, 3 rows with no match give index 3, and the check below skips the
                // update.
                var index = 0
                for (item in adapter?.getData()!!) {
                    if (item.id == event.second) {
                        break
                    }
                    index++
                }

                if (index < adapter?.getData()!!.size) {
                    adapter?.getData()!![index].isSubscribe = event.first
                    // Passing a payload makes RecyclerView rebind this row with the payload rather
                    // than a full rebind.
                    adapter?.notifyItemChanged(index, PAYLOAD_UPDATE_SUBSCRIBE)
                }
            }
        }
    }

    private fun refreshTrailerList(list: LiveTrailerList?) {
        // An empty first page shows the empty-state page instead of the list.
        if (adapter == null || list == null || list.liveTrailerList.isNullOrEmpty()) {
            showEmptyOrError(true)
            return
        }
        adapter?.setData(list.liveTrailerList!!)
        pageIndex++

        scheduleExposureReport()

        val errorView: NewPageNullOrErrorView = findViewById(R.id.exceptionView)
        errorView.visibility = View.GONE

    }

    /**
     * isEmpty true shows the no-content page, and false shows the data-error page; either way the
     * view is made visible.
     */
    private fun showEmptyOrError(isEmpty: Boolean) {
        val errorView: NewPageNullOrErrorView = findViewById(R.id.exceptionView)
        errorView.visibility = View.VISIBLE
        if (isEmpty) {
            NewPageNullOrErrorView.showEmpty(errorView, getString(R.string.shortvideo_home_live_empty), R.drawable.shortvideo_empty_content)
        } else {
            NewPageNullOrErrorView.showError(errorView, getString(R.string.error_net_work_data), R.mipmap.icon_page_error)
        }
    }

    private fun trackItemClick(entity: LiveItemEntity) {
        val properties = SensorsPropertiesBuilder().apply {
            putInt("author_id", entity.agentId)
            putInt("live_id", entity.id)
            putString("live_name", entity.title)
            // An item without an agent is reported with an empty author name.
            putString("author_name", if (entity.agent != null) entity.agent?.nick else "")
            putString("live_status", VideoTextUtils.statusLabel(entity.liveStatus))
            putString("source_entry", mOpFrom)
        }
        AnalyticsHelper.track("content_toutiaolive_single_click", properties)
    }

    private fun openAuthorPage(position: Int) {
        val entity = adapter?.getItem(position)
        if (entity != null && !TextUtils.isEmpty(entity.agentId.toString())) {
            ARouter.getInstance()
                .build("/video/shortVideoHomePage")
                .withInt("agentId", entity.agentId)
                .withString("op_from", mOpFrom)
                .withInt("homeTabType", 8)
                .navigation()
        }
    }

    private fun openLiveRoute(position: Int) {
        val entity = adapter?.getItem(position)
        // Items with an empty liveRouter are ignored; otherwise the string is parsed as a Uri and
        // opened through the AppProvider service, and the click is then tracked.
        if (entity != null && !TextUtils.isEmpty(entity.liveRouter)) {
            ARouter.getInstance().navigation(AppProvider::class.java).openUri(Uri.parse(entity.liveRouter))

            AnalyticsHelper.track(
                "content_click", ShortVideoTracker.buildLiveItemTrack(
                    this,
                    entity, getString(R.string.shortvideo_live_list_trailer)
                )
            )
        }
    }

    private fun subscribeLiveReminder(position: Int) {
        val userPhone = AppPrefs.getCurrentUserPhone()
        val id = adapter?.getItem(position)?.id
        // "2" is sent for an item that is already subscribed and "1" otherwise; position goes
        // along so the success callback can find the row.
        val type = if (adapter?.getItem(position)!!.isSubscribe()) "2" else "1"
        mPresenter?.subscribeLiveReminder(userPhone, position, id.toString(), type)
    }

    override fun onResume() {
        super.onResume()
        // Both page-view events fire on every resume, not only on first display.
        ShortVideoTracker.trackContentPair(
            getString(R.string.shortvideo_title_live), mOpFrom, "Content_Live_List_Tab"
        )

        AnalyticsHelper.track("content_toutiaolive_list",
            SensorsPropertiesBuilder().apply {
                putString("source_entry", mOpFrom)
                putString("page_name", getString(R.string.shortvideo_title_live_list))
            })
    }

    override fun onDestroy() {
        super.onDestroy()
        releaseHandler()
    }

    /**
     * Clears every pending callback, including a queued exposure report, so none runs after the
     * activity is destroyed.
     */
    private fun releaseHandler() {
        handler?.also {
            it.removeCallbacksAndMessages(null)
            handler = null
        }
    }

    private fun scheduleExposureReport() {
        // Each call replaces the pending report with one 3 seconds later. Once releaseHandler has
        // run, handler is null and this does nothing.
        handler?.removeCallbacks(exposureRunnable)
        handler?.postDelayed(exposureRunnable, exposureDelayMs)
    }

    private fun reportExposure() {
        val visiblePositions = getVisibleItemPositions()
        val data = adapter?.getData()
        // data is read before this check, but only dereferenced inside the loop.
        if (visiblePositions.isEmpty()) {
            return
        }
        visiblePositions.forEach { position ->
            if (position >= 0 && position < data!!.size) {
                AnalyticsHelper.track(
                    "content_exposure", ShortVideoTracker.buildLiveItemTrack(
                        this,
                        data[position], getString(R.string.shortvideo_live_list_trailer)
                    )
                )
            }
        }
    }

    /**
     * Returns every position from the first to the last visible item, in ascending order.
     */
    private fun getVisibleItemPositions(): Set<Int> {
        val positions = TreeSet<Int>()
        val lm = layoutManager ?: return positions
        val first = lm.findFirstVisibleItemPosition()
        val last = lm.findLastVisibleItemPosition()
        // When nothing is laid out, LinearLayoutManager returns NO_POSITION (-1) for both ends,
        // giving the set {-1}, which reportExposure then skips.
        if (first > last) {
            return positions
        }
        for (position in first..last) {
            positions.add(position)
        }
        return positions
    }

    companion object {
        /**
         * Payload passed with notifyItemChanged when only a row's subscribe state changed.
         */
        const val PAYLOAD_UPDATE_SUBSCRIBE = 1
    }
}
