/*
 * Shows one home content feed tab as a paged vertical list, with the feed chosen by the "tagKeys"
 * fragment argument. The fragment asks its presenter for pages of content and handles the replies
 * through the view callbacks: it fills the list adapter, sets the load-more footer state, and
 * shows an empty, error or no-network page when nothing loaded. Item taps are matched by view id
 * and open a link through the app router, then send a click tracking event; vote taps go back to
 * the presenter instead. A shared page counter moves forward before each load-more request and
 * moves back when that request fails. Exposure reporting starts only while the list has items and
 * the fragment is visible to the user, and stops on pause.
 */
package com.pa.health.tabsummary.flowInformation.fragment

import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.base.adapter.BaseAdapter2
import com.pa.health.R
import com.pa.health.lib.component.app.AppProvider
import com.pa.health.shortvedio.util.SensorsTracker
import com.pa.health.tabsummary.flowInformation.RecyclerViewProvider
import com.pa.health.tabsummary.flowInformation.adapter.FlowInfoAdapter
import com.pa.health.tabsummary.flowInformation.adapter.LoadMoreWrapperAdapter
import com.pa.health.tabsummary.flowInformation.bean.TopicOptionBean
import com.pa.health.tabsummary.flowInformation.bean.TopicResultBean
import com.pa.health.tabsummary.flowInformation.model.FlowInfoContract
import com.pa.health.tabsummary.flowInformation.model.FlowInfoPresentImpl
import com.pa.health.view.DividerItemDecoration
import com.cylevo.app.BaseApplication
import com.cylevo.shortvideo.bean.flowinfo.ContentFlowInfoEntity
import com.cylevo.shortvideo.bean.flowinfo.ContentFlowInfoListBean
import com.cylevo.shortvideo.bean.flowinfo.TrackInfo
import com.cylevo.shortvideo.helper.ShortVideoTracker
import com.cylevo.shortvideo.list.LazyLoadBaseFragment
import com.cylevo.shortvideo.livelist.livelisthome.exposure.ContentExposureReporter
import com.cylevo.shortvideo.livelist.livelisthome.view.LiveListExposureRecyclerView
import com.cylevo.shortvideo.util.ShortVideoRouter
import com.cylevo.util.ClickGuard
import com.cylevo.util.DensityUtil
import com.cylevo.util.NetworkUtils
import com.cylevo.util.ToastUtil2
import com.cylevo.view.NewPageNullOrErrorView
import com.cylevo.view.TemplateNestedRecyclerView
import com.ixreza.agent.android.harvest.crash.CrashTrail

/**
 * 首页-信息流，推荐&视频
 */
