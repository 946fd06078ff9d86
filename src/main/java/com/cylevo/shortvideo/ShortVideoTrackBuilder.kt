/*
 * Collects Sensors analytics properties for the live list into one SensorsPropertiesBuilder
 * through chained calls. The constructor reads two string resources from the context and stores
 * them as current_page_name and content_type. After that, each with* method adds one property, or
 * withTrackInfo copies many from a TrackInfo, and returns the same instance. A null argument
 * leaves the builder untouched. The caller reads the collected properties through getSensorsData,
 * which returns the internal builder itself.
 */
package com.cylevo.shortvideo

import android.content.Context
import com.pa.health.baselib.statistics.sensorsdata.SensorsPropertiesBuilder
import com.cylevo.lib.R
import com.cylevo.shortvideo.bean.flowinfo.TrackInfo

/**
 * 神策数据构造器
 */
class ShortVideoTrackBuilder(private val context: Context) {

    // 神策数据
    private val sensorsData = SensorsPropertiesBuilder()

    /**
     * 构造
     */
    init {
        // 固定映射为直播列表 内容类型为 ：直播
        sensorsData.putStringOrEmpty(
            "current_page_name",
            context.getString(R.string.shortvideo_live_list)
        )
        // content_type is seeded here, but withTrackInfo can write the same key again from
        // trackInfo.contentType; which value is kept then depends on SensorsPropertiesBuilder.
        sensorsData.putStringOrEmpty(
            "content_type",
            context.getString(R.string.shortvideo_title_live)
        )
    }

    /**
     * 应用区/楼层名称
     */
    fun withFloorName(floorName: String?): ShortVideoTrackBuilder {
        // Null skips the put entirely, so a floor_name written earlier by this method or by
        // withTrackInfo is left as it was; every single-value setter below follows the same
        // pattern.
        floorName?.let {
            sensorsData.putStringOrEmpty("floor_name", it)
        }
        return this
    }

    /**
     * 内容二级类型
     */
    fun withContentSecondType(contentSecondType: String?): ShortVideoTrackBuilder {
        contentSecondType?.let {
            sensorsData.putStringOrEmpty(
                "content_second_type",
                it
            )
        }
        return this
    }

    /**
     * 资讯id
     */
    fun withArticleId(articleId: String?): ShortVideoTrackBuilder {
        articleId?.let {
            sensorsData.putStringOrEmpty(
                "article_id", it
            )
        }
        return this
    }

    /**
     * 资讯标题
     */
    fun withTitle(title: String?): ShortVideoTrackBuilder {
        title?.let {
            sensorsData.putStringOrEmpty(
                "title", it
            )
        }
        return this
    }

    /**
     * 点击链接
     */
    fun withUrl(url: String?): ShortVideoTrackBuilder {
        url?.let {
            sensorsData.putStringOrEmpty(
                "url", it
            )
        }
        return this
    }

    /**
     * 作者ID
     */
    fun withAuthorId(authorId: String?): ShortVideoTrackBuilder {
        authorId?.let {
            sensorsData.putStringOrEmpty(
                "author_id", it
            )
        }
        return this
    }

    /**
     * 作者昵称
     */
    fun withAuthorName(authorName: String?): ShortVideoTrackBuilder {
        authorName?.let {
            sensorsData.putStringOrEmpty(
                "author_name", it
            )
        }
        return this
    }

    /**
     * 是否为首次点击
     */
    fun withFirstTime(firstTime: Boolean?): ShortVideoTrackBuilder {
        // The backslash escapes Kotlin's string template, so the key is the literal text
        // $is_first_time with its dollar sign, not an interpolated variable.
        firstTime?.let {
            sensorsData.putBoolean(
                "\$is_first_time", it
            )
        }
        return this
    }

