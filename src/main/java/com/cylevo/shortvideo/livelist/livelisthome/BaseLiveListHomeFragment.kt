/*
 * Loads and shows a live-list home page: the subclass supplies the request through
 * requestHomeData, dispatchVisibility checks the network and hands that Flowable to the
 * presenter's subscribeTopList, and the presenter answers through showLiveList or showError. A
 * successful result is kept in homeList, flattened by buildSections into typed rows for the
 * adapter, and exposure tracking on the recycler view starts once rows exist and the page is
 * visible. Setup runs from initTitle in a fixed order: error view, refresh layout, then
 * resumeVisibleChild, which builds the recycler view and adapter. Follow and subscribe events from
 * the event bus are passed to the adapter, and getCachedView keeps views found by id until
 * onDestroyView.
 */
package com.cylevo.shortvideo.livelist.livelisthome

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.health.sp.AppPrefs
import com.pa.health.lib.common.bean.TopResponse
import com.pa.health.lib.common.event.PairEvent
import com.pa.health.lib.common.event.ProgressCounter
import com.cylevo.app.BaseApplication
import com.cylevo.lib.R
import com.cylevo.shortvideo.bean.livelist.LiveHomeList
import com.cylevo.shortvideo.bean.livelist.LiveListHomeBean
import com.cylevo.shortvideo.bean.livelist.SectionHeaderBean
import com.cylevo.shortvideo.list.LazyLoadBaseFragment
import com.cylevo.shortvideo.livelist.livelisthome.adapter.LiveListHomeAdapter
import com.cylevo.shortvideo.livelist.livelisthome.LiveListHomeContract.LiveListHomePresenter
import com.cylevo.shortvideo.livelist.livelisthome.LiveListHomeContract.LiveListHomeView
import com.cylevo.shortvideo.livelist.livelisthome.exposure.LiveHomeDataListener
import com.cylevo.shortvideo.livelist.livelisthome.exposure.LiveListActionListener
import com.cylevo.shortvideo.livelist.livelisthome.view.LiveListExposureRecyclerView
import com.cylevo.shortvideo.util.VideoTextUtils
import com.cylevo.util.EventBusUtil
import com.cylevo.util.NetworkUtils
import com.cylevo.util.ToastUtil2
import com.cylevo.view.NewPageNullOrErrorView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.ixreza.agent.android.harvest.crash.CrashTrail
import io.reactivex.Flowable

/**
 * 直播列表首页基类
 */
