/*
 * Declares the roles of the trailer list. The Model has Flowable-wrapped TopResponse calls for a
 * list page, an event post and a reminder subscription. The View is told the outcome of list loads
 * and reminders. The Presenter is what the screen uses to start these three requests. The
 * Presenter's reminder call takes a pos that the Model's call lacks, and the View's reminder
 * success receives a pos.
 */
package com.cylevo.shortvideo.livelist.trailerlist

import com.base.mvp.BaseModel
import com.base.mvp.BaseView
import com.pa.health.lib.common.bean.TopResponse
import com.cylevo.shortvideo.bean.NetworkResponseBean
import com.cylevo.shortvideo.bean.livelist.LiveTrailerList
import io.reactivex.Flowable

/**
 * 预告列表 Contract
 */
interface TrailerListContract {
    interface Model : BaseModel {
        fun fetchTrailerList(page: Int, pageSize: Int, cursor: String?): Flowable<TopResponse<LiveTrailerList>>
        fun postEvent(eventId: String, content: String): Flowable<TopResponse<NetworkResponseBean>>
        fun subscribeReminder(contentType: String?, contentId: String?, startTime: String?): Flowable<TopResponse<NetworkResponseBean>>
    }

    interface View : BaseView {
        fun onLoadLiveTrailerListSuccess(isLoadMore: Boolean, liveList: LiveTrailerList?)
        fun onLoadLiveTrailerListFailed(errorMsg: String?)
        fun onSubscribeLiveReminderSuccess(pos: Int?)
        fun onSubscribeLiveReminderFailed(errorMsg: String?)
    }

    interface Presenter : com.base.mvp.Presenter {
        fun loadTrailerList(page: Int, pageSize: Int, cursor: String?, isLoadMore: Boolean)
        fun submitEvent(eventId: String, content: String)
        fun subscribeLiveReminder(contentType: String?, pos: Int?, contentId: String?, startTimeStr: String?)
    }
}
