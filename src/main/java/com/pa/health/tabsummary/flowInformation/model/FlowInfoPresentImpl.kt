/*
 * Loads the content feed and topic details for the view, after checking the network and that a
 * model exists. Each load subscribes to the model's Flowable with a BaseObserver. On success the
 * result is cast and handed to the view; on failure the matching error method is called. For the
 * recommend tag, feed items whose style is missing or outside 1 to 10 are dropped before display.
 */
package com.pa.health.tabsummary.flowInformation.model

import android.content.Context
import android.text.TextUtils
import com.base.mvp.BasePresenter
import com.base.nethelper.BaseObserver
import com.pa.health.R
import com.pa.health.tabsummary.flowInformation.bean.TopicResultBean
import com.cylevo.app.BaseApplication
import com.cylevo.shortvideo.bean.flowinfo.ContentFlowInfoListBean
import com.cylevo.util.NetworkUtils
import com.cylevo.util.ToastUtil2

class FlowInfoPresentImpl(view: FlowInfoContract.FlowInfoView) :
        BasePresenter<FlowInfoContract.FlowInfoModel, FlowInfoContract.FlowInfoView>(FlowInfoModelImpl(), view),
        FlowInfoContract.FlowInfoPresenter {


    override fun loadContentList(context: Context, refresh: Boolean, tagKeys: String?, categoryCodes: String?, pageNum: Int, pageSize: Int, opFrom:String?) {

        // Without a network only a toast is shown, and the view gets neither data nor an error
        // callback.
        if (!NetworkUtils.isNetworkConnected(context)) {
            showNetworkError()
            return
        }

        // A missing model also returns silently, with no callback to the view.
        if (this.model == null) {
            return
        }
        subscribe(this.model?.requestContentList(tagKeys, categoryCodes, pageNum, pageSize,opFrom), object : BaseObserver<Any?>() {
            override fun onSuccess(o: Any?) {
                handleContentList(o as ContentFlowInfoListBean?)
            }

            private fun handleContentList(bean: ContentFlowInfoListBean?) {

                if (bean != null) {
                    var contentList = bean?.contentList
                    if (contentList != null && contentList.isNotEmpty()) {
                        // iterate backwards so removals do not shift the indices still to visit
                        for (index in contentList.indices.reversed()) {
                            val contentStyleTemp = bean?.contentList?.get(index)?.contentStyle
                            // Example: with tagKeys home-content-tag-recommend and styles 3, null,
                            // 12, 5, the list keeps 3 and 5. With any other tag all four items
                            // stay.
                            if (contentStyleTemp == null || !(contentStyleTemp in 1..10)) {
                                if (TextUtils.equals(tagKeys, "home-content-tag-recommend")) {
                                    contentList.remove(contentList[index])
                                }
                            }
                        }
                    }
                }


                // Runs even when bean is null, so showContentList must accept a null bean.
                view?.showContentList(refresh, bean)
            }

            override fun onFailure(e: Throwable) {
                view?.showContentError(refresh, e.message)
            }
        })

    }

    override fun loadTopicDetail(topicId: String, detailId: String, opFrom: String?, cardLevel: Int,context: Context) {

        if (!NetworkUtils.isNetworkConnected(context)) {
            showNetworkError()
            return
        }

        if (this.model == null) {
            return
        }
        subscribe(this.model?.requestTopicDetail(topicId, detailId, opFrom), object : BaseObserver<Any?>() {
            override fun onSuccess(o: Any?) {
                handleTopicDetail(o as TopicResultBean?)
            }

            private fun handleTopicDetail(bean: TopicResultBean?) {

                // A null body is treated as an error here, while the feed passes a null bean on to
                // the view.
                if (bean != null) {
                    view?.showTopicDetail(bean, cardLevel)
                } else {
                    view?.showTopicError()
                }

            }

            override fun onFailure(e: Throwable) {
                view?.showTopicError()
            }
        })


    }


    /**
     * show error data
     *
     */
    private fun showNetworkError() {
        // The message is read through the application instance, not through the context given to
        // the load call.
        ToastUtil2.getInstance().show(BaseApplication.getInstance().getString(R.string.shortvideo_network_error_tip))
    }

}