abstract class BaseLiveListHomeFragment<T> :
    LazyLoadBaseFragment<LiveListHomePresenter<T>>(),
    LiveListHomeView, LiveListActionListener, LiveHomeDataListener {

    /**
     * Read from the "op_from" argument; it is passed to every home-data request, to the page-view
     * report and to the adapter's pageTag.
     */
    private var opFrom: String? = null

    /**
     * The last non-null result; while it is null nothing has loaded, so errors use the full-page
     * error view instead of only a toast.
     */
    private var homeList: LiveHomeList? = null

    protected var adapter: LiveListHomeAdapter? = null
        private set
    var recyclerView: LiveListExposureRecyclerView? = null
        private set
    private var refreshLayout: SmartRefreshLayout? = null
    var dividerView: View? = null
        private set

    /**
     * Rebuilt from scratch for every result, so rows from an earlier response never remain.
     */
    private val items = mutableListOf<LiveListHomeBean>()


    /**
     * Called on each load and refresh, so it must return a new request every time.
     */
    abstract fun requestHomeData(opFrom: String?): Flowable<TopResponse<T>>

    override fun getLayoutId(): Int {
        return R.layout.fragment_live_list_home
    }

    override fun createPresenter(): LiveListHomePresenter<T> {
        return LiveListHomePresenterImpl(this)
    }

    override fun initView() {
        super.initView()
        if (arguments != null) {
            // The "" default applies only when the key is missing; with no arguments at all opFrom
            // stays null.
            opFrom = arguments?.getString("op_from", "")
        }
    }

    override fun onFirstUserVisible() {
        super.onFirstUserVisible()
        // The first time the page is shown it loads with the loading view.
        dispatchVisibility(true)
    }

    override fun onUserVisible() {
        super.onUserVisible()
        // Exposure restarts only when the page is visible and the list is not empty; a null
        // adapter also passes the check.
        if ((null == adapter || adapter!!.getItemCount() != 0) && isVisibleToUser) {
            checkExposure()
        }
    }

    override fun initTitle() {
        super.initTitle()
        initErrorView()
        initRefreshLayout()
        // Runs last, after the error view and refresh layout are wired.
        resumeVisibleChild()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val params = VideoTextUtils.buildParams(opFrom)
        presenter.reportEvent("content_live_new_page", params)
    }

    override fun onPause() {
        super.onPause()
        // Exposure stops here; onUserVisible or a new result starts it again.
        recyclerView?.stopExposure()
    }

    private fun initErrorView() {
        val errorView = getCachedView(R.id.errorBody) as NewPageNullOrErrorView?
        errorView?.setReloadClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                CrashTrail.getInstance().onClickEventEnter(v, BaseLiveListHomeFragment::class.java)
                // Retry from the error view shows the loading view, unlike pull-to-refresh.
                dispatchVisibility(true)
            }
        })
    }

    protected open fun resumeVisibleChild() {
        recyclerView = rootView.findViewById(R.id.recyclerView)
        dividerView = rootView.findViewById(R.id.divider_view)
        // With no activity the adapter stays null and every later adapter?. call does nothing.
        adapter = activity?.let { LiveListHomeAdapter(it) }
        adapter?.presenter = this
        adapter?.pageTag = opFrom

        adapter?.bindToRecyclerView(recyclerView)
        val mLayoutManager = LinearLayoutManager(context)
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL)
        recyclerView?.setLayoutManager(mLayoutManager)
        recyclerView?.setHasFixedSize(true)
        recyclerView?.setNestedScrollingEnabled(false)
        recyclerView?.setItemViewCacheSize(200)
        // Holds every dataType that buildSections assigns (1, 2, 3, 4, 5), so rows of all section
        // kinds are tracked.
        val exposureTypes = mutableListOf(1, 5, 4, 3, 2)
        recyclerView?.let { it.setExposureItemTypes(exposureTypes) }
    }

    private fun initRefreshLayout() {
        val mSmartRefresh = rootView.findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)
        refreshLayout = mSmartRefresh
        refreshLayout?.setEnableRefresh(true)
        // Only pull-to-refresh is enabled; the page has no load-more paging.
        refreshLayout?.setEnableLoadMore(false)
        refreshLayout?.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Passes false because the refresh header already shows progress.
                dispatchVisibility(false)
            }
        })
    }

    /**
     * When offline with nothing loaded, the first attempt shows the no-network page and a retry
     * while that page is visible shows a toast; with data already loaded it shows a toast and
     * keeps the list. Each offline branch finishes the refresh so the header stops. When online it
     * optionally shows the loading view and subscribes to a new request.
     */
    private fun dispatchVisibility(needLoading: Boolean) {
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            if (homeList == null) {
                refreshLayout?.finishRefresh()
                val errorView = getCachedView(R.id.errorBody) as NewPageNullOrErrorView?
                if (errorView?.getVisibility() == View.VISIBLE) {
                    ToastUtil2.getInstance().showToast(
                        BaseApplication.getInstance().getString(R.string.shortvideo_network_error_tip)
                    )
                } else {
                    errorView?.setVisibility(View.VISIBLE)
                    NewPageNullOrErrorView.showNoNet(
                        errorView,
                        getString(R.string.shortvideo_network_unavailable)
                    )
                }
            } else {
                ToastUtil2.getInstance().showToast(R.string.shortvideo_load_data_failed)
                refreshLayout?.finishRefresh()
            }
            return
        }
        if (needLoading) {
            showLoadingView()
        }
        presenter?.subscribeTopList(requestHomeData(opFrom))
    }

    /**
     * Covers the list with the error view: true shows the empty state, false the load-error state.
     */
    private fun dispatchToChildren(isEmpty: Boolean) {
        val errorView = getCachedView(R.id.errorBody) as NewPageNullOrErrorView?
        errorView?.setVisibility(View.VISIBLE)
        if (isEmpty) {
            NewPageNullOrErrorView.showEmpty(
                errorView,
                getString(R.string.shortvideo_home_live_empty),
                R.drawable.shortvideo_empty_content
            )
        } else {
            NewPageNullOrErrorView.showError(
                errorView,
                getString(R.string.error_net_work_data),
                R.mipmap.icon_page_error
            )
        }
    }

    /**
     * A null result counts as empty; homeList and the rows keep their previous values.
     */
    override fun showLiveList(data: LiveHomeList?) {
        refreshLayout?.finishRefresh()
        if (data != null) {
            val errorView = getCachedView(R.id.errorBody) as NewPageNullOrErrorView?
            errorView?.setVisibility(View.GONE)
            homeList = data
            refreshItems()
            if ((adapter == null || adapter!!.getItemCount() != 0) && isVisibleToUser) {
                checkExposure()
            }
        } else {
            dispatchToChildren(true)
        }
    }

    /**
     * Clears the rows first because buildSections only appends.
     */
    private fun refreshItems() {
        items.clear()
        buildSections()
        // Copied into the adapter's own list, the one the exposure trackers were given.
        adapter?.replaceData(items)
    }

    /**
     * Appends sections in a fixed order (top agents, living, banner, trailer, playback), skipping
     * any list that is null or empty. Living, trailer and playback each add a header row of type 2
     * before their list row. Example: a response with only living and banner lists gives three
     * rows, typed 2, 3, 5.
     */
    private fun buildSections() {
        if (!homeList?.topAgentList.isNullOrEmpty()) {
            val topAgentBean = LiveListHomeBean()
            topAgentBean.dataType = 1
            topAgentBean.dataList = homeList?.topAgentList
            items.add(topAgentBean)
        }

        if (!homeList?.livingList.isNullOrEmpty()) {
            val livingTitleBean = SectionHeaderBean()
            livingTitleBean.title = getString(R.string.shortvideo_wonderful_live)
            // Only the living header has no route; the trailer and playback headers carry their
            // list routes.
            livingTitleBean.routerUrl = null

            val livingTitle = LiveListHomeBean()
            livingTitle.dataType = 2
            livingTitle.sectionHeaderBean = livingTitleBean

            val livingBean = LiveListHomeBean()
            livingBean.dataType = 3
            livingBean.dataList = homeList?.livingList
            items.add(livingTitle)
            items.add(livingBean)
        }

        if (!homeList?.bannerList.isNullOrEmpty()) {
            val bannerBean = LiveListHomeBean()
            bannerBean.dataType = 5
            bannerBean.dataList = homeList?.bannerList
            items.add(bannerBean)
        }

        if (!homeList?.liveTrailerList.isNullOrEmpty()) {
            val trailerTitleBean = SectionHeaderBean()
            trailerTitleBean.title = getString(R.string.shortvideo_live_trailer)
            trailerTitleBean.routerUrl = "/livelist/trailerList"

            val trailerTitle = LiveListHomeBean()
            trailerTitle.dataType = 2
            trailerTitle.sectionHeaderBean = trailerTitleBean

            val trailerList = LiveListHomeBean()
            // Trailer and playback list rows share type 4 and differ only by their data and
            // header.
            trailerList.dataType = 4
            trailerList.dataList = homeList?.liveTrailerList
            items.add(trailerTitle)
            items.add(trailerList)
        }

        if (!homeList?.livePlaybackList.isNullOrEmpty()) {
            val playbackTitleBean = SectionHeaderBean()
            playbackTitleBean.title = getString(R.string.shortvideo_live_playback)
            playbackTitleBean.routerUrl = "/livelist/playbackList"

            val playbackTitle = LiveListHomeBean()
            playbackTitle.dataType = 2
            playbackTitle.sectionHeaderBean = playbackTitleBean

            val playbackList = LiveListHomeBean()
            playbackList.dataType = 4
            playbackList.dataList = homeList?.livePlaybackList
            items.add(playbackTitle)
            items.add(playbackList)
        }
    }

    override fun showError(msg: String?) {
        refreshLayout?.finishRefresh()
        // A null or empty message falls back to the generic load-failed text.
        val toastMsg = if (TextUtils.isEmpty(msg)) this.resources.getString(R.string.shortvideo_load_data_failed) else msg
        ToastUtil2.getInstance().showToast(toastMsg)
        // Once data has loaded, a failed refresh keeps the list on screen and only shows the
        // toast.
        if (null == homeList) {
            dispatchToChildren(false)
        }
    }

    override fun onEventMainThread(event: Any?) {
        super.onEventMainThread(event)
        if (event is ProgressCounter) {
            adapter?.onFollowChanged(event)
        } else if (event is PairEvent) {
            adapter?.onSubscribeChanged(event)
        }
    }

    override fun onLoginCompleted(event: Any?) {
        super.onLoginCompleted(event)
        // autoRefresh fires the refresh listener, so a login reloads the page through
        // dispatchVisibility(false).
        refreshLayout?.autoRefresh()
    }

    override fun showActionFeedback(action: String?, status: Int, pos: Int) {
        adapter?.updateFollowIcon(pos, status, action)
    }

    override fun showActionError(msg: String?) {
        ToastUtil2.getInstance().showToast(msg)
    }

    override fun showActionResult(pos: Int?, id: String?, code: String?) {
        // Code "1" gives status 1 and a success toast; any other code, including null, gives
        // status 0 with no toast.
        val status = if (TextUtils.equals(code, "1")) {
            ToastUtil2.getInstance().showToast(getString(R.string.shortvideo_subscribe_success))
            1
        } else {
            0
        }
        // The status goes out as a PairEvent, which onEventMainThread hands to
        // adapter.onSubscribeChanged; id must be a non-null integer string or toInt throws.
        EventBusUtil.post(PairEvent(status, id?.toInt()!!))
    }

    override fun showSubmitError(msg: String?) {
        ToastUtil2.getInstance().showToast(msg)
    }

    override fun onVideoEvent(action: String, index: Int, type: Int, id: String?) {
        presenter?.performAction(action, index, id, type, activity)
    }

    override fun onPageChanged(index: Int, type: Int, fromTop: Boolean) {
        val userPhone = AppPrefs.getCurrentUserPhone()
        // Maps fromTop true to "2" and false to "1".
        val from = if (fromTop) "2" else "1"
        presenter?.submitTargetAction(userPhone, index, type.toString(), from)
    }

    /**
     * Public entry used by onUserVisible and showLiveList; does nothing for an empty list or a
     * hidden page.
     */
    fun checkExposure() {
        if ((adapter == null || adapter!!.getItemCount() != 0) && isVisibleToUser) {
            recyclerView?.startExposure()
        }
    }

    /**
     * Created on first lookup and emptied in onDestroyView.
     */
    private var viewCache: MutableMap<Int, View?>? = null

    // Looks up views by id and keeps them until the view is destroyed
    open fun getCachedView(id: Int): View? {
        if (viewCache == null) {
            viewCache = mutableMapOf()
        }
        // A cached null (id not found) is looked up again on each call.
        var view = viewCache!![id]
        if (view == null) {
            // Before the view exists or after it is destroyed this returns null and caches
            // nothing.
            val rootView = this.view ?: return null
            view = rootView.findViewById(id)
            viewCache!![id] = view
        }
        return view
    }

    open fun clearViewCache() {
        if (viewCache != null) {
            viewCache!!.clear()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears cached views so the next view never gets views from the destroyed one.
        clearViewCache()
    }

}
