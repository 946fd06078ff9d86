/*
 * Turns exposure callbacks from LiveListExposureRecyclerView into analytics events. Each floor
 * module from startPosition to endPosition contributes its own track info. Modules with
 * contentStyle 5 (videoList) or 10 (operationList) also contribute the track info of their inner
 * items within the visible sub-range. Every TrackInfo is stamped with the page name and, depending
 * on tagKeys, a floor name before being built, and the builders are then sent one by one as
 * content_exposure events. An exception before reporting is caught and printed, which drops the
 * whole batch.
 */
package com.cylevo.shortvideo.livelist.livelisthome.exposure

import android.content.Context
import android.text.TextUtils
import com.cylevo.lib.R
import com.cylevo.shortvideo.bean.flowinfo.ContentFlowInfoListBean
import com.cylevo.shortvideo.bean.flowinfo.TrackInfo
import com.cylevo.shortvideo.helper.AnalyticsHelper
import com.cylevo.shortvideo.helper.ShortVideoTracker
import com.cylevo.shortvideo.livelist.livelisthome.view.LiveListExposureRecyclerView
import com.cylevo.util.ListUtil
import com.cylevo.util.LogUtil
import com.pa.health.baselib.statistics.sensorsdata.SensorsPropertiesBuilder

/**
 * @desc expose 逻辑
 */

class ContentExposureReporter(private val mContext: Context?,
                              private val floorModuleList: MutableList<ContentFlowInfoListBean.ContentFlowInfo>?,
                              private val tagKeys: String?
                              ) : LiveListExposureRecyclerView.ExposureItemListener {

    companion object {
        private val TAG: String = ContentExposureReporter::class.java.simpleName
    }




    /**
     * startFirst/startLast give the visible inner range of the first module, and endFirst/endLast
     * that of the last one. A value of -1 in either pair means that module reports its full inner
     * list.
     */
    override fun onExposureChanged(startPosition: Int, startFirst: Int, startLast: Int, endPosition: Int, endFirst: Int, endLast: Int, extra: String?) {
        try {
            // Nothing is reported when the list is empty or either position is out of range; with
            // 3 modules, endPosition 3 returns here.
            if(ListUtil.isEmpty(floorModuleList) || floorModuleList?.size!! <=startPosition|| floorModuleList?.size!! <=endPosition) { return }
            val sensorsList: MutableList<SensorsPropertiesBuilder> = ArrayList()

            //确定 取那个块的曝光上报
            for (i in startPosition..endPosition) {
                //片流信息的跟踪
                val contentModuleInfo: ContentFlowInfoListBean.ContentFlowInfo? = floorModuleList?.get(i)
                if(null!=contentModuleInfo) {
                    val trackInfo: TrackInfo? = contentModuleInfo.trackInfo
                    if(null!=trackInfo) {
                        sensorsList.add(buildSensorsData(trackInfo))

                        //片流模块内部跟踪（5 对应 videoList，10 对应 operationList）
                        if(contentModuleInfo.contentStyle==5||contentModuleInfo.contentStyle==10) {
                            // end starts at the full inner size, so modules between the first and
                            // last report every inner item.
                            var itemCount = 0
                            var start = 0
                            var end = 0
                            if (contentModuleInfo.contentStyle == 5) {
                                if (contentModuleInfo.contentData == null) {
                                    // Skipping here drops only the inner items, because the
                                    // module's own track info was already added above.
                                    continue
                                }
                                if (ListUtil.isEmpty(contentModuleInfo.contentData?.videoList)) {
                                    continue
                                }
                                itemCount = contentModuleInfo.contentData?.videoList?.size!!
                                end = itemCount
                            } else if (contentModuleInfo.contentStyle == 10) {
                                if (contentModuleInfo.contentData == null) {
                                    continue
                                }
                                if (ListUtil.isEmpty(contentModuleInfo.contentData?.operationList)) {
                                    continue
                                }
                                itemCount = contentModuleInfo.contentData?.operationList?.size!!
                                end = itemCount
                            }



                            // The range is inclusive of startLast, so startFirst 1 and startLast 3
                            // give j = 1, 2, 3. When startPosition equals endPosition, this branch
                            // wins and the end range is ignored.
                            if (-1 != startFirst && -1 != startLast && i == startPosition) { //开始大的片区
                                start = startFirst
                                end = startLast + 1
                            } else if (-1 != endFirst && -1 != endLast && i == endPosition) { //结束大的片区
                                start = endFirst
                                end = endLast + 1
                            }
                            // An inner range is reported only if start < itemCount and end <=
                            // itemCount; with 4 videos and startLast 5, end is 6, so no inner
                            // items of that module are sent.
                            if (itemCount > start && itemCount >= end) {
                                LogUtil.d(TAG, "start : $start : end : $end")
                                for (j in start until end) {
                                    var info: TrackInfo? = null
                                    if (contentModuleInfo.contentStyle == 5) {
                                        info = contentModuleInfo.contentData?.videoList?.get(j)?.trackInfo
                                    } else if (contentModuleInfo.contentStyle == 10) {
                                        info = contentModuleInfo.contentData?.operationList?.get(j)?.trackInfo
                                    }
                                    if (null != info) {
                                        sensorsList.add(buildSensorsData(info))
                                    }
                                }
                            }
                        }
                    }
                }
            }

            reportList(sensorsList)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun buildSensorsData(trackInfo: TrackInfo): SensorsPropertiesBuilder {
        // The passed TrackInfo is changed in place, so these fields stay set on the bean; a null
        // context sets them to null.
        trackInfo.currentPageName=mContext?.getString(R.string.shortvideo_home_tab)

        // Any other tagKeys value leaves floorName as it already was.
        if(TextUtils.equals(tagKeys, "home-content-tag-recommend")) {
            trackInfo.floorName=mContext?.getString(R.string.shortvideo_tab_recommend)
        }else if(TextUtils.equals(tagKeys,"home-content-tag-video")) {
            trackInfo.floorName=mContext?.getString(R.string.shortvideo_tab_old_video)
        }
        return ShortVideoTracker.buildTrack(mContext, trackInfo)
    }

    private fun reportList(list: MutableList<SensorsPropertiesBuilder>){
        for (builder in list) {
            // Events go out in collection order, so each module is sent before its inner items.
            AnalyticsHelper.track("content_exposure", builder)
        }
    }


}
