/*
 * Binds a sectioned home list in which each LiveListHomeBean row is drawn according to its
 * dataType. Agent rows, live lists and two-column grids each get a nested RecyclerView with their
 * own child adapter, and banner rows get a BGABanner. Child clicks either open a router URI
 * carrying an op_from value built from pageTag and then notify listener, or first go through
 * ShortVideoRouter.openVideo and, if that returns true, reach presenter. The adapters behind the
 * most recently bound agent row and live-list row are kept in fields, so onFollowChanged and
 * onSubscribeChanged can later change and redraw one item in place. updateFollowIcon starts an
 * animation, and when it ends FollowClickCallback posts a ProgressCounter on the event bus.
 */
package com.cylevo.shortvideo.livelist.livelisthome.adapter

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.bingoogolapple.bgabanner.BGABanner

import com.alibaba.android.arouter.launcher.ARouter
import com.base.adapter.BaseAdapter2
import com.base.adapter.BaseRecyclerAdapter
import com.base.adapter.BaseViewHolder
import com.base.image.ImageLoader
import com.pa.health.lib.common.event.PairEvent
import com.pa.health.lib.common.event.ProgressCounter
import com.pa.health.lib.component.ComponentUtil
import com.pa.health.lib.component.app.AppProvider
import com.cylevo.lib.R
import com.cylevo.shortvideo.bean.livelist.ILiveHomeData
import com.cylevo.shortvideo.bean.livelist.LiveItemEntity
import com.cylevo.shortvideo.bean.livelist.LiveListHomeBean
import com.cylevo.shortvideo.bean.livelist.LiveOperationEntity
import com.cylevo.shortvideo.bean.livelist.LiveTopAgentEntity
import com.cylevo.shortvideo.livelist.livelisthome.exposure.LiveHomeDataListener
import com.cylevo.shortvideo.livelist.livelisthome.exposure.LiveListActionListener
import com.cylevo.shortvideo.livelist.livelisthome.view.LiveListExposureRecyclerView
import com.cylevo.shortvideo.util.FollowAnimator
import com.cylevo.shortvideo.util.ListUtils
import com.cylevo.shortvideo.util.ShortVideoRouter
import com.cylevo.util.ClickGuard
import com.cylevo.util.EventBusUtil

/**
 * The base is built with null, so the adapter starts with no rows and shows whatever the base
 * class's data holds.
 */
class LiveListHomeAdapter(context: Context) : BaseAdapter2<LiveListHomeBean, BaseViewHolder>(null) {
    init {
        // Set here because the bind methods use mContext for layout managers, child adapters and
        // ShortVideoRouter.openVideo.
        mContext = context
        // view types: 1 agents, 2 section header, 3 live list, 4 live grid, 5 banner
        addItemType(1, R.layout.live_list_home_agent_layout)
        addItemType(2, R.layout.live_list_home_grid_header_layout)
        addItemType(3, R.layout.live_list_home_wonderful_live_layout)
        addItemType(4, R.layout.live_list_home_grid_layout)
        addItemType(5, R.layout.live_list_home_banner_layout)
    }

    /**
     * The agent row's horizontal list from the latest bindAgentList call. It stays null until an
     * agent row has been bound, and updateFollowIcon looks up icons in it by position.
     */
    private var recyclerView: RecyclerView? = null

    /**
     * Replaced on every agent-row bind, so follow updates only reach the latest instance.
     */
    private var agentAdapter: LiveAgentAdapter? = null

    /**
     * Kept across binds so the same listener object can be removed and then added again, which
     * means it is never registered twice on one view.
     */
    private var agentScrollListener: RecyclerView.OnScrollListener? = null

    /**
     * The child adapter from the latest bindLiveList call. onSubscribeChanged redraws items
     * through it.
     */
    private var liveAdapter: LiveItemAdapter? = null

    /**
     * Receives follow and live-button actions, but only after ShortVideoRouter.openVideo has
     * returned true.
     */
    var presenter: LiveListActionListener? = null

    /**
     * The prefix of every op_from value. Each click source appends its own suffix, such as _dk,
     * _hf_more or _yg.
     */
    var pageTag: String? = null

