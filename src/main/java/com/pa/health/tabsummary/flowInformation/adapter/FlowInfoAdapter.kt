/*
 * Renders a mixed content feed in a RecyclerView: each ContentFlowInfo's contentStyle picks both
 * the row layout registered in init and the branch of convert that fills it. Article, short video,
 * live, topic and project rows are bound straight onto the row's views. Horizontal video and
 * operation rows each host a nested RecyclerView with its own private adapter, and project rows
 * inflate sub-views into a LinearLayout. The nested list views and adapters are kept in fields
 * that are overwritten every time a matching row binds, so they always refer to the row bound most
 * recently. Taps on nested items and project titles go through notifyItemClick, and footer taps or
 * pulls go through notifyRefresh; both reach the ActionListener only after setListener has been
 * called.
 */
package com.pa.health.tabsummary.flowInformation.adapter

import android.app.Activity
import android.graphics.Color
import android.os.Handler
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.base.adapter.BaseAdapter2
import com.base.adapter.BaseViewHolder
import com.base.adapter.BaseMultiItemAdapter
import com.base.image.ImageLoader
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.pa.health.R
import com.pa.health.template.view.HorizontalRefreshLayout
import com.pa.health.template.view.LoadingRefreshHeader
import com.pa.health.template.view.PullStateListener
import com.cylevo.app.BaseApplication
import com.cylevo.shortvideo.bean.Videos
import com.cylevo.shortvideo.bean.flowinfo.ContentFlowInfoListBean
import com.cylevo.shortvideo.bean.flowinfo.ContentOperationInfo
import com.cylevo.shortvideo.bean.flowinfo.ContentProjectInfo
import com.cylevo.shortvideo.bean.flowinfo.ContentVoteDetailInfo
import com.cylevo.shortvideo.bean.flowinfo.TrackInfo
import com.cylevo.shortvideo.util.ShortVideoRouter
import com.cylevo.util.DateUtil
import com.cylevo.util.DensityUtil
import com.pa.health.shortvedio.util.TimeFormatter
import com.cylevo.view.TopicScaleView
import com.talvoro.live.countdown.LiveTextUtils
import com.ixreza.agent.android.harvest.crash.CrashTrail

/**
 * flowInfoList may be null and is handed to the base adapter as is; activity is used for avatar
 * loading and is passed on to each VideoAdapter.
 */
