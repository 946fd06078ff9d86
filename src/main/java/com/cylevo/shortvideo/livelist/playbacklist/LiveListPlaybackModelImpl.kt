/*
 * Supplies the playback list's network calls by delegating to the LiveListApi service in
 * mServiceApi: one call fetches a page of recent replays and the other posts an event as a form
 * body.
 */
package com.cylevo.shortvideo.livelist.playbacklist

import com.base.mvp.BaseApiClient
import com.cylevo.shortvideo.LiveListApi
import com.cylevo.shortvideo.bean.NetworkResponseBean
import com.cylevo.shortvideo.bean.livelist.LivePlaybackList
import com.cylevo.shortvideo.livelist.playbacklist.PlaybackListContract.Model
import com.pa.health.lib.common.bean.TopResponse
import io.reactivex.Flowable
import okhttp3.FormBody

/**
 * 回放列表 Model
 */
class LiveListPlaybackModelImpl : BaseApiClient<LiveListApi>(LiveListApi::class.java), Model {

    override fun fetchPlaybackList(page: Int, pageSize: Int, cursor: String?): Flowable<TopResponse<LivePlaybackList>> {
        // A null cursor is sent as an empty string.
        return mServiceApi.fetchRecentReplayPage(page, pageSize, cursor ?: "")
    }

    override fun postEvent(eventId: String, content: String): Flowable<TopResponse<NetworkResponseBean>> {
        val builder = FormBody.Builder()
        builder.add("eventId", eventId)
        builder.add("content", content)
        // The form holds the two fields eventId and content and is sent through fetchContentState.
        return mServiceApi.fetchContentState(builder.build())
    }
}
