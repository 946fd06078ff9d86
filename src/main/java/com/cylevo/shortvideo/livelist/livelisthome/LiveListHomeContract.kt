/*
 * Declares the view, presenter and model roles for the live list home screen. The presenter's
 * fetch methods return Flowables that go to subscribeTopList, which sends a loaded list to
 * showLiveList or a failure to showError. Action and submit calls report back through the
 * showAction and showSubmit callbacks, and each model method returns a Flowable of TopResponse for
 * the presenter to subscribe to.
 */
package com.cylevo.shortvideo.livelist.livelisthome

import android.app.Activity
import com.base.mvp.BaseModel
import com.base.mvp.BaseView
import com.base.mvp.Presenter
import com.pa.health.lib.common.bean.TopResponse
import com.cylevo.shortvideo.bean.NetworkResponseBean
import com.cylevo.shortvideo.bean.livelist.LiveHomeList
import io.reactivex.Flowable

interface LiveListHomeContract {
    interface LiveListHomeView : BaseView {
        fun showLiveList(liveList: LiveHomeList?)
        /**
         * Receives the actionId, voidTag and action that were passed to submitTargetAction once
         * that request succeeds.
         */
        fun showActionResult(id: Int?, voidTag: String?, action: String?)
        /**
         * listItemId carries the position argument given to performAction, and agentid carries its
         * agentId.
         */
        fun showActionFeedback(action: String?, agentid: Int, listItemId: Int)
        fun showError(errString: String?)
        fun showActionError(message: String?)
        fun showSubmitError(message: String?)
    }
    /**
     * presenter root interface
     *
     */
    interface LiveListHomePresenter<T> : Presenter {
        fun subscribeTopList(flowable: Flowable<TopResponse<T>>)
        fun reportEvent(eventId: String, content: String)
        fun performAction(action: String, agentId: Int, cardCat: String?, position: Int, activity: Activity)
        fun submitTargetAction(phone: String?, actionId: Int?, voidTag: String?, action: String?)

        fun fetchLiveList(cardLatestId: String?): Flowable<TopResponse<LiveHomeList>>
        /**
         * Takes one argument fewer than the model's fetchLiveListPage; the implementation passes
         * null for the missing fourth model argument.
         */
        fun fetchLiveListPage(pageNo: Int, pageSize: Int, TimeStampByPageNo: String?, tagKeys: String?): Flowable<TopResponse<LiveHomeList>>
    }
    /**
     * model root interface
     *
     */
    interface LiveListHomeModel : BaseModel {
        fun fetchLiveList(cardLatestId: String?): Flowable<TopResponse<LiveHomeList>>
        fun fetchLiveListPage(pageNo: Int, pageSize: Int, TimeStampByPageNo: String?, tagKeys: String?, attrList: String?): Flowable<TopResponse<LiveHomeList>>
        fun reportEvent(eventId: String, content: String): Flowable<TopResponse<NetworkResponseBean>>
        fun performAction(action: String, agentId: String?, cardCat: String?): Flowable<TopResponse<NetworkResponseBean>>
        fun submitTargetAction(phone: String?, voidTag: String?, action: String?): Flowable<TopResponse<NetworkResponseBean>>
    }
}
