/*
 * Declares the view, presenter and model roles for the content feed and topic detail. The
 * presenter takes requests from the UI and calls the model, which returns Flowables of
 * TopResponse. The presenter then reports back to the view through the show methods.
 */
package com.pa.health.tabsummary.flowInformation.model

import android.content.Context
import com.base.mvp.BaseModel
import com.base.mvp.BaseView
import com.base.mvp.Presenter
import com.pa.health.lib.common.bean.TopResponse
import com.pa.health.tabsummary.flowInformation.bean.TopicResultBean
import com.cylevo.shortvideo.bean.flowinfo.ContentFlowInfoListBean
import io.reactivex.Flowable

interface FlowInfoContract {

    interface FlowInfoView : BaseView {

        /**
         * refresh echoes the flag given to loadContentList, and bean may be null.
         */
        fun showContentList(refresh: Boolean, bean: ContentFlowInfoListBean?)
        fun showContentError(refresh: Boolean, message: String?)

        /**
         * cardPos receives the cardLevel passed to loadTopicDetail.
         */
        fun showTopicDetail(bean: TopicResultBean, cardPos: Int)

        fun showTopicError()
    }


    interface FlowInfoPresenter : Presenter {

        fun loadContentList(
            context: Context,
            refresh: Boolean,
            tagKeys: String?,
            categoryCodes: String?,
            pageNum: Int,
            pageSize: Int,
            opFrom:String?
        )

        fun loadTopicDetail(topicId: String, detailId: String, opFrom: String?,cardLevel: Int,context: Context)


    }

    interface FlowInfoModel : BaseModel {

        fun requestContentList(
            tagKeys: String?,
            categoryCodes: String?,
            pageNo: Int,
            pageSize: Int,
            opFrom:String?
        ): Flowable<TopResponse<ContentFlowInfoListBean>>

        fun requestTopicDetail(topicId: String, detailId: String, opFrom: String?): Flowable<TopResponse<TopicResultBean>>

    }
}
