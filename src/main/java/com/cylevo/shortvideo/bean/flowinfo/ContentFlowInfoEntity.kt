/*
 * Describes one item of a content feed, with fields for articles, videos, live rooms, topics,
 * votes, project collections and operation slots in one flat class. Most fields bind to JSON keys
 * through Gson's SerializedName, while some, such as pv, list, shortVideos and voteDetail, use
 * fastjson's JSONField, so each parser renames only the fields that carry its own annotation. The
 * companion object names eleven integer style types, 1 to 11, for article, video, live, project,
 * topic, operation and short-video-list layouts.
 */
package com.cylevo.shortvideo.bean.flowinfo

import com.alibaba.fastjson.annotation.JSONField
import com.google.gson.annotations.SerializedName
import com.cylevo.shortvideo.bean.Videos
import java.io.Serializable
import java.util.ArrayList

class ContentFlowInfoEntity : Serializable {

    @SerializedName("id")
    var id = 0

    @SerializedName("title")
    var title: String? = null

    @SerializedName("awakeInfo")
    var awakeInfo: String? = null

    @SerializedName("thumbShare")
    var thumbShare: String? = null

    /**
     * pubTime and pubAt are separate Long fields read from different keys, and each stays 0 when
     * its key is absent, so 0 cannot be told apart from a missing value.
     */
    @SerializedName("pubTime")
    var pubTime: Long = 0

    @SerializedName("pubAt")
    var pubAt: Long = 0

    @SerializedName("thumbUpNum")
    var thumbUpNum = 0

    @SerializedName("contentNum")
    var contentNum: Int = 0

    @SerializedName("topic")
    var topic: ContentTopicInfo? = null

    /**
     * This list is filled from the key videos; videoList below reads shortVideos, so the two lists
     * are filled independently of each other.
     */
    @SerializedName("videos")
    var videos: List<Videos>? = null

    @SerializedName("linkUrl")
    var linkUrl: String? = null

    @SerializedName("agent")
    var agent: ContentAgentInfo? = null

    @SerializedName("agentNick")
    var agentNick: String? = null

    @SerializedName("thumbList")
    var thumbList: ArrayList<String>? = null

    /**
     * 视频属性
     */
    //视频时长
    @SerializedName("duration")
    var duration: String? = null

    //标签
    @SerializedName("tags")
    var tags: String? = null

    //直播间信息，下次进入直播间的路由
    @SerializedName("liveRouter")
    var liveRouter: String? = null

    //时间
    @SerializedName("time")
    var time: String? = null

    //缩略图
    @SerializedName("previewThumb")
    var previewThumb: String? = null

    /**
     * 直播间独有属性
     */
    //直播状态
    @SerializedName("liveStatus")
    var liveStatus: Int = 0

    //是否强制登录
    @SerializedName("isForceLogin")
    var isForceLogin: Int = 0

    /**
     * 运营位信息字段（span的层级在这里不单独拆分，跟运营位层级一致即可）
     */
    @JSONField(name = "operationList")
    var operationList: List<ContentOperationInfo>? = null

    /**
     * Only the fastjson annotation maps this field to the key pv; Gson falls back to the property
     * name, so under Gson the JSON would need a key liveViewerNum, otherwise the count stays 0.
     */
    @JSONField(name = "pv")
    var liveViewerNum: Int = 0

    /**
     * 练就集合
     */
    @JSONField(name = "list")
    var projectList: ArrayList<ContentProjectInfo>? = null

    /**
     * 专题/大咖未来感链接
     */
    @JSONField(name = "listLinkUrl")
    var topicListUrl: String? = null

    /**
     * 专题/投票集合
     */
    @JSONField(name = "shortVideos")
    var videoList: List<Videos>? = null

    /**
     * 专题/投票缩略图
     */
    @JSONField(name = "thumb")
    var videoThumb: String? = null

    /**
     * 专题/投票选项
     */
    @JSONField(name = "voteDetail")
    var voteDetailList: ArrayList<ContentVoteDetailInfo>? = null

    /**
     * 背景图
     */
    @SerializedName("bgImg")
    var bgImg: String? = null

    /**
     * Each constant is a distinct Int from 1 to 11, and nothing here checks for clashes, so a new
     * style needs a number no other constant uses.
     */
    companion object {
        /**
         * 内容样式类型1 ： 左文右图(大图)
         */
        const val CONTENT_STYLE_TYPE_ARTICLE_WITH_BIG_IMAGE = 1

        /**
         * 内容样式类型2 ：左文右图(小图)
         */
        const val CONTENT_STYLE_TYPE_ARTICLE_WITH_ONE_IMAGE = 2

        /**
         * 内容样式类型3 ：上文下三图
         */
        const val CONTENT_STYLE_TYPE_ARTICLE_WITH_THREE_IMAGE = 3

        /**
         * 内容样式类型4 ：普通视频
         */
        const val CONTENT_STYLE_TYPE_NORMAL_VIDEO = 4

        /**
         * 内容样式类型5 ：横向滑动视频
         */
        const val CONTENT_STYLE_TYPE_HORIZONTAL_SCROLL_VIDEO = 5

        /**
         * 内容样式类型6 ：直播
         */
        const val CONTENT_STYLE_TYPE_LIVE = 6

        /**
         * 内容样式类型7 ：练就集合
         */
        const val CONTENT_STYLE_TYPE_PROJECT = 7

        /**
         * 内容样式类型8 ：专题/大咖未来感
         */
        const val CONTENT_STYLE_TYPE_TOPIC = 8

        /**
         * 内容样式类型9 ：专题/投票集合
         */
        const val CONTENT_STYLE_TYPE_TOPIC_DONE = 9

        /**
         * 内容样式类型10 ：运营位
         */
        const val CONTENT_STYLE_TYPE_OPERATION = 10

        /**
         * 内容样式类型11 ：短视频列表
         */
        const val CONTENT_STYLE_TYPE_SHORT_VIDEO_LIST = 11
    }

}
