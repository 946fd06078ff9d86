/*
 * Declares the three roles of the playback list. The Model returns Flowable-wrapped TopResponse
 * results for a list page and for an event post. The View is told whether a load succeeded or
 * failed. The Presenter is what the screen calls to start both requests.
 */
package com.cylevo.shortvideo.livelist.playbacklist

import com.base.mvp.BaseModel
import com.base.mvp.BaseView
import com.pa.health.lib.common.bean.TopResponse
import com.cylevo.shortvideo.bean.NetworkResponseBean
import com.cylevo.shortvideo.bean.livelist.LivePlaybackList
import io.reactivex.Flowable

/**
 * 回放列表 Contract
 */
interface PlaybackListContract {
    interface Model : BaseModel {
        fun fetchPlaybackList(page: Int, pageSize: Int, cursor: String?): Flowable<TopResponse<LivePlaybackList>>
        fun postEvent(eventId: String, content: String): Flowable<TopResponse<NetworkResponseBean>>
    }

    interface View : BaseView {
        fun onLoadLivePlaybackListSuccess(isLoadMore: Boolean, liveList: LivePlaybackList?)
        fun onLoadLivePlaybackListFailed(errorMsg: String?)
    }

    interface Presenter : com.base.mvp.Presenter {
        fun loadPlaybackList(page: Int, pageSize: Int, cursor: String?, isLoadMore: Boolean)
        fun submitEvent(eventId: String, content: String)
    }
}
