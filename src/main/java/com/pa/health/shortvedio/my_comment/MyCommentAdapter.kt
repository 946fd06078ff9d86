/*
 * Binds a user's own comments into a multi-layout list: each entity's targetType is both its view
 * type and the branch in convert that fills the footer card. convert first fills the shared header
 * (avatar, nickname, time, comment text, delete icon). It then passes the replies to
 * MyCommentSubReplyView and binds the article, topic, live, video, product or deleted-content
 * footer. Footer taps and the delete icon are registered as child clicks on the adapter and are
 * not handled here.
 */
package com.pa.health.shortvedio.my_comment

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.view.View
import android.widget.ImageView
import com.base.adapter.BaseQuickAdapter
import com.base.adapter.BaseViewHolder
import com.base.image.ImageLoader
import com.pa.health.shortvedio.R
import com.pa.health.shortvedio.bean.commentList.MyAgentInfo
import com.pa.health.shortvedio.bean.commentList.MyCommentEntity
import com.pa.health.shortvedio.bean.commentList.MyLiveInfo
import com.pa.health.shortvedio.bean.commentList.MyProductInfo
import com.pa.health.shortvedio.bean.commentList.MyTopicInfo
import com.pa.health.shortvedio.bean.commentList.MyVideoInfo
import com.pa.health.shortvedio.util.TimeFormatter
import com.pa.health.shortvedio.widget.MyCommentSubReplyView
import com.pa.health.shortvedio.widget.VoteDetailView
import com.cylevo.lib.R as PahLibR