    /**
     * Set by bindLiveList to the vertical live list. bindLiveGrid keeps its grid view in a local
     * variable instead.
     */
    private var gridRecyclerView: RecyclerView? = null

    /**
     * Returns without doing anything if the agent row, its adapter or the icon at position is
     * missing, or if the icon is not an ImageView. The icon is disabled while the animation runs
     * (the duration argument is 400), so repeated taps cannot restart it; FollowClickCallback
     * enables it again.
     */
    fun updateFollowIcon(position: Int, followState: Int, s: String?) {
        val adapter = agentAdapter
        val view = adapter?.getViewByPosition(recyclerView, position, R.id.iv_follow) as? ImageView ?: return
        view.isClickable = false
        view.isEnabled = false
        FollowAnimator.playFollowAnimation(view, 400, FollowClickCallback(view, s, followState))
    }

    /**
     * event.total is matched against agentId and event.status becomes the new follow state. For
     * example, with agents whose ids are 7 and 9 and total 9, index 1 is updated and redrawn.
     */
    fun onFollowChanged(event: ProgressCounter) {
        val id = event.total
        val status = event.status
        // Only the first dataType 1 row is searched. The !! throws if that row's dataList is null.
        val agentList = (this.data.firstOrNull { it.dataType == 1 })?.let { it.dataList!! }
        // When there is no agent row the list is empty, so nothing is updated.
        val list = agentList ?: mutableListOf<ILiveHomeData>()
        if (list.isNotEmpty()) {
            val index = list.indexOfFirst {
                // Every entry is cast to LiveTopAgentEntity, so the agent row must hold only
                // agents.
                id == ((it) as LiveTopAgentEntity).agentId
            }
            // indexOfFirst gives -1 when no agent matches, and this check skips that case.
            if (index >= 0 && index < list.size) {
                (list[index] as LiveTopAgentEntity).isFollow = status
                // Payload 1 makes the child adapter receive a payload-carrying change for that one
                // cell.
                agentAdapter?.notifyItemChanged(index, 1)
                // The updated agent is reported through onItemClicked.
                listener?.onItemClicked(list[index])
            }
        }
    }

    /**
     * event.first is the new subscription flag and event.second is the live item id. Only the
     * first dataType 3 row is searched, and if there is no such row nothing happens.
     */
    fun onSubscribeChanged(event: PairEvent) {
        val isSubscribe = event.first
        val id = event.second
        val liveList = (this.data.firstOrNull { it.dataType == 3 })?.let { it.dataList!! }
        liveList?.run {
            if (isNotEmpty()) {
                val index = indexOfFirst {
                    // Every entry must be a LiveItemEntity, or the cast throws.
                    id == ((it) as LiveItemEntity).id
                }
                if (index >= 0 && index < size) {
                    (get(index) as LiveItemEntity).isSubscribe = isSubscribe
                    // The same payload 1 is used as for agent follow updates. The updated item is
                    // then passed to onFollowClicked.
                    liveAdapter?.notifyItemChanged(index, 1)
                    listener?.onFollowClicked(get(index))
                }
            }
        }
    }

    /**
     * Runs when the follow animation ends. It enables the icon again and then posts a
     * ProgressCounter built from i and a status that is 1 for s "1" and 0 for anything else,
     * including "-1" and null.
     */
    class FollowClickCallback(var view: ImageView, var s: String?, var i: Int) : FollowAnimator.FollowAnimCallback {
        override fun onFinish() {
            view.isClickable = true
            view.isEnabled = true
            val status = if (TextUtils.equals(s, "1")) 1 else 0
            EventBusUtil.post(ProgressCounter(status, i))
        }
    }

    /**
     * A null row gets type 0, which has no layout registered in init. Otherwise dataType picks one
     * of the five layouts.
     */
    override fun getItemViewType(position: Int): Int {
        return if (data[position] == null) {
            0
        } else {
            data[position].dataType
        }
    }

    /**
     * A null item or an unknown dataType binds nothing, so the inflated layout is left as it is.
     */
    override fun convert(helper: BaseViewHolder, item : LiveListHomeBean?) {
        when(item?.dataType) {
            5 -> {
                bindBanner(helper, item!!)
            }
            1 -> {
                bindAgentList(helper, item!!)
            }
            2 -> {
                bindSectionHeader(helper, item!!)
            }
            3 -> {
                bindLiveList(helper, item!!)
            }
            4 -> {
                bindLiveGrid(helper, item!!)
            }
        }
    }

