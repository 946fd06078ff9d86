/*
 * Shows a live-stream list inside a nested tab, loading pages filtered by tag keys and reporting
 * item events to analytics. newInstance puts tagKeys into the arguments, initView copies them into
 * a field, and requestHomeData sends them through the presenter together with lastId. On every
 * resume the fragment registers itself as the adapter listener and installs a new exposure
 * tracker. Every item callback builds track info with page and floor names and sends a
 * content_click event.
 */
package com.pa.health.tabsummary.flowInformation.fragment

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.pa.health.R
import com.pa.health.lib.common.bean.TopResponse
import com.pa.health.tabsummary.flowInformation.RecyclerViewProvider
import com.cylevo.shortvideo.ShortVideoTrackBuilder
import com.cylevo.shortvideo.bean.flowinfo.TrackInfo
import com.cylevo.shortvideo.bean.livelist.ILiveHomeData
import com.cylevo.shortvideo.bean.livelist.LiveHomeList
import com.cylevo.shortvideo.helper.AnalyticsHelper
import com.cylevo.shortvideo.livelist.livelisthome.BaseLiveListHomeFragment
import com.cylevo.shortvideo.livelist.livelisthome.LiveListHomeContract
import com.cylevo.shortvideo.livelist.livelisthome.exposure.LiveExposureTracker
import com.cylevo.view.TemplateNestedRecyclerView.NestedRecyclerChild
import io.reactivex.Flowable

class FlowInfoLiveListFragment : BaseLiveListHomeFragment<LiveHomeList>(), RecyclerViewProvider,
    NestedRecyclerChild {

    /**
     * Stays null until initView reads the arguments, and requestHomeData forwards it as it is,
     * null included.
     */
    private var tagKeys: String? = null

    companion object {
        /**
         * A fragment built without this factory has no arguments, so its tagKeys stays null.
         */
        fun newInstance(tagKeys: String?, opFrom: String?): FlowInfoLiveListFragment {
            val fragment = FlowInfoLiveListFragment()
            val bundle = Bundle()
            bundle.putString("op_from", opFrom)
            bundle.putString("tagKeys", tagKeys)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun initView() {
        super.initView()
        val bundle = arguments
        tagKeys = bundle?.getString("tagKeys")
    }

    override fun resumeVisibleChild() {
        super.resumeVisibleChild()
        dividerView?.visibility = View.INVISIBLE

        // Registers this fragment for the adapter's callbacks, again on each resume.
        adapter?.listener = this
        // A new tracker is made on every resume from the adapter data held at that moment, with
        // the home tab name as its label.
        recyclerView?.setExposureItemListener(
            LiveExposureTracker(
                context,
                adapter?.getData(),
                context?.getString(R.string.shortvideo_home_tab)
            )
        )
    }

    override fun getRecyclerView(): RecyclerView {
        // Throws when recyclerView is null, so callers may ask only while the list view exists.
        return recyclerView ?: throw NullPointerException()
    }

    override fun onVisibilityChanged(visible: Boolean) {
        if (!visible) {
            // Posting defers the reset until pending layout has run. recyclerView is read again
            // inside the post because the view may be gone by then.
            recyclerView?.post {
                recyclerView?.scrollToPosition(0)
            }
        }
    }

    override fun requestHomeData(lastId: String?): Flowable<TopResponse<LiveHomeList>> {
        // The first two arguments are fixed at 1 and 10, so only tagKeys and lastId change between
        // requests. The cast throws if presenter is not a LiveListHomePresenter.
        return (presenter as LiveListHomeContract.LiveListHomePresenter).fetchLiveListPage(
            1,
            10,
            tagKeys, lastId
        )
    }

    /**
     * Exposure, avatar and display callbacks send the same content_click event with no
     * contentThirdType, unlike item and follow clicks.
     */
    override fun onItemExposed(data: ILiveHomeData) {
        reportClick(buildTrackInfo(data))
    }

    override fun onItemClicked(data: ILiveHomeData) {
        val trackInfo = buildTrackInfo(data)
        // contentThirdType is set only when track info exists, and the event is still sent when it
        // is null.
        trackInfo?.contentThirdType = getString(R.string.shortvideo_follow)
        reportClick(trackInfo)
    }

    override fun onFollowClicked(data: ILiveHomeData) {
        //预约也走这里
        val trackInfo = buildTrackInfo(data)
        // Uses the subscribe label, while item clicks use the follow label.
        trackInfo?.contentThirdType = getString(R.string.shortvideo_live_list_subscribe)
        reportClick(trackInfo)
    }

    override fun onAvatarClicked(data: ILiveHomeData) {
        reportClick(buildTrackInfo(data))
    }

    override fun onItemDisplayed(data: ILiveHomeData) {
        reportClick(buildTrackInfo(data))
    }

    /**
     * Sets page and floor names on whatever data.trackInfo returns. If that is null, the
     * result is null.
     */
    private fun buildTrackInfo(data: ILiveHomeData): TrackInfo? {
        val trackInfo: TrackInfo? = data.trackInfo
        // Both names are read through context, so they become null once the fragment is detached.
        trackInfo?.currentPageName = context?.getString(R.string.shortvideo_home_tab)
        trackInfo?.floorName = context?.getString(R.string.shortvideo_title_live)
        return trackInfo
    }

    private fun reportClick(trackInfo: TrackInfo?) {
        // Without a context no builder is made, yet the event is still tracked, with null data.
        val context1: Context? = context
        var builder: ShortVideoTrackBuilder? = null
        if (context1 != null) {
            builder = ShortVideoTrackBuilder(context1)
        }
        builder?.withTrackInfo(trackInfo)
        AnalyticsHelper.track(
            "content_click",
            builder?.getSensorsData()
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    fun onEmptyData() {
    }


}
