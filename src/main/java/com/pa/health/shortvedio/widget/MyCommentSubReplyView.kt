/*
 * Shows up to two replies under one of the user's comments, plus a view-more link that opens a
 * route URL. Each constructor inflates the footer layout into this LinearLayout through initView,
 * so the container and the link exist before bindReplies runs. bindReplies clears the container
 * and sets the link from the total reply count. It then builds each row with addReplyItem, which
 * inflates the row detached and attaches it only once its fields are filled.
 */
package com.pa.health.shortvedio.widget

import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.makeramen.roundedimageview.RoundedImageView
import com.pa.health.lib.component.app.AppProvider
import com.pa.health.shortvedio.R
import com.pa.health.shortvedio.bean.commentList.MyReplyItemEntity
import com.pa.health.shortvedio.util.TimeFormatter
import com.cylevo.util.DensityUtil
import com.base.image.ImageLoader
import com.ixreza.agent.android.harvest.crash.CrashTrail

/**
 * 二级评论
 */
class MyCommentSubReplyView : LinearLayout {
    constructor(context: Context?) : super(context) {
        this.context = context
        initView()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        this.context = context
        initView()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr) {
        this.context = context
        initView()
    }

    private var context: Context? = null
    private var replyContainer: LinearLayout? = null
    private var viewMoreView: TextView? = null

    private fun initView() {
        // Passing this as root attaches the layout to this view, so the returned view is this view
        // and the lookups find its new children.
        val view = View.inflate(getContext(), R.layout.shortvideo_item_my_comment_footer, this)
        replyContainer = view.findViewById<View>(R.id.subReplyContainer) as LinearLayout
        viewMoreView = view.findViewById<View>(R.id.tvViewMore) as TextView
    }

    fun bindReplies(replyList: List<MyReplyItemEntity?>, replyCount: Int, jumpActionUrl: String?) {
        // bindReplies can run again on the same view, so rows from an earlier call are removed
        // first.
        replyContainer?.removeAllViews()
        // The link follows the total count, not the list size: with replyCount 3 the link shows
        // even if only two replies were delivered.
        if (replyCount > 2) {
            //展示查看更多
            viewMoreView?.visibility = View.VISIBLE
            viewMoreView?.setOnClickListener(object : OnClickListener {
                override fun onClick(v: View) {
                    CrashTrail.getInstance().onClickEventEnter(v, MyCommentSubReplyView::class.java)
                    openRoute(jumpActionUrl)
                }
            })
        } else {
            viewMoreView?.visibility = View.GONE
        }
        // The return inside the inline forEachIndexed leaves bindReplies itself, so at most two
        // rows are added. With replyCount 3 and three items, item 0 gets a divider and item 1 gets
        // none, and item 2 ends the loop.
        replyList.forEachIndexed { index, item ->
            if (index >= 2) return
            when (index) {
                0 -> {
                    //评论多于1条的时候，才展示分割线
                    if (replyCount > 1) {
                        addReplyItem(item, true)
                    } else {
                        addReplyItem(item, false)
                    }
                }
                else -> addReplyItem(item, false)
            }
        }
    }

    //执行路由
    private fun openRoute(jumpActionUrl: String?) {
        // A null or empty URL does nothing; otherwise the URI goes to the AppProvider service
        // obtained through ARouter.
        if (TextUtils.isEmpty(jumpActionUrl)) return
        ARouter.getInstance().navigation(AppProvider::class.java)
            .openUri(Uri.parse(jumpActionUrl))
    }

    /**
     * 添加二级评论
     */
    private fun addReplyItem(
        contentEntity: MyReplyItemEntity?,
        bottomDivider: Boolean
    ) {
        // Inflated with attachToRoot false, so the container's layout params apply but the row
        // joins the container only at the end. Each early return below leaves the row out.
        val subReplyView = LayoutInflater.from(getContext())
            .inflate(R.layout.shortvideo_item_my_comment_sub_item, replyContainer, false)
        val ivHeader: RoundedImageView = subReplyView.findViewById(R.id.ivSubHeader)
        val tvReplyName: TextView = subReplyView.findViewById(R.id.tvReplyName)
        val tvReplyContent: TextView = subReplyView.findViewById(R.id.tvReplyContent)
        val tvReplyTime: TextView = subReplyView.findViewById(R.id.tvReplyTime)
        val vDividerLine: View = subReplyView.findViewById(R.id.vDividerLine)
        val rlSubReplayRoot: RelativeLayout = subReplyView.findViewById(R.id.rl_root_layout)
        // With a divider the row gets 15dp padding on every side except a zero bottom; without
        // one, all four sides get 15dp.
        if (bottomDivider) {
            //展示分割线
            vDividerLine.visibility = View.VISIBLE
            rlSubReplayRoot.setPadding(DensityUtil.dp2px(getContext(), 15),
                DensityUtil.dp2px(getContext(), 15),
                DensityUtil.dp2px(getContext(), 15),
                0)
        } else {
            vDividerLine.visibility = View.GONE
            rlSubReplayRoot.setPadding(DensityUtil.dp2px(getContext(), 15),
                DensityUtil.dp2px(getContext(), 15),
                DensityUtil.dp2px(getContext(), 15),
                DensityUtil.dp2px(getContext(), 15))
        }
        contentEntity ?: return
        //数据绑定
        ImageLoader.getInstance()
            .loadImage(contentEntity.userAvatar, ivHeader, -1)
        tvReplyName.text = contentEntity.userNick
        //二级评论
        // 此时是一级评论
        if (TextUtils.isEmpty(contentEntity.parentId) || TextUtils.isEmpty(contentEntity.replyId)) {
            return
        }
        // Equal ids show the content as is; different ids prefix it with the nickname of the user
        // being replied to.
        val showReplyName = contentEntity.parentId == contentEntity.replyId
        if (showReplyName) {
            val content = contentEntity.content
            val contentStr = if (content.isNullOrEmpty()) "" else content
            tvReplyContent.text = contentStr
        } else {
            // Without that nickname the row is not added.
            if (contentEntity.replyUserNick
                    .isNullOrEmpty()) return
            val originSubReplyContent =
                "对@" + contentEntity.replyUserNick + ": " + (contentEntity.content ?: "")
            val subReplyContent = originSubReplyContent
            val subReplySpannable = SpannableStringBuilder(subReplyContent)
            val subAuthorSpan = ForegroundColorSpan(Color.parseColor("#0091FF"))
            // The span runs from index 1 to nickname length + 3, end exclusive. For the nickname
            // "Ann" the text is 对@Ann: followed by the content, and the span colours "@Ann:",
            // indices 1 to 5.
            subReplySpannable.setSpan(subAuthorSpan,
                1,
                contentEntity.replyUserNick!!.length + 3,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            tvReplyContent.text = subReplySpannable
        }
        tvReplyTime.text = TimeFormatter.formatTime(contentEntity.pubAt)
        replyContainer?.addView(subReplyView)
    }
}
