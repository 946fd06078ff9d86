/*
 * Turns each model call into a request on the LiveListApi service held in the inherited
 * mServiceApi. fetchLiveList passes its argument straight through. Every other method builds an
 * okhttp FormBody from its arguments and returns the service's Flowable. For most nullable
 * arguments an empty value is posted in place of null, so the field is still present in the form.
 */
package com.cylevo.shortvideo.livelist.livelisthome

import com.base.mvp.BaseApiClient
import com.pa.health.lib.common.bean.TopResponse
import com.cylevo.shortvideo.LiveListApi
import com.cylevo.shortvideo.bean.NetworkResponseBean
import com.cylevo.shortvideo.bean.livelist.LiveHomeList
import io.reactivex.Flowable
import okhttp3.FormBody

class LiveListHomeModelImpl : BaseApiClient<LiveListApi>(LiveListApi::class.java),LiveListHomeContract.LiveListHomeModel {


    override fun fetchLiveList(cardLatestId: String?): Flowable<TopResponse<LiveHomeList>> {
        val service = mServiceApi
        return service.fetchGrandList(cardLatestId)
    }


    /**
     * Arguments map to form fields by position, not by the interface's parameter names:
     * TimeStampByPageNo becomes tagKeys, the fourth argument becomes tag2Keys and the fifth
     * becomes op_from. For example, (2, 20, null, null, "home") posts pageNo=2, pageSize=20, empty
     * tagKeys and tag2Keys, and op_from=home.
     */
    override fun fetchLiveListPage(pageNo: Int, pageSize: Int, TimeStampByPageNo: String?, cardCat: String?, opFrom: String?): Flowable<TopResponse<LiveHomeList>> {
        val builder = FormBody.Builder()
        builder.add("pageNo", pageNo.toString())
        builder.add("pageSize", pageSize.toString())
        builder.add("tagKeys", if (TimeStampByPageNo == null) "" else TimeStampByPageNo)
        builder.add("tag2Keys", if (cardCat == null) "" else cardCat)
        builder.add("op_from", if (opFrom == null) "" else opFrom)
        val oauthParams = builder.build()
        return mServiceApi.fetchStudioList(oauthParams)
    }

    override fun reportEvent(eventId: String, content: String): Flowable<TopResponse<NetworkResponseBean>> {
        val builder = FormBody.Builder()
        builder.add("eventId", eventId)
        builder.add("content", content)
        val oauthParams = builder.build()
        return mServiceApi.fetchContentState(oauthParams)
    }


    /**
     * The third parameter, named cardCat in the interface, is posted here under the op_from field.
     */
    override fun performAction(action: String, agentId: String?, opFrom: String?): Flowable<TopResponse<NetworkResponseBean>> {
        val builder = FormBody.Builder()
        builder.add("action", action)
        builder.add("op_from", if (opFrom == null) "" else opFrom)
        builder.add("agentId", agentId)
        val oauthParams = builder.build()
        return mServiceApi.followStudio(oauthParams)
    }


    override fun submitTargetAction(phone: String?, voidTag: String?, action: String?): Flowable<TopResponse<NetworkResponseBean>> {
        val builder = FormBody.Builder()
        builder.add("phone", if (phone == null) "" else phone)
        // voidTag is posted under the targetId field name, not under its own name.
        builder.add("targetId", if (voidTag == null) "" else voidTag)
        builder.add("action", if (action == null) "" else action)
        val oauthParams = builder.build()
        return mServiceApi.subscribeStudio(oauthParams)
    }
}
