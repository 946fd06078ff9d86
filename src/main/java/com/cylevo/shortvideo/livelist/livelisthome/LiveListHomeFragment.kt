/*
 * Shows the live list: it fetches LiveHomeList through the presenter's fetchLiveList and, after
 * the base setup, shows the divider, makes itself the adapter's action listener and attaches a
 * BaseExposureTracker over the adapter's data. Each item callback sends a "content_click"
 * analytics event built by a different ShortVideoTracker builder. It keeps its own view cache,
 * which replaces the base one.
 */
package com.cylevo.shortvideo.livelist.livelisthome

import android.view.View
import com.pa.health.lib.common.bean.TopResponse
import com.cylevo.lib.R
import com.cylevo.shortvideo.bean.livelist.ILiveHomeData
import com.cylevo.shortvideo.bean.livelist.LiveHomeList
import com.cylevo.shortvideo.helper.AnalyticsHelper
import com.cylevo.shortvideo.helper.ShortVideoTracker
import com.cylevo.shortvideo.livelist.livelisthome.exposure.BaseExposureTracker
import io.reactivex.Flowable

/**
 * 直播列表Fragment
 */
class LiveListHomeFragment : BaseLiveListHomeFragment<LiveHomeList>() {

    override fun resumeVisibleChild() {
        super.resumeVisibleChild()
        dividerView?.setVisibility(View.VISIBLE)
        adapter?.listener = this
        // Must run after super.resumeVisibleChild, which creates the adapter; the tracker receives
        // the adapter's list at this point, or null if there is no adapter.
        recyclerView?.setExposureItemListener(
            BaseExposureTracker(
                context,
                adapter?.getData(),
                context?.getString(R.string.shortvideo_live_list)
            )
        )
    }

    override fun requestHomeData(opFrom: String?): Flowable<TopResponse<LiveHomeList>> {
        return presenter.fetchLiveList(opFrom)
    }

    /**
     * Exposure, click, follow, avatar and display callbacks all use the event name
     * "content_click"; only the tracker builder differs.
     */
    override fun onItemExposed(data: ILiveHomeData) {
        AnalyticsHelper.track(
            "content_click",
            ShortVideoTracker.buildLiveTopAgentTrack(context, data)
        )
    }

    override fun onItemClicked(data: ILiveHomeData) {
        AnalyticsHelper.track(
            "content_click",
            ShortVideoTracker.buildFollowTrack(context, data)
        )
    }

    override fun onFollowClicked(data: ILiveHomeData) {
        // Follow and avatar events also carry the live-list page name.
        AnalyticsHelper.track(
            "content_click",
            ShortVideoTracker.buildLiveSubscribeTrack(
                context,
                data,
                getString(R.string.shortvideo_live_list)
            )
        )
    }

    override fun onAvatarClicked(data: ILiveHomeData) {
        AnalyticsHelper.track(
            "content_click",
            ShortVideoTracker.buildLiveItemTrack(
                context,
                data,
                getString(R.string.shortvideo_live_list)
            )
        )
    }

    override fun onItemDisplayed(data: ILiveHomeData) {
        AnalyticsHelper.track(
            "content_click",
            ShortVideoTracker.buildLiveOperationTrack(context, data)
        )
    }

    private var viewCache3: MutableMap<Int, View?>? = null

    /**
     * Every getCachedView call from the base class lands here, so lookups on this class use
     * viewCache3 and the base viewCache stays empty.
     */
    override fun getCachedView(id: Int): View? {
        if (viewCache3 == null) {
            viewCache3 = mutableMapOf()
        }
        var view = viewCache3!![id]
        if (view == null) {
            val rootView = this.view ?: return null
            view = rootView.findViewById(id)
            viewCache3!![id] = view
        }
        return view
    }

    override fun clearViewCache() {
        // Also reached from the base onDestroyView, which calls the overridden clearViewCache.
        viewCache3?.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

}