    /**
     * Runs on every bind of the agent row. Each time it builds a new LiveAgentAdapter and replaces
     * the stored recyclerView and agentAdapter.
     */
    private fun bindAgentList(helper: BaseViewHolder, bean: LiveListHomeBean) {
        recyclerView = helper.getView(R.id.recyclerView)
        val linearLayoutManager = object : LinearLayoutManager(mContext) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL)
        recyclerView?.layoutManager = linearLayoutManager
        // With nested scrolling off, this row does not pass its scrolling to the parent list.
        recyclerView?.isNestedScrollingEnabled = false
        ListUtils.disableItemAnimations(recyclerView)
        agentAdapter = LiveAgentAdapter(mContext)
        // Every entry must be a LiveTopAgentEntity, or the cast throws.
        agentAdapter!!.setNewData(bean.dataList!!.map { it as LiveTopAgentEntity }.toMutableList())
        recyclerView?.adapter = agentAdapter

        agentAdapter!!.setOnItemChildClickListener(object : BaseRecyclerAdapter.OnItemChildClickListener {
            override fun onItemChildClick(adapter: BaseRecyclerAdapter<Any, BaseViewHolder>, view: View, position: Int) {
                // Fast repeated taps are dropped before any routing.
                if(ClickGuard.isFastClick()) {
                    return
                }
                if (view.id == R.id.ll_avatar_root) {
                    val agentEntity = adapter.getData()[position] as LiveTopAgentEntity
                    if (agentEntity.liveRouter != null) {
                        try {
                            val uri: Uri = Uri.parse(agentEntity.liveRouter)
                            // op_from is replaced rather than appended here, unlike openRouter.
                            // Its value is pageTag followed by _dk.
                            val builder = ComponentUtil.replaceQueryParameter(uri, "op_from", "${pageTag}_dk")
                            ARouter.getInstance().navigation(AppProvider::class.java).openUri(builder)
                            // onItemExposed runs only if parsing and openUri did not throw.
                            // Failures are only printed.
                            listener?.onItemExposed((adapter.getData()[position] as LiveTopAgentEntity))
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                } else if (view.id == R.id.iv_follow) {
                    val entity = (adapter.getData()[position] as LiveTopAgentEntity)
                    // "-1" is requested when the agent is already followed and "1" otherwise. This
                    // value is later turned into the status that FollowClickCallback posts.
                    val s = if (entity.getIsFollow()) "-1" else "1"
                    // Request code 909 is passed to ShortVideoRouter.openVideo, and presenter
                    // hears about the follow only when that call returns true.
                    if (ShortVideoRouter.openVideo(mContext, 909, entity.awakeInfo)) {
                        presenter?.onVideoEvent(s, entity.agentId, position, "${pageTag}_dk")
                    }
                }
            }

        })

        // The listener from an earlier bind is reused, so a rebind attaches the same object to the
        // newly bound view.
        val scrollListener = agentScrollListener ?: object : RecyclerView.OnScrollListener(){
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // The cast below requires this adapter to be attached to a
                // LiveListExposureRecyclerView.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // the home list rechecks exposure once the agent row has settled
                    val v = this@LiveListHomeAdapter.getRecyclerView()
                    (v as LiveListExposureRecyclerView).scheduleExposure(true)
                }
            }
        }
        agentScrollListener = scrollListener
        // Removing first means that rebinding onto the same view does not stack duplicate
        // listeners.
        recyclerView?.removeOnScrollListener(scrollListener)
        recyclerView?.addOnScrollListener(scrollListener)
    }

    var listener: LiveHomeDataListener? = null

    /**
     * Sets the title and shows the view-more link only when routerUrl is non-empty.
     */
    private fun bindSectionHeader(helper: BaseViewHolder, bean: LiveListHomeBean) {


        val sectionHeader = bean.sectionHeaderBean
        // The !! throws if the row has no sectionHeaderBean.
        helper.setText(R.id.tvModuleTitle, bean.sectionHeaderBean!!.title)
        if (TextUtils.isEmpty(sectionHeader?.routerUrl )) {
            helper.setVisible(R.id.tvViewMore, false)
        } else {
            helper.setVisible(R.id.tvViewMore, true)
            helper.getView<View>(R.id.tvViewMore)
                .setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {


                        if (!TextUtils.isEmpty(sectionHeader?.routerUrl)) {
                            var subPageTag: String? = pageTag

                            // The playback list route gets _hf_more and the trailer list route
                            // gets _yg_more. Any other route keeps plain pageTag.
                            when(sectionHeader?.routerUrl.orEmpty()){
                                "/livelist/playbackList"->{
                                    subPageTag = subPageTag + "_hf_more"
                                }
                                "/livelist/trailerList"->{
                                    subPageTag = subPageTag + "_yg_more"
                                }
                            }

                            // Navigates by ARouter path rather than openUri, passing op_from as a
                            // string extra.
                            ARouter.getInstance().build(sectionHeader?.routerUrl)
                                .withString("op_from", subPageTag)
                                .navigation()
                        }
                    }
                })
        }
    }

    /**
     * Like bindAgentList, it builds a new LiveItemAdapter on every bind and overwrites liveAdapter
     * and gridRecyclerView, which onSubscribeChanged then uses.
     */
    private fun bindLiveList(helper: BaseViewHolder, item: LiveListHomeBean) {
        gridRecyclerView = helper.getView(R.id.recyclerView)
        val linearLayoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
        gridRecyclerView?.layoutManager = linearLayoutManager
        // Tells the RecyclerView that changes to its items do not change its own size.
        gridRecyclerView?.setHasFixedSize(true)
        ListUtils.disableItemAnimations(gridRecyclerView)
        val liveList = item.dataList!!.map { it as LiveItemEntity }.toMutableList()
        liveAdapter = LiveItemAdapter(mContext)
        liveAdapter?.setNewData(liveList)
        gridRecyclerView?.adapter = liveAdapter

        liveAdapter?.setOnItemChildClickListener(object: BaseRecyclerAdapter.OnItemChildClickListener {
            override fun onItemChildClick(adapter: BaseRecyclerAdapter<Any, BaseViewHolder>, view: View, position: Int) {
                if(ClickGuard.isFastClick()) {
                    return
                }
                // Every entry must be a LiveItemEntity, or the cast throws.
                val liveItem = adapter.getData()[position] as LiveItemEntity
                if (view.id == R.id.rl_root_layout) {
                    openRouter(liveItem.liveRouter)
                    listener?.onAvatarClicked(liveItem)
                } else if (view.id == R.id.tv_live_button) {
                    // Any liveStatus other than 1 opens the router, just as a tap on the root
                    // does. Status 1 calls openVideo with code 908 and, if that succeeds, passes
                    // position, id and the current subscription flag to onPageChanged.
                    if (liveItem.liveStatus != 1) {
                        openRouter(liveItem.liveRouter)
                        listener?.onAvatarClicked(liveItem)
                    } else {
                        if (ShortVideoRouter.openVideo(mContext, 908, liveItem.awakeInfo)) {
                            presenter?.onPageChanged(position, liveItem.id, liveItem.isSubscribe())
                        }
                    }
                }
            }

        })
    }

    /**
     * Appends op_from=pageTag to url and opens it. A null or empty url does nothing, and failures
     * to parse or open are only printed.
     */
    private fun openRouter(url: String?) {
        if (!TextUtils.isEmpty(url)) {
            try {
                val uri = Uri.parse(url)
                val builder1 = ComponentUtil.appendQueryParameter(uri, "op_from", pageTag)
                ARouter.getInstance().navigation(AppProvider::class.java).openUri(builder1)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Builds a new LiveGridAdapter and a two-column GridLayoutManager on every bind. Neither is
     * stored in a field, so follow and subscribe events do not update the grid.
     */
    private fun bindLiveGrid(helper: BaseViewHolder, bean: LiveListHomeBean) {
        val gridLiveList = helper.getView<RecyclerView>(R.id.recyclerView)
        val liveGridAdapter = LiveGridAdapter(mContext)
        // Every entry must be a LiveItemEntity, or the cast throws.
        liveGridAdapter.setNewData(bean.dataList!!.map {
            return@map it as LiveItemEntity
        }.toMutableList())
        liveGridAdapter.setOnItemChildClickListener(object : BaseRecyclerAdapter.OnItemChildClickListener {

            override fun onItemChildClick(adapter: BaseRecyclerAdapter<Any, BaseViewHolder>, view: View, position: Int) {
                if(ClickGuard.isFastClick()) {
                    return
                }
                val liveItem = adapter.getData()[position] as LiveItemEntity
                if (!TextUtils.isEmpty(liveItem.liveRouter)) {
                    var currentPageTag: String? = this@LiveListHomeAdapter.pageTag
                    // liveStatus 1 appends _yg, 5 appends _hf, and any other status keeps pageTag.
                    // For example, pageTag "home" with status 5 gives op_from "home_hf".
                    when(liveItem.liveStatus) {
                        1 -> {
                            currentPageTag += "_yg"
                        }
                        5 -> {
                            currentPageTag += "_hf"
                        }
                    }
                    try {
                        val uri = Uri.parse(liveItem.liveRouter)
                        val builder1 = ComponentUtil.appendQueryParameter(uri, "op_from", currentPageTag)
                        ARouter.getInstance().navigation(AppProvider::class.java).openUri(builder1)
                        // onAvatarClicked runs only if parsing and opening did not throw.
                        listener?.onAvatarClicked(liveItem)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        })
        gridLiveList.adapter = liveGridAdapter
        val grid = GridLayoutManager(mContext, 2, RecyclerView.VERTICAL, false)
        gridLiveList.layoutManager = grid
    }

    /**
     * Every entry must be a LiveOperationEntity, or the cast throws.
     */
    private fun bindBanner(helper: BaseViewHolder, bean: LiveListHomeBean) {
        val models = bean.dataList!!.map {
            it as LiveOperationEntity
        }.toMutableList()
        val bgaBanner = helper.getView<BGABanner>(R.id.liveListHomeBannerView)
        // Autoplay is on only when there is more than one banner, so a single banner stays still.
        bgaBanner.setAutoPlayAble(models.size > 1)
        bgaBanner.setAdapter(BannerImageLoader)
        bgaBanner.setData(models, null)
        bgaBanner.setDelegate(object : BGABanner.Delegate<View, Any?> {

            override fun onBannerItemClick(banner: BGABanner?, itemView: View?, model: Any?, position: Int) {
                if (model is LiveOperationEntity)  {
                    if (!TextUtils.isEmpty(model.recommendUrl)) {
                        // When shopForceLogin is 1, openVideo is called with code 907 first, and
                        // recommendUrl opens only if that returns true. Otherwise recommendUrl
                        // opens directly. In both cases onItemDisplayed follows the open.
                        if (model.shopForceLogin == 1) {
                            if (ShortVideoRouter.openVideo(mContext, 907, model.awakeInfo)) {
                                ARouter.getInstance().navigation(AppProvider::class.java).openUri(Uri.parse(model.recommendUrl))
                                listener?.onItemDisplayed(model)
                            }
                        } else {
                            ARouter.getInstance().navigation(AppProvider::class.java).openUri(Uri.parse(model.recommendUrl))
                            listener?.onItemDisplayed(model)
                        }
                    }
                }
            }
        })
    }

    /**
     * A stateless singleton shared by every banner. Models that are not LiveOperationEntity are
     * left unfilled.
     */
    private object BannerImageLoader : BGABanner.Adapter<View, Any> {

        override fun fillBannerItem(banner: BGABanner?, view: View?, model: Any?, position: Int) {
            if (model is LiveOperationEntity) {
                val imageView = view as ImageView
                // FIT_XY is set before loading. The load passes the banner placeholder drawable
                // and 6 to loadCenterCropImage, and an empty bgImg leaves the view without a new
                // image.
                imageView.scaleType = ImageView.ScaleType.FIT_XY
                if (!TextUtils.isEmpty(model.bgImg)) {
                    ImageLoader.getInstance().loadCenterCropImage(imageView,
                        model.bgImg,
                        R.drawable.live_list_home_banner_advertising_bg,
                        6)
                }
            }
        }
    }
}
