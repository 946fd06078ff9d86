/*
 * Serves as the trailer-list model: each method turns its arguments into one LiveListApi call and
 * returns that call's Flowable without subscribing, so threading and error handling stay with the
 * caller.
 */
package com.cylevo.shortvideo.livelist.trailerlist

import com.base.mvp.BaseApiClient
import com.pa.health.lib.common.bean.TopResponse
import com.cylevo.shortvideo.LiveListApi
import com.cylevo.shortvideo.bean.NetworkResponseBean
import com.cylevo.shortvideo.bean.livelist.LiveTrailerList
import io.reactivex.Flowable
import okhttp3.FormBody

class TrailerListPresenter : BaseApiClient<LiveListApi>(LiveListApi::class.java), TrailerListContract.Model {

    override fun fetchTrailerList(
        pageNo: Int,
        pageSize: Int,
        tag: String?
    ): Flowable<TopResponse<LiveTrailerList>> {
        // A null tag is sent as an empty string, so the query value is always supplied.
        return mServiceApi.fetchGrandPreviewPage(pageNo, pageSize ,tag ?: "")
    }

    override fun postEvent(eventId: String, content: String): Flowable<TopResponse<NetworkResponseBean>> {
        val builder = FormBody.Builder();

        builder.add("eventId",eventId)
        builder.add("content",content)
        // The event id and content go out as form fields, not query parameters.
        return mServiceApi.fetchContentState(builder.build());
    }

    override fun subscribeReminder(
        phone: String?,
        targetId: String?,
        action: String?
    ): Flowable<TopResponse<NetworkResponseBean>> {
        val builder = FormBody.Builder()
        // Null arguments become empty form fields rather than missing keys, so every request
        // carries phone, targetId and action.
        builder.add("phone",phone ?: "")
        builder.add("targetId",targetId ?: "")
        builder.add("action",action ?: "")
        return mServiceApi.subscribeStudio(builder.build())
    }

}