    /**
     * 设置埋点信息
     */
    fun withTrackInfo(trackInfo: TrackInfo?): ShortVideoTrackBuilder {
        // 当前页面名称
        if (null != trackInfo && null != trackInfo.currentPageName) {
            // Each property below is guarded by null checks on both trackInfo and the field, so a
            // TrackInfo with only some fields set writes only those keys. Several keys here are
            // also written by init or by the single-value setters.
            sensorsData.putStringOrEmpty(
                "current_page_name", trackInfo.currentPageName
            )
        }
        // 楼层名称
        if (null != trackInfo && null != trackInfo.floorName) {
            sensorsData.putStringOrEmpty(
                "floor_name", trackInfo.floorName
            )
        }
        // mergeID
        if (null != trackInfo && null != trackInfo.mergeID) {
            // Unlike the snake_case keys around them, mergeID, targetName, labId, labName,
            // scendId, scendName and msg keep their camelCase spelling exactly as written.
            sensorsData.putStringOrEmpty(
                "mergeID", trackInfo.mergeID
            )
        }
        // 目标名称
        if (null != trackInfo && null != trackInfo.targetName) {
            sensorsData.putStringOrEmpty(
                "targetName", trackInfo.targetName
            )
        }
        // 目标ID
        if (null != trackInfo) {
            // targetId has no field null check, so it is written as an int for every non-null
            // trackInfo, even one with no other field set.
            sensorsData.putInt(
                "targetId", trackInfo.targetId
            )
        }
        // 课表ID
        if (null != trackInfo && null != trackInfo.labId) {
            sensorsData.putStringOrEmpty(
                "labId", trackInfo.labId
            )
        }
        // 课表名称
        if (null != trackInfo && null != trackInfo.labName) {
            sensorsData.putStringOrEmpty(
                "labName", trackInfo.labName
            )
        }
        // 课程ID
        if (null != trackInfo && null != trackInfo.scendId) {
            sensorsData.putStringOrEmpty(
                "scendId", trackInfo.scendId
            )
        }
        // 课程名称
        if (null != trackInfo && null != trackInfo.scendName) {
            sensorsData.putStringOrEmpty(
                "scendName", trackInfo.scendName
            )
        }
        // 消息提示
        if (null != trackInfo && null != trackInfo.msg) {
            sensorsData.putStringOrEmpty(
                "msg", trackInfo.msg
            )
        }
        // 内容类型
        if (null != trackInfo && null != trackInfo.contentType) {
            sensorsData.putStringOrEmpty(
                "content_type", trackInfo.contentType
            )
        }
        // 内容二级类型
        if (null != trackInfo && null != trackInfo.contentSecondType) {
            sensorsData.putStringOrEmpty(
                "content_second_type",
                trackInfo.contentSecondType
            )
        }

        // 内容三级类型
        if (null != trackInfo && null != trackInfo.contentThirdType) {
            sensorsData.putStringOrEmpty(
                "content_third_type",
                trackInfo.contentThirdType
            )
        }
        // 资讯ID
        if (null != trackInfo && null != trackInfo.articleId) {
            sensorsData.putStringOrEmpty(
                "article_id",
                trackInfo.articleId
            )
        }
        // 标题
        if (null != trackInfo && null != trackInfo.title) {
            sensorsData.putStringOrEmpty(
                "title", trackInfo.title
            )
        }
        // 作者ID
        if (null != trackInfo && null != trackInfo.authorId) {
            sensorsData.putStringOrEmpty(
                "author_id", trackInfo.authorId
            )
        }
        // 作者昵称
        if (null != trackInfo && null != trackInfo.authorName) {
            sensorsData.putStringOrEmpty(
                "author_name",
                trackInfo.authorName
            )
        }
        // 是不是人工干预
        if (null != trackInfo) {
            // Like targetId, is_manual_intervention is written for any non-null trackInfo, so
            // passing null is the only way to leave both out.
            sensorsData.putBoolean("is_manual_intervention", trackInfo.isManualIntervention)
        }
        return this
    }

    /**
     * 构造神策属性
     */
    fun getSensorsData(): SensorsPropertiesBuilder {
        // Returns the same builder that the with* methods fill, so with* calls made after this
        // still change what the caller holds.
        return sensorsData
    }
}