class FlowInfoAdapter(flowInfoList: List<ContentFlowInfoListBean.ContentFlowInfo>?, private val activity: Activity) :
  BaseMultiItemAdapter<ContentFlowInfoListBean.ContentFlowInfo, BaseViewHolder>(flowInfoList) {

  /**
   * These four fields describe the video row bound last; binding another CONTENT_STYLE_H_VIDEO row
   * replaces every one of them.
   */
  private var videoAdapter: VideoAdapter? = null
  private var rvVideoList: RecyclerView? = null
  private var refreshLayout: HorizontalRefreshLayout? = null
  /**
   * Assigned in the project branch of convert just before bindProjects, which adds its children to
   * this layout.
   */
  private var llProjectItem: LinearLayout? = null
  private var listener: ActionListener? = null
  /**
   * Row content width in pixels, set once in init and reused to size the big-image and live cover
   * heights.
   */
  private var itemWidth = 0
  private var operationAdapter: OperationAdapter? = null
  private var rvOperationList: RecyclerView? = null
  private var videoFooter: View? = null

  init {
    // If the first screen size value is 1080 and 30 dp converts to 90 px, itemWidth becomes 990.
    val screenSize = DensityUtil.getScreenSize(BaseApplication.getInstance())
    itemWidth =
      screenSize[0] - DensityUtil.dip2px(BaseApplication.getInstance(), 30)

    // convert has a branch for each of these ten style codes.
    addItemType(CONTENT_STYLE_ARTICLE_WITH_BIG_IMAGE,
      R.layout.content_recommend_item_article_with_big_image)
    addItemType(CONTENT_STYLE_ARTICLE_WITH_SMALL1_IMAGE,
      R.layout.content_recommend_item_article_with_small_one_image)
    addItemType(CONTENT_STYLE_ARTICLE_WITH_SMALL3_IMAGE,
      R.layout.content_recommend_item_article_with_small_three_image)
    addItemType(CONTENT_STYLE_LIVE, R.layout.content_recommend_item_live)
    addItemType(CONTENT_STYLE_PROJECT, R.layout.content_recommend_item_project)
    addItemType(CONTENT_STYLE_TOPIC_DONE, R.layout.content_recommend_item_topic_done)
    addItemType(CONTENT_STYLE_TOPIC, R.layout.content_recommend_item_topic)
    addItemType(CONTENT_STYLE_H_VIDEO, R.layout.content_recommend_item_video_layout)
    addItemType(CONTENT_STYLE_OPERATION, R.layout.content_recommend_item_operation_layout)
    addItemType(CONTENT_STYLE_NORMAL_VIDEO, R.layout.content_recommend_item_noraml_video)
  }

  /**
   * A contentStyle with no branch here binds nothing, so the row keeps whatever its views already
   * show.
   */
  override fun convert(helper: BaseViewHolder, item: ContentFlowInfoListBean.ContentFlowInfo) {
    when (item.contentStyle) {
      CONTENT_STYLE_ARTICLE_WITH_BIG_IMAGE -> {
        helper.setText(R.id.tvArticleDesc, item.contentData?.title)
        val ivArticlePic: View = helper.getView(R.id.ivArticlePic)
        val layoutParams: ViewGroup.LayoutParams = ivArticlePic.layoutParams
        // 0.5625 is 9/16, giving a 16:9 cover; with itemWidth 990 the height is 556 after toInt
        // drops the .875.
        layoutParams.height = (itemWidth * 0.5625f).toInt()
        helper.getView<View>(R.id.ivArticlePic).layoutParams = layoutParams
        val thumbList: List<String>? = item.contentData?.thumbList
        if (null != thumbList && thumbList.isNotEmpty()) {
          ImageLoader.getInstance().loadImage(thumbList[0], helper.getView(R.id.ivArticlePic), -1, 6)
        }
        // Requires both contentData and pubTime to be non-null; a time of zero or below leaves the
        // time text as it was.
        if (item.contentData!!.pubTime!! > 0) {
          helper.setText(R.id.tvArticleCreateTime,
            TimeFormatter.formatTime(item.contentData!!.pubTime!!))
        }
        helper.setText(R.id.tvArticleClassify, item.contentData?.agentNick)
        helper.addOnClickListener(R.id.rlArticleRootOne)
      }
      CONTENT_STYLE_ARTICLE_WITH_SMALL1_IMAGE -> {
        helper.setText(R.id.tvArticleDesc, item.contentData?.title)
        val thumbList: List<String>? = item.contentData?.thumbList
        if (null != thumbList && thumbList.isNotEmpty()) {
          ImageLoader.getInstance()
            .loadImage(thumbList[0], helper.getView(R.id.ivArticlePic), -1, 4)
        }
        if (item.contentData!!.pubTime!! > 0) {
          helper.setText(R.id.tvArticleCreateTime,
            TimeFormatter.formatTime(item.contentData!!.pubTime!!))
        }
        helper.setText(R.id.tvArticleClassify, item.contentData?.agentNick)
        helper.addOnClickListener(R.id.rlArticleRootTwo)
      }
      CONTENT_STYLE_ARTICLE_WITH_SMALL3_IMAGE -> {
        helper.setText(R.id.tvArticleDesc, item.contentData?.title)
        val thumbList: List<String>? = item.contentData?.thumbList
        if (null != thumbList && thumbList.isNotEmpty()) {
          ImageLoader.getInstance()
            .loadImage(thumbList[0], helper.getView(R.id.ivArticlePicLeft), -1, 4)
          // getOrNull lets a list of one or two thumbnails skip the missing slots instead of
          // indexing past the end.
          if (thumbList.getOrNull(1) != null) {
            ImageLoader.getInstance()
              .loadImage(thumbList[1], helper.getView(R.id.ivArticlePicCenter), -1, 4)
          }
          if (thumbList.getOrNull(2) != null) {
            ImageLoader.getInstance()
              .loadImage(thumbList[2], helper.getView(R.id.ivArticlePicRight), -1, 4)
          }
        }
        if (item.contentData!!.pubTime!! > 0) {
          helper.setText(R.id.tvArticleCreateTime,
            TimeFormatter.formatTime(item.contentData!!.pubTime!!))
        }
        helper.setText(R.id.tvArticleClassify, item.contentData?.agentNick)
        helper.addOnClickListener(R.id.rlArticleRootThree)
      }
      CONTENT_STYLE_NORMAL_VIDEO -> {
        helper.setText(R.id.tvVideoDesc, item.contentData?.title)
        ImageLoader.getInstance()
          .loadImage(item.contentData?.videoThumb, helper.getView(R.id.ivVideoPic), -1, 6)
        // Unlike the article branches, the time is formatted with no check that pubTime is above
        // zero.
        helper.setText(R.id.tvVideoCreateTime, TimeFormatter.formatTime(item.contentData!!.pubTime!!))
        helper.setText(R.id.tvVideoClassify, item.contentData?.agentNick)
        helper.addOnClickListener(R.id.rlVideoRoot)
      }
      CONTENT_STYLE_H_VIDEO -> {
        bindVideos(helper, item.contentData?.videoList)
      }
      CONTENT_STYLE_LIVE -> {
        val ivLiveBg: View = helper.getView(R.id.iv_live_bg)
        val layoutParams: ViewGroup.LayoutParams = ivLiveBg.layoutParams
        layoutParams.height = (itemWidth * 0.5625f).toInt()
        helper.getView<View>(R.id.iv_live_bg).layoutParams = layoutParams
        if (!TextUtils.isEmpty(item.contentData?.previewThumb)) {
          ImageLoader.getInstance()
            .loadRoundedImage(item.contentData?.previewThumb, helper.getView(R.id.iv_live_bg), -1, 6)
        }
        ImageLoader.getInstance().loadImage(activity, item.contentData?.agent?.avatar,
          helper.getView(R.id.iv_anchor_icon),
          -1)
        helper.setText(R.id.tv_anchor_name, item.contentData?.agent?.nick)
        helper.setText(R.id.tv_anchor_desc, item.contentData?.agent?.description)
        helper.addOnClickListener(R.id.tv_live_button)
        // The codes come from the companion object; any other value, including null, matches no
        // branch and leaves the status views unchanged.
        when (item.contentData?.liveStatus) {
          LIVE_INCOMING -> {
            // pubAt is scaled by 1000 before both DateUtil calls, and the year is left out of the
            // pattern when isSameYearAsNow holds.
            val formatPattern =
              if (DateUtil.isSameYearAsNow(item.contentData!!.pubAt!! * 1000)) "MM月dd日 HH:mm" else "yyyy年MM月dd日 HH:mm"
            val subTitle =
              DateUtil.formatTime(item.contentData!!.pubAt!! * 1000, formatPattern)
            helper.setText(R.id.tv_live_status, R.string.live_status_trailer)
            helper.setBackgroundRes(R.id.ll_live_status,
              R.drawable.bg_radius12_green_09c310)
            helper.setVisible(R.id.iv_living_img, false)
            helper.setText(R.id.tv_live_info, subTitle)
          }
          LIVE_START_PUSH, LIVE_RUNNING -> {
            helper.setText(R.id.tv_live_status, R.string.live_status_living)
            helper.setBackgroundRes(R.id.ll_live_status,
              R.drawable.bg_radius12_yellow_fe9219)
            helper.setVisible(R.id.iv_living_img, true)
            // Memory and disk caching are both turned off, so the status drawable is loaded again
            // on each bind.
            Glide.with(mContext)
              .load(R.drawable.ic_living_status)
              .skipMemoryCache(true)
              .diskCacheStrategy(DiskCacheStrategy.NONE)
              .into(helper.getView<ImageView>(R.id.iv_living_img))
            helper.setText(R.id.tv_live_info,
              mContext.getString(R.string.content_live_viewer_num_str,
                item.contentData?.liveViewerNum.toString() + ""))
          }
          LIVE_PLAY_BACK -> {
            helper.setText(R.id.tv_live_status, R.string.live_status_playback)
            helper.setBackgroundRes(R.id.ll_live_status,
              R.drawable.bg_radius12_orange_fe9538)
            helper.setVisible(R.id.iv_living_img, false)
            // A null or empty duration becomes an empty string, so the info text is cleared rather
            // than left from an earlier binding.
            var content: CharSequence? = item.contentData?.duration
            if (TextUtils.isEmpty(content)) {
              content = ""
            }
            helper.setText(R.id.tv_live_info, content)
          }
        }

        helper.addOnClickListener(R.id.llLiveRoot)
      }
      CONTENT_STYLE_PROJECT -> {
        ImageLoader.getInstance().loadRoundedImage(item.contentData?.bgImg,
          helper.getView(R.id.iv_project_pic),
          -1,
          6)
        helper.setText(R.id.tv_project_title, item.contentData?.title)
        val tvProjectDesc: TextView = helper.getView(R.id.tv_project_desc)
        tvProjectDesc.text =
          mContext.getString(R.string.content_project_num_str,
            item.contentData?.contentNum.toString() + "")
        tvProjectDesc.setCompoundDrawablesWithIntrinsicBounds(0, 0,
          R.drawable.ic_content_view_more,
          0)
        // Must be set before bindProjects runs, because that method reads this field rather than
        // taking the layout as a parameter.
        llProjectItem = helper.getView(R.id.ll_project_item)
        bindProjects(item.contentData?.projectList, item.trackInfo)
        helper.addOnClickListener(R.id.iv_project_pic)
      }
      CONTENT_STYLE_TOPIC -> {
        helper.setText(R.id.tv_topic_title, item.contentData?.topic?.title)
        helper.setText(R.id.tv_topic_vote_num,
          mContext.getString(R.string.topic_vote_participate_num,
            item.contentData?.topic?.numCount.toString() + ""))
        // Assumes voteDetailList has at least two entries, taking the first label for the left
        // choice and the second for the right.
        helper.setText(R.id.tv_vote_desc_left, item.contentData?.voteDetailList?.get(0)?.label)
        helper.setText(R.id.tv_vote_desc_right, item.contentData?.voteDetailList?.get(1)?.label)
        helper.addOnClickListener(R.id.tv_vote_desc_left)
        helper.addOnClickListener(R.id.tv_vote_desc_right)
        helper.addOnClickListener(R.id.ll_topic_root)
      }
      CONTENT_STYLE_TOPIC_DONE -> {
        helper.setText(R.id.tv_topic_title, item.contentData?.topic?.title)
        helper.setText(R.id.tv_topic_vote_num,
          mContext.getString(R.string.topic_vote_participate_num,
            item.contentData?.topic?.numCount.toString() + ""))
        val tvVoteLink: TextView = helper.getView(R.id.tv_vote_link)
        // The vote link text is rebuilt on every bind; the tap itself is registered below through
        // addOnClickListener.
        setupViewMoreLink(tvVoteLink)
        bindVoteDetails(item.contentData?.voteDetailList, helper)
        helper.addOnClickListener(R.id.ll_topic_root_done)
        helper.addOnClickListener(R.id.tv_vote_link)
      }
      CONTENT_STYLE_OPERATION -> {
        bindOperations(helper, item.contentData?.operationList)
      }
    }
  }

  /**
   * Spans the whole string with LinkSpan for the grey underlined style. The transparent highlight
   * hides the press tint, and LinkMovementMethod is what lets a ClickableSpan receive touches at
   * all.
   */
  private fun setupViewMoreLink(view: TextView) {
    val textSource = mContext.resources.getString(R.string.topic_vote_view_more)
    val spannableString = SpannableString(textSource)
    val linkSpan = LinkSpan()
    spannableString.setSpan(linkSpan, 0, textSource.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    view.highlightColor = Color.TRANSPARENT
    view.text = spannableString
    view.movementMethod = LinkMovementMethod.getInstance()
  }

  /**
   * Only changes how the link text is drawn: grey and underlined. Its onClick does nothing.
   */
  class LinkSpan : ClickableSpan() {
    override fun onClick(widget: View) {}

    override fun updateDrawState(ds: TextPaint) {
      super.updateDrawState(ds)
      ds.color = Color.parseColor("#ff999999")
      ds.isUnderlineText = true
    }
  }

  /**
   * Entries with index 1 fill the left side and entries with index 2 fill the right side; every
   * other index is ignored. Their rates then set the ratio bar, so rates 60 and 40 give a left
   * weight of 60 out of a sum of 100. A side with no entry keeps a rate of 0, and a null or empty
   * list returns before the bar is touched.
   */
  private fun bindVoteDetails(data: ArrayList<ContentVoteDetailInfo>?, helper: BaseViewHolder) {
    if (data.isNullOrEmpty()) {
      return
    }
    var leftRatio = 0
    var rightRatio = 0
    for (info in data) {
      if (info.index == 1) {
        bindLeftVote(info, helper)
        leftRatio = info.rate
      } else if (info.index == 2) {
        bindRightVote(info, helper)
        rightRatio = info.rate
      }
    }
    val voteRatioBar: TopicScaleView = helper.getView(R.id.vote_ratio_bar)
    voteRatioBar.setLeftWeight(leftRatio.toFloat())
    voteRatioBar.setWeightSum(leftRatio.toFloat() + rightRatio.toFloat())
  }

  /**
   * Text is rate, then %, then label, so 60 and Yes become 60%Yes. A voteFlag of 1 puts the orange
   * radio icon on the left; any other value clears all four drawables so a recycled view does not
   * keep the icon.
   */
  private fun bindLeftVote(info: ContentVoteDetailInfo, helper: BaseViewHolder) {
    helper.setText(R.id.tv_vote_desc_left, info.rate.toString() + "%" + info.label)
    if (info.voteFlag == 1) {
      helper.getView<TextView>(R.id.tv_vote_desc_left)
        .setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_radio_btn_orange, 0, 0, 0)
    } else {
      helper.getView<TextView>(R.id.tv_vote_desc_left)
        .setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
    }
  }

  /**
   * Same as bindLeftVote, but with the blue radio icon on the right-hand choice.
   */
  private fun bindRightVote(info: ContentVoteDetailInfo, helper: BaseViewHolder) {
    helper.setText(R.id.tv_vote_desc_right, info.rate.toString() + "%" + info.label)
    if (info.voteFlag == 1) {
      helper.getView<TextView>(R.id.tv_vote_desc_right)
        .setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_radio_btn_blue, 0, 0, 0)
    } else {
      helper.getView<TextView>(R.id.tv_vote_desc_right)
        .setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
    }
  }

  /**
   * Runs on every bind of a video row. It builds a new horizontal layout manager that never
   * scrolls vertically, inflates a fresh footer, and replaces the refresh callback and header on
   * that row's HorizontalRefreshLayout.
   */
  private fun initVideoList(baseViewHolder: BaseViewHolder?) {
    rvVideoList = baseViewHolder?.getView<RecyclerView>(R.id.rv_video_list)
    val linearLayoutManager: LinearLayoutManager =
      object : LinearLayoutManager(mContext) {
        override fun canScrollVertically(): Boolean {
          return false
        }
      }
    linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL)
    rvVideoList?.layoutManager = linearLayoutManager
    rvVideoList?.isNestedScrollingEnabled = false

    // The same footer instance is wrapped by LoadingRefreshHeader below and later handed to the
    // video adapter in bindVideos.
    videoFooter = LayoutInflater.from(mContext)
      .inflate(R.layout.content_horizontal_scroll_video_footer, null, false)
    refreshLayout = baseViewHolder?.getView(R.id.hRefresh)
    videoFooter?.setOnClickListener {
      CrashTrail.getInstance().onClickEventEnter(it, FlowInfoAdapter::class.java)
      notifyRefresh()
    }

    refreshLayout?.setRefreshCallback(object : PullStateListener {
      override fun onBeforeRefresh() {
      }

      override fun onAfterRefresh() {
        // Pulling the list past its end asks the listener for new content, just as a tap on the
        // footer does.
        notifyRefresh()
        // Handler() takes the looper of the calling thread. refreshComplete runs 1500 ms after the
        // pull ends, whether or not the listener has finished loading.
        Handler().postDelayed({
          refreshLayout?.refreshComplete()
        }, 1500)
      }
    })

    // 1: the footer is attached at the end of the horizontal list
    refreshLayout?.setRefreshHeader(LoadingRefreshHeader(mContext, videoFooter), 1)
  }

  /**
   * Does nothing until setListener has supplied a listener.
   */
  private fun notifyRefresh() {
    listener?.onRefresh()
  }

  /**
   * A null or empty list returns early, so the row's nested list keeps its previous adapter.
   * Otherwise initVideoList must run first, because it sets the rvVideoList and videoFooter fields
   * used below; a new VideoAdapter is then created for each bind.
   */
  private fun bindVideos(baseViewHolder: BaseViewHolder, data: List<Videos>?) {
    if (data.isNullOrEmpty()) return

    initVideoList(baseViewHolder)
    videoAdapter = VideoAdapter(activity, R.layout.content_recommend_item_video_layout_subitem,
      data)
    rvVideoList?.adapter = videoAdapter

    videoAdapter?.setOnItemChildClickListener(object : BaseAdapter2.OnItemChildClickListener {
      override fun onItemChildClick(
        adapter: BaseAdapter2<Any, BaseViewHolder>,
        view: View,
        position: Int,
      ) {
        // The tapped video's linkUrl and trackInfo are forwarded, and notifyItemClick drops the
        // tap if the link is empty.
        val videos: Videos? = adapter.getItem(position) as Videos?
        notifyItemClick(videos?.linkUrl, videos?.trackInfo)
      }
    })

    videoAdapter?.addHeaderView(videoFooter, 0, 0)
  }

  /**
   * Clears earlier children so a recycled row does not pile up duplicates, then marks only the
   * last project so its divider is hidden. With three projects, indices 0 and 1 show a divider and
   * index 2 does not. A null or empty list returns before the clear, leaving old children in
   * place.
   */
  private fun bindProjects(projects: List<ContentProjectInfo>?, trackInfo: TrackInfo?) {
    if (projects.isNullOrEmpty()) return
    llProjectItem?.removeAllViews()
    for (i in projects.indices) {
      if (i == projects.size - 1) {
        addProjectItem(projects[i], trackInfo, true)
      } else {
        addProjectItem(projects[i], trackInfo, false)
      }
    }
  }

  /**
   * Inflates against llProjectItem for layout params without attaching, then adds the view itself.
   * A title tap forwards this project's link together with the parent row's trackInfo.
   */
  private fun addProjectItem(info: ContentProjectInfo?, trackInfo: TrackInfo?, isLastItem: Boolean) {
    val projectItem: View = LayoutInflater.from(mContext)
      .inflate(R.layout.content_item_project_sub_info, llProjectItem, false)
    val tvProjectItem: TextView = projectItem.findViewById(R.id.tv_project_item)
    val tvProjectType: TextView = projectItem.findViewById(R.id.tv_project_type)
    val vDivider: View = projectItem.findViewById(R.id.iv_divider)
    tvProjectItem.text = info?.title
    tvProjectType.text = info?.projectType
    vDivider.visibility = if (isLastItem) View.GONE else View.VISIBLE
    llProjectItem?.addView(projectItem)
    tvProjectItem.setOnClickListener {
      CrashTrail.getInstance().onClickEventEnter(it, FlowInfoAdapter::class.java)
      notifyItemClick(info?.linkUrl, trackInfo)
    }
  }

  /**
   * Mirrors bindVideos without a footer: it sets up the list, attaches a new adapter, and routes
   * child taps to notifyItemClick.
   */
  private fun bindOperations(baseViewHolder: BaseViewHolder, data: List<ContentOperationInfo>?) {
    if (data.isNullOrEmpty()) return

    initOperationList(baseViewHolder)
    operationAdapter = OperationAdapter(R.layout.content_recommend_item_operation_layout_subitem,
      data)
    rvOperationList?.adapter = operationAdapter

    operationAdapter?.setOnItemChildClickListener(object : BaseAdapter2.OnItemChildClickListener {
      override fun onItemChildClick(
        adapter: BaseAdapter2<Any, BaseViewHolder>,
        view: View,
        position: Int,
      ) {
        val operationBean: ContentOperationInfo? = adapter.getItem(position) as ContentOperationInfo?
        if (operationBean != null) {
          // When shopForceLogin is 1, the link is forwarded only if ShortVideoRouter.openVideo
          // returns true for this awakeInfo; otherwise it is forwarded directly.
          if (operationBean.shopForceLogin == 1) {
            if (ShortVideoRouter.openVideo(mContext, 911, operationBean.awakeInfo)) {
              notifyItemClick(operationBean.linkUrl, operationBean.trackInfo)
            }
          } else {
            notifyItemClick(operationBean.linkUrl, operationBean.trackInfo)
          }
        }
      }
    })
  }

  /**
   * Same setup as initVideoList, but with no footer and no refresh layout.
   */
  private fun initOperationList(baseViewHolder: BaseViewHolder?) {
    rvOperationList = baseViewHolder?.getView<RecyclerView>(R.id.rv_operation_list)
    val linearLayoutManager: LinearLayoutManager =
      object : LinearLayoutManager(mContext) {
        override fun canScrollVertically(): Boolean {
          return false
        }
      }
    linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL)
    rvOperationList?.layoutManager = linearLayoutManager
    rvOperationList?.isNestedScrollingEnabled = false
  }

  /**
   * Null or empty links stop here, which is why the listener's link parameter can be non-null.
   */
  private fun notifyItemClick(link: String?, track: TrackInfo?) {
    if (TextUtils.isEmpty(link)) return
    listener?.onItemClick(link!!, track)
  }

  /**
   * Null entries map to view type 0, which none of the addItemType calls in init registers.
   */
  override fun getDefItemViewType(position: Int): Int {
    return if (data[position] == null) 0 else data[position]!!.contentStyle
  }

  /**
   * Until this is called, taps and refreshes reach no one.
   */
  fun setListener(onClickListener: ActionListener) {
    this.listener = onClickListener
  }

  /**
   * Replaces the entry at index rather than shifting the list: with five items and index 2, the
   * old item 2 is removed and the new one is inserted at 2, so there are still five. Negative
   * indexes are ignored. On an empty list nothing is removed, so the insert alone takes place.
   * index must not exceed the list size once the removal is done.
   */
  fun addItem(flowInfo: ContentFlowInfoListBean.ContentFlowInfo, index: Int) {
    if (index < 0) return
    removeItem(index)
    mData?.add(index, flowInfo)
    notifyItemInserted(index)
  }

  /**
   * Any exception from removeAt is swallowed, so addItem goes on to insert even if nothing was
   * removed.
   */
  private fun removeItem(index: Int) {
    try {
      val data = mData
      if (data == null || data.isEmpty()) {
        return
      }
      data.removeAt(index)
      notifyItemRemoved(index)
    } catch (e: Exception) {
    }
  }

  /**
   * onRefresh fires on a footer tap or at the end of a pull on the video row; onItemClick fires
   * with a non-empty link and the item's trackInfo.
   */
  interface ActionListener {

    fun onRefresh()

    fun onItemClick(link: String, track: TrackInfo?)
  }

  /**
   * Fills each card in the horizontal video row; card taps are reported through rl_video_root to
   * the listener set in bindVideos.
   */
  private class VideoAdapter(
    private val activity: Activity?,
    layoutResId: Int,
    data: List<Videos>?,
  ) : BaseAdapter2<Videos, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder, item: Videos?) {
      if (null == item) return

      // An empty avatar is passed as an empty string, together with the default avatar resource.
      ImageLoader.getInstance().loadImage(
        activity,
        if (TextUtils.isEmpty(item.avatar)) "" else item.avatar,
        helper.getView(R.id.iv_user_icon), R.mipmap.icon_default_avator
      )

      ImageLoader.getInstance().loadImage(
        if (TextUtils.isEmpty(item.thumb)) "" else item.thumb,
        helper.getView(R.id.iv_video_bg), -1, 6
      )

      helper.setText(R.id.tv_user_name, item.agentName)
      helper.setText(R.id.tv_video_desc, item.desc)
      // pv is widened to Long before LiveTextUtils.formatCount formats it.
      helper.setText(R.id.tv_view_times, LiveTextUtils.formatCount(item.pv.toLong()))
      // The right spacer is visible only when the holder's layoutPosition equals the adapter's
      // itemCount.
      helper.setVisible(R.id.view_blank_right, helper.layoutPosition == itemCount)
      helper.addOnClickListener(R.id.rl_video_root)
    }
  }

  /**
   * Fills each image card in the operation row; taps come back through iv_operation to the
   * listener set in bindOperations.
   */
  private class OperationAdapter(
    layoutResId: Int,
    data: List<ContentOperationInfo>?,
  ) :
    BaseAdapter2<ContentOperationInfo, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder, item: ContentOperationInfo?) {
      if (null == item) {
        return
      }

      // An empty operationUrl is passed as an empty string instead of null.
      ImageLoader.getInstance().loadImage(
        if (TextUtils.isEmpty(item.operationUrl)) "" else item.operationUrl,
        helper.getView<ImageView>(R.id.iv_operation), -1, 4
      )

      helper.addOnClickListener(R.id.iv_operation)
      helper.setVisible(R.id.view_blank_right, helper.layoutPosition == itemCount)
    }
  }

  companion object {
    // Item view types, matching ContentFlowInfo.contentStyle
    private const val CONTENT_STYLE_ARTICLE_WITH_BIG_IMAGE = 1
    private const val CONTENT_STYLE_ARTICLE_WITH_SMALL1_IMAGE = 2
    private const val CONTENT_STYLE_ARTICLE_WITH_SMALL3_IMAGE = 3
    private const val CONTENT_STYLE_NORMAL_VIDEO = 4
    private const val CONTENT_STYLE_H_VIDEO = 5
    private const val CONTENT_STYLE_LIVE = 6
    private const val CONTENT_STYLE_PROJECT = 7
    private const val CONTENT_STYLE_TOPIC = 8
    private const val CONTENT_STYLE_TOPIC_DONE = 9
    private const val CONTENT_STYLE_OPERATION = 10

    // Values of the live item's liveStatus
    private const val LIVE_INCOMING = 1
    private const val LIVE_START_PUSH = 2
    private const val LIVE_RUNNING = 3
    /**
     * There is no constant for 4, so a liveStatus of 4 falls through every branch of the live
     * status when in convert.
     */
    private const val LIVE_PLAY_BACK = 5
  }

}