class ContentRecommendFragment :
    LazyLoadBaseFragment<FlowInfoContract.FlowInfoPresenter>(),
    BaseAdapter2.OnItemChildClickListener,
    FlowInfoAdapter.ActionListener, RecyclerViewProvider,
    FlowInfoContract.FlowInfoView,
    TemplateNestedRecyclerView.NestedRecyclerChild {

    /**
     * Inner content adapter that holds the feed items; the load-more wrapper, not this adapter, is
     * set on the RecyclerView.
     */
    private var contentAdapter: FlowInfoAdapter? = null
    /**
     * Wraps contentAdapter to add the load-more footer and its pull-to-load, loading, failed and
     * no-more states.
     */
    private var footerAdapter: LoadMoreWrapperAdapter? = null

    private var exceptionView: NewPageNullOrErrorView? = null//加载异常

    private var recyclerView: LiveListExposureRecyclerView? = null

    /**
     * Feed key read from the arguments in initTitle; it goes with every list request and decides
     * the floor name in click tracking.
     */
    private var tagKey: String? = null

    private var tabChangeListener: TabChangeListener? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The root view is kept across view recreation, so an existing one is returned instead of
        // being inflated again; onDestroyView detaches it from its old parent first.
        if (rootView == null) {
            return super.onCreateView(inflater, container, savedInstanceState)
        }
        return rootView
    }

    override fun createPresenter() = FlowInfoPresentImpl(this)
    override fun getLayoutId(): Int {
        return R.layout.fragment_content_flowinfo_recommend_layout
    }

    private var pageNum = START_PAGE
    override fun initView() {
        super.initView()
        // Resets paging to the first page whenever the view is initialised again.
        pageNum = START_PAGE
    }

    override fun initTitle() {
        super.initTitle()
        arguments?.let {
            // Falls back to an empty key when the argument is absent; this must run before
            // initRecyclerView so the exposure reporter gets the key.
            tagKey = it.getString("tagKeys", "")
        }
        // The null checks stop the list and the placeholder view from being set up twice when the
        // kept root view is reused.
        if (recyclerView == null)
                initRecyclerView()
        if (exceptionView == null)
            initExceptionView()
    }

    private fun initRecyclerView() {
        recyclerView = rootView.findViewById(R.id.rvRecommendList)
        val linearLayoutManager = LinearLayoutManager(context)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        recyclerView?.setLayoutManager(linearLayoutManager)
        contentAdapter = FlowInfoAdapter(null, activity)
        contentAdapter?.setOnItemChildClickListener(this)
        contentAdapter?.setListener(this)
        recyclerView?.addItemDecoration(
            DividerItemDecoration(context, 0,
                R.drawable.recycler_view_divider_line
            )
        )
        recyclerView?.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                // Offsets use layout positions counted over the wrapper adapter, e.g. with a count
                // of 5, position 0 gets no space, positions 1 to 3 get 15dp on top, and position 4
                // gets 15dp on top and 25dp at the bottom.
                val itemPosition = parent.getChildLayoutPosition(view)
                val count = state.getItemCount()
                when (itemPosition) {
                    // When the count is 1, the only item matches this branch first, so it gets no
                    // offset at all.
                    0 -> {
                        outRect.set(0, 0, 0, 0)
                    }
                    (count -1) -> {
                        outRect.set(0, DensityUtil.dp2px(context, 15), 0, DensityUtil.dp2px(context, 25))
                    }
                    else -> {
                        outRect.set(0,
                                DensityUtil.dp2px(context, 15),
                                0, 0)
                    }
                }
            }

        })

        footerAdapter = LoadMoreWrapperAdapter(contentAdapter)
        footerAdapter?.addHeaderFactory(FooterViewFactory)
        // Reaching the footer starts a load-more request, which moves the page counter forward.
        footerAdapter?.setLoadMoreListener {
            // 上拉刷新，加载下一页数据
            dispatchVisibility(true)
        }
        recyclerView?.setAdapter(footerAdapter)
        // The reporter is handed the adapter's data list and the feed key, and it reports items
        // while exposure is started.
        recyclerView?.setExposureItemListener(
            ContentExposureReporter(
                context,
                contentAdapter?.getData(),
                tagKey
            )
        )
    }

    //exception view，占位图部分
    private fun initExceptionView() {
        exceptionView = rootView.findViewById(R.id.exceptionView)
        // Retry from the placeholder reloads from the current page, not as a load-more.
        exceptionView?.setReloadClickListener { v ->
            CrashTrail.getInstance().onClickEventEnter(v, ContentRecommendFragment::class.java)
                dispatchVisibility(false)
        }
    }

    override fun onFirstUserVisible() {
        super.onFirstUserVisible()
        // The first time the tab becomes visible it makes the initial request, with isLoadMore
        // false so the page counter stays put.
        dispatchVisibility(false)
    }

    override fun onUserVisible() {
        super.onUserVisible()
        // Coming back into view restarts exposure, which onPause stopped.
        if (contentAdapter?.itemCount != 0 && isVisibleToUser)
            exposeIfVisible()
    }

    private fun dispatchVisibility(isLoadMore: Boolean) {
        //网络异常
        if (!NetworkUtils.isNetworkAvailable(BaseApplication.getInstance())) {
            contentAdapter?.let {
                if (it.getData().isEmpty()) {
                    if (null != exceptionView && exceptionView?.visibility == View.VISIBLE) {
                        ToastUtil2.getInstance().showToast(BaseApplication.getInstance().getString(R.string.shortvideo_network_error_tip))
                    } else {
                        exceptionView?.visibility = View.VISIBLE
                        NewPageNullOrErrorView.showNoNet(exceptionView,
                            getString(R.string.shortvideo_network_unavailable)
                        )
                    }
                } else {
                    ToastUtil2.getInstance().showToast(R.string.shortvideo_load_data_failed)
                }
            } ?: ToastUtil2.getInstance().showToast(R.string.shortvideo_load_data_failed)
        }
        dispatchToChildren(isLoadMore)
    }

    private fun dispatchToChildren(isLoadMore: Boolean) {
        if (isLoadMore) {
            // The counter moves before the request, e.g. from 2 to 3; showContentError moves it
            // back if page 3 fails, so a retry asks for page 3 again.
            pageNum += PAGE_NUM
            footerAdapter?.showLoading()
        }
        // Requests PAGE_SIZE items for the current page with an empty second filter and the
        // "homefeeds" source; context must be attached here or the !! throws.
        presenter.loadContentList(context!!, isLoadMore, tagKey, "", pageNum, PAGE_SIZE, "homefeeds")
    }

    override fun onItemChildClick(
        adapter: BaseAdapter2<*, *>?,
        view: View?,
        position: Int
    ) {
        // Taps repeated too quickly are dropped before any item lookup.
        if (ClickGuard.isFastClick()) {
            return
        }
        // Stops when the adapter has no item at the tapped position.
        val contentFlowInfo = contentAdapter?.getItem(position) ?: return
        if (view?.id == R.id.rlArticleRootTwo ||
            view?.id == R.id.rlArticleRootThree ||
            view?.id == R.id.llLiveRoot ||
            view?.id == R.id.iv_project_pic ||
            view?.id == R.id.rlVideoRoot
        ) {
            jumpAndTrack(contentFlowInfo.contentData?.linkUrl,
                    contentFlowInfo.trackInfo)
        } else if (view?.id == R.id.rlArticleRootOne) {
            // Items flagged isForceLogin == 1 go through ShortVideoRouter.openVideo first, and the
            // link opens only when that call returns true.
            if (contentFlowInfo.contentData != null
                && contentFlowInfo.contentData?.isForceLogin == 1
            ) {
                if (ShortVideoRouter.openVideo(
                        activity,
                        912,
                        contentFlowInfo.contentData?.awakeInfo
                    )
                ) {
                    jumpAndTrack(contentFlowInfo.contentData?.linkUrl,
                        contentFlowInfo.trackInfo)
                }
            } else {
                jumpAndTrack(contentFlowInfo.contentData?.linkUrl,
                    contentFlowInfo.trackInfo)
            }
        } else if (view?.id == R.id.ll_topic_root) {
            /**
             * 话题点击跳转
             */
            clickPosition = position
            jumpAndTrack(contentFlowInfo.contentData?.topic?.linkUrl,
                contentFlowInfo.trackInfo)
        } else if (view?.id == R.id.tv_vote_desc_left) {
            /**
             * 话题投票
             */
            voteTopic(contentFlowInfo, position, true)
        } else if (view?.id == R.id.tv_vote_desc_right) {
            /**
             * 话题投票
             */
            voteTopic(contentFlowInfo, position, false)
        } else if (view?.id == R.id.ll_topic_root_done) {
            /**
             * 投票结果
             */
            jumpAndTrack(contentFlowInfo.contentData?.topic?.linkUrl,
                contentFlowInfo.trackInfo)
        } else if (view?.id == R.id.tv_vote_link){
            jumpAndTrack(contentFlowInfo.contentData?.topicListUrl,
                contentFlowInfo.trackInfo)
        }
    }

    private fun jumpAndTrack(adShowLink: String?, trackInfo: TrackInfo?) {
        // Empty or null links open nothing and send no tracking event.
        if (TextUtils.isEmpty(adShowLink)) return
        ARouter.getInstance()
            .navigation(AppProvider::class.java)
            .openUri(Uri.parse(adShowLink))
        //添加埋点
        trackInfo?.let {
            // Changes the passed TrackInfo itself, setting the page name and, for the two known
            // feed keys only, the floor name; any other key leaves floorName as it was.
            it.currentPageName = context?.getString(R.string.shortvideo_home_tab)
            if (TextUtils.equals(tagKey, TAG_KEY_RECOMMEND)) {
                it.floorName = context?.getString(R.string.shortvideo_tab_recommend)
            } else if (TextUtils.equals(tagKey, TAG_KEY_VIDEO)) {
                it.floorName = context?.getString(R.string.shortvideo_tab_old_video)
            }

            SensorsTracker.trackEventWithProps(
                "content_click",
                ShortVideoTracker.buildTrack(context, it)
            )
        }
    }

    private fun voteTopic(
        contentFlowInfo: ContentFlowInfoListBean.ContentFlowInfo,
        position: Int,
        isLeft: Boolean,
    ) {
        val topicId = contentFlowInfo.contentData?.topic?.topicId
        // The left vote button maps to the first entry of voteDetailList and the right button to
        // the second.
        val optionId = if (isLeft) contentFlowInfo.contentData?.voteDetailList?.get(0)?.detailId else contentFlowInfo.contentData?.voteDetailList?.get(1)?.detailId
        //调接口
        submitVote(topicId, optionId, position)
    }

    /**
     * 提交投票选项
     */
    private fun submitVote(topicId: String?,
                           optionId: String?,
                           position: Int) {
        // A missing topic or option id drops the vote with no message, so the checks make the !!
        // below hold.
        if (TextUtils.isEmpty(topicId)
            || TextUtils.isEmpty(optionId)
        ) return
        presenter.loadTopicDetail(topicId!!, optionId!!, "homefeeds", position, context!!)
    }

    override fun showContentError(isLoadMore: Boolean, msg: String?) {
        // Undoes the step made in dispatchToChildren, so the failed page is asked for again next
        // time.
        if (isLoadMore) pageNum -= PAGE_NUM
        if (!TextUtils.isEmpty(msg))
            ToastUtil2.getInstance().showToast(msg)
        // The footer shows the failed state whatever the load type; the error page shows only when
        // the list is still empty.
        footerAdapter?.setLoadState(footerAdapter?.STATE_LOAD_FAIL!!)
        contentAdapter?.let {
            if (it.getData().isEmpty()) {
                showEmptyState(false)
            }
        }
    }

    override fun showContentList(
        isRefresh: Boolean,
        contentList: ContentFlowInfoListBean?
    ) {
        // A refresh result goes to refreshContent, which adds to the list, and any other result
        // goes to appendContent, which replaces the list.
        if (isRefresh) {
            refreshContent(contentList)
        } else {
            appendContent(contentList)
        }
        // Exposure starts only when the list has items and the fragment is visible.
        if (contentAdapter?.getItemCount() == 0 || !isVisibleToUser()) return
        exposeIfVisible()
    }

    override fun showTopicDetail(
        resultBean: TopicResultBean,
        position: Int,
    ) {
        /**
         * 处理数据，刷新adapter对应的数据
         */
        contentAdapter?.addItem(cbuildTopicItem(resultBean), position)
    }

    override fun showTopicError() {
        //投票失败
        ToastUtil2.getInstance().showToast(R.string.content_vote_result_fail)
    }

    private var clickPosition = -1
    /**
     * EventBus接收投票事件
     */
    override fun onEventMainThread(event: Any?) {
        super.onEventMainThread(event)
        if (event is TopicOptionBean) {
            // Votes coming from the event bus reuse the position saved by the last topic tap, and
            // stay -1 if no topic was tapped.
            submitVote(event.optionId, event.optionText, clickPosition)
        }
    }

    private fun refreshContent(contentList: ContentFlowInfoListBean?) {
        val adapter = this.contentAdapter
        val detailsList = contentList?.contentList
        val loadMoreWrapperAdapter = this.footerAdapter
        // A page with items keeps the footer in pull-to-load; a null or empty page switches it to
        // no more.
        if (adapter != null && detailsList?.isNullOrEmpty() == false) {
            // Called with isLoadMore = true (see dispatchToChildren): the next page is added.
            adapter.addData(detailsList)
            loadMoreWrapperAdapter?.setLoadState(loadMoreWrapperAdapter?.STATE_PULL_TO_LOAD!!)
        } else {
            loadMoreWrapperAdapter?.setLoadState(loadMoreWrapperAdapter?.STATE_NO_MORE!!)
        }
        // Refreshes the wrapper so the new items and the footer state are redrawn together.
        loadMoreWrapperAdapter?.notifyDataSetChanged()
    }

    private fun appendContent(contentList: ContentFlowInfoListBean?) {
        val adapter = this.contentAdapter
        val detailsList = contentList?.contentList
        if (adapter != null && detailsList?.isNullOrEmpty() == false) {
            // Called for the first page (isLoadMore = false): it replaces what the list held.
            adapter.replaceData(detailsList)
            // Hides any empty, error or no-network page left by an earlier attempt.
            exceptionView?.visibility = View.GONE
            val loadMoreWrapperAdapter = this.footerAdapter
            // A short page ends paging, e.g. 7 items out of 10 sets no more, while a full 10 keeps
            // pull-to-load on.
            if (detailsList.size < PAGE_SIZE) {
                // 暂无更多
                loadMoreWrapperAdapter?.setLoadState(loadMoreWrapperAdapter?.STATE_NO_MORE!!)
            } else {
                loadMoreWrapperAdapter?.setLoadState(loadMoreWrapperAdapter?.STATE_PULL_TO_LOAD!!)
            }
            exposeIfVisible()
        } else {
            // 空页面展示
            showEmptyState(true)
            footerAdapter?.setLoadState(footerAdapter!!.STATE_NO_MORE)
        }
    }

    private fun showEmptyState(showEmpty: Boolean) {
        // Used both for an empty first page (true) and for a load error on an empty list (false).
        exceptionView?.visibility = View.VISIBLE
        if (showEmpty) {
            NewPageNullOrErrorView.showEmpty(exceptionView,
                getString(R.string.content_data_empty),
                R.drawable.shortvideo_empty_content)
        } else {
            // 网络错误页面
            NewPageNullOrErrorView.showError(exceptionView,
                getString(R.string.error_net_work_data),
                R.mipmap.icon_page_error)
        }
    }

    override fun onPause() {
        super.onPause()
        // Stops exposure reporting while paused; onUserVisible or a new list result starts it
        // again.
        recyclerView?.stopExposure()
    }

    companion object {

        /**
         * Page numbers start at 1.
         */
        private const val START_PAGE = 1
        /**
         * Step added to the page counter for each load-more and taken off again when that load
         * fails.
         */
        private const val PAGE_NUM = 1
        /**
         * Items asked for per page, and the size below which a first page is treated as the last
         * one.
         */
        private const val PAGE_SIZE = 10

        private object FooterViewFactory : LoadMoreWrapperAdapter.HeaderViewFactory {

            override fun createView(parent: ViewGroup?): View {
                // Inflated without attaching to the parent, so the wrapper adapter can place the
                // footer itself.
                return LayoutInflater.from(parent?.getContext())
                    .inflate(R.layout.content_tab_load_more_footer, parent, false)
            }
        }

        const val TAG_KEY_RECOMMEND = "home-content-tag-recommend"
        const val TAG_KEY_VIDEO = "home-content-tag-video"
    }

    override fun onVisibilityChanged(isVisible: Boolean) {
        // 不可见时滚动回顶部
        if (recyclerView != null && !isVisible) {
            // Posted so the scroll to the top runs on a later pass of the list's message queue,
            // not inside the visibility callback.
            recyclerView?.post {
                recyclerView!!.scrollToPosition(0)
            }
        }
    }

    override fun getRecyclerView(): RecyclerView {
        // Throws if called before initTitle has created the list.
        return recyclerView!!
    }

    private fun cbuildTopicItem(
        topicResultBean: TopicResultBean,
    ): ContentFlowInfoListBean.ContentFlowInfo {
        // The new item holds only the topic, its vote options and the topic list link taken from
        // the vote result, with contentStyle set to 9.
        val contentFlowInfo = ContentFlowInfoListBean.ContentFlowInfo()
        val contentFlowInfoEntity = ContentFlowInfoEntity()
        contentFlowInfoEntity.topic = topicResultBean.topicInfo
        contentFlowInfoEntity.voteDetailList = topicResultBean.voteDetailList
        contentFlowInfoEntity.topicListUrl = topicResultBean.topicListUrl
        contentFlowInfo.contentStyle = 9
        contentFlowInfo.contentData = contentFlowInfoEntity
        return contentFlowInfo
    }

    fun setTabChangeListener(tabChangeListener: TabChangeListener) {
        this.tabChangeListener = tabChangeListener
    }

    interface TabChangeListener {
        fun onTabChanged()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches the kept root view from its container so onCreateView can return it again
        // without it still having a parent.
        rootView?.apply {
            val parent = parent as ViewGroup
            parent.removeView(rootView)
        }
    }

    override fun onRefresh() {
        // Pull-to-refresh only tells the registered listener, if one is set; this fragment does
        // not reload the list itself.
        tabChangeListener?.onTabChanged()
    }

    override fun onItemClick(jumpUrl: String, trackInfo: TrackInfo?) {
         jumpAndTrack(jumpUrl, trackInfo)
    }

    fun exposeIfVisible() {
        // The same check guards every place that starts exposure: there must be items and the
        // fragment must be visible.
        if (contentAdapter?.itemCount != 0 && isVisibleToUser) {
            recyclerView?.startExposure()
        }
    }

    override fun initData() {}
}