class MyCommentAdapter(commentList: List<MyCommentEntity>?) :
    BaseQuickAdapter<MyCommentEntity, BaseViewHolder>(commentList) {
    /**
     * Each addItemType pairs a targetType value from the companion object with its layout.
     * getDefItemViewType returns that same targetType, so an entity with targetType 8 inflates the
     * live layout and takes the MEDIA_TYPE_LIVE branch of convert.
     */
    init {
        //添加不同视图类型
        addItemType(MEDIA_TYPE_GRAPHIC, R.layout.shortvideo_item_my_comment_article)
        addItemType(MEDIA_TYPE_LIVE, R.layout.shortvideo_item_my_comment_live)
        addItemType(MEDIA_TYPE_NORMAL, R.layout.shortvideo_item_my_comment_video)
        addItemType(MEDIA_TYPE_PRODUCT, R.layout.shortvideo_item_my_comment_product)
        addItemType(MEDIA_TYPE_TOPIC, R.layout.shortvideo_item_my_comment_topic)
        addItemType(MEDIA_TYPE_COMMENT_DELETED, R.layout.shortvideo_item_my_comment_delete)
    }

    override fun convert(helper: BaseViewHolder, item: MyCommentEntity) {
        //用户信息
        val ivHeader = helper.getView<ImageView>(R.id.ivHeader)
        ImageLoader.getInstance().loadImage(
            item.userAvatar,
            ivHeader,
            R.drawable.shortvideo_icon_default_avatar
        )
        helper.setText(R.id.tvUserName, item.userNick)
        helper.setText(R.id.tvTime, TimeFormatter.formatTime(item.pubAt))
        //评论内容
        helper.setText(R.id.tvContent, item.firstLevelComment)
        // Only registers the delete icon as a child click; removing the comment is left to whoever
        // listens for child clicks on this adapter.
        helper.addOnClickListener(R.id.ivDelete)
        //处理二级评论区
        val subReplyView = helper.getView<MyCommentSubReplyView>(R.id.subReplyView)
        // A null list and an empty list both hide the reply area. Only a non-empty list is bound,
        // together with the total reply count and the router string used by the view-more link.
        item.myReplyList?.run {
            if (this.isNotEmpty()) {
                subReplyView.visibility = View.VISIBLE
                subReplyView.bindReplies(this, item.count, item.router)
            } else {
                subReplyView.visibility = View.GONE
            }
        } ?: run { subReplyView.visibility = View.GONE }
        //底部评论区
        val targetType: Int = item.targetType
        // Each branch reads view ids from its own layout, so it relies on getDefItemViewType
        // having chosen the matching layout for this item. A missing nested info object makes
        // convert return before that footer is filled.
        when (targetType) {
            MEDIA_TYPE_COMMENT_DELETED -> {//内容删除
                helper.setText(R.id.tvDeleteDesc, R.string.shortvideo_my_comment_delete)
            }
            MEDIA_TYPE_GRAPHIC -> {//图文
                val articleInfo = item.articleInfo
                if (articleInfo == null) return
                //标题
                helper.setText(R.id.tvArticleDesc, articleInfo.title)
                ImageLoader.getInstance().loadRoundedImage(articleInfo.thumbUrl,
                        helper.getView<ImageView>(R.id.ivArticlePic), -1, 3)
                helper.addOnClickListener(R.id.rlArticleRoot)
            }
            MEDIA_TYPE_TOPIC -> {//话题
                val topicInfo: MyTopicInfo = item.topicInfo ?: return
                val topic = topicInfo.topic ?: return
                helper.setText(R.id.tvTopicTitle, topic.title)
                // numCount is formatted into the string resource's placeholder.
                helper.setText(R.id.tvTopicVoteNum,
                    mContext.getString(R.string.shortvideo_topic_vote_participate_num,
                        topic.numCount))
                //投票进度
                val vdvTopicPercent = helper.getView<VoteDetailView>(R.id.vdvTopicPercent)
                vdvTopicPercent.setVoteDetail(topicInfo.voteDetail)
                helper.addOnClickListener(R.id.rlTopicRoot)
            }
            MEDIA_TYPE_LIVE -> {//直播
                val liveInfo: MyLiveInfo = item.liveInfo ?: return
                val agentInfo: MyAgentInfo = liveInfo.agentInfo ?: return
                //直播
                ImageLoader.getInstance()
                    .loadRoundedImage(agentInfo.avatar, helper.getView<ImageView>(R.id.ivLiveHeader),
                        -1, 3)
                helper.setText(R.id.tvLiveDesc, liveInfo.title)
                helper.setText(R.id.tvAnchorName, agentInfo.nick)
                ImageLoader.getInstance().loadRoundedImage(liveInfo.thumbUrl,
                        helper.getView<ImageView>(R.id.ivLivePic), -1, 3)
                helper.addOnClickListener(R.id.rlLiveRoot)
            }
            MEDIA_TYPE_NORMAL -> {//普通视频
                val videoInfo: MyVideoInfo = item.videoInfo ?: return
                val agentInfo: MyAgentInfo = videoInfo.agentInfo ?: return
                //作者
                ImageLoader.getInstance()
                    .loadRoundedImage(agentInfo.avatar, helper.getView<ImageView>(R.id.ivVideoHeader),
                        -1, 3)
                helper.setText(R.id.tvVideoPlayerName, agentInfo.nick)
                helper.setText(R.id.tvVideoDesc, videoInfo.title)
                //视频缩略图片
                ImageLoader.getInstance().loadRoundedImage(videoInfo.thumbUrl,
                        helper.getView<ImageView>(R.id.ivVideoPic), -1, 3)
                helper.addOnClickListener(R.id.rlVideoRoot)
            }
            MEDIA_TYPE_PRODUCT -> {//产品
                val productInfo: MyProductInfo = item.productInfo ?: return
                //缩略图
                ImageLoader.getInstance().loadRoundedImage(productInfo.thumbUrl,
                        helper.getView<ImageView>(R.id.ivProductPic), -1, 3)
                //标题
                helper.setText(R.id.tvProductTitle, productInfo.insuranceName)
                //简介
                helper.setText(R.id.tvProductDesc, productInfo.productDesc)
                //价格
                val string = productInfo.productPrice?.let { price ->
                    price
                        .plus(mContext.getString(R.string.shortvideo_my_comment_price_unit))
                }
                // With a null productPrice the text is empty and no span is set. Otherwise the
                // text is the price followed by the unit string; for a price "99" the span below
                // covers indices 0 to 2, so only the price takes the font_size_16 size and the
                // unit keeps the TextView's own size.
                val spannableString = SpannableStringBuilder(string ?: "")
                // getDimension gives pixels as a float, which is truncated for AbsoluteSizeSpan's
                // pixel-based int constructor.
                val size = mContext.resources.getDimension(PahLibR.dimen.font_size_16)
                productInfo.productPrice?.let { price ->
                    spannableString.setSpan(AbsoluteSizeSpan(size.toInt()), 0,
                        price.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                helper.setText(R.id.tvProductPrice, spannableString)
                helper.addOnClickListener(R.id.rlProductRoot)
            }
        }
    }

    /**
     * These values serve both as view-type keys in init and as labels in convert's when, so
     * changing one changes both the layout and the binding an item gets.
     */
    companion object {
        //图文
        private const val MEDIA_TYPE_GRAPHIC = 1
        //直播
        private const val MEDIA_TYPE_LIVE = 8
        //短视频
        private const val MEDIA_TYPE_NORMAL = 7
        //产品
        private const val MEDIA_TYPE_PRODUCT = 101
        //话题
        private const val MEDIA_TYPE_TOPIC = 2

        //内容已删除
        private const val MEDIA_TYPE_COMMENT_DELETED = -1
    }

    /**
     * The item's targetType is its view type; a null entry falls back to 0.
     */
    override fun getDefItemViewType(i: Int): Int {
        val item: MyCommentEntity? = data[i]
        return item?.targetType ?: 0
    }
}
