/*
 * Connects the live list home view to a LiveListHomeModelImpl, which is created here and handed to
 * BasePresenter together with the view. Every request method first checks
 * ShortVideoRouter.isEnabled(). When that check is false, it shows a toast and sends nothing;
 * otherwise it passes the model's Flowable and a BaseObserver to the inherited subscribe. In
 * subscribeTopList, performAction and submitTargetAction the observers reread view in each
 * callback and skip UI calls when it is null. They turn success or failure into the matching view
 * callback and hide the loading view. The two fetch methods only return the model's Flowable, and
 * showLiveList is called only from subscribeTopList.
 */
package com.cylevo.shortvideo.livelist.livelisthome

import android.app.Activity
import com.base.mvp.BasePresenter
import com.base.nethelper.BaseObserver
import com.pa.health.lib.common.bean.TopResponse
import com.cylevo.app.BaseApplication
import com.cylevo.lib.R
import com.cylevo.shortvideo.bean.NetworkResponseBean
import com.cylevo.shortvideo.bean.livelist.LiveHomeList
import com.cylevo.shortvideo.util.ShortVideoRouter
import com.cylevo.util.ToastUtil2
import io.reactivex.Flowable
import com.cylevo.shortvideo.livelist.livelisthome.LiveListHomeContract.LiveListHomeModel
import com.cylevo.shortvideo.livelist.livelisthome.LiveListHomeContract.LiveListHomePresenter
import com.cylevo.shortvideo.livelist.livelisthome.LiveListHomeContract.LiveListHomeView

/**
 * T is the payload type of the TopResponse given to subscribeTopList; only a LiveHomeList payload
 * is shown as a list.
 */
class LiveListHomePresenterImpl<T>(view: LiveListHomeView) : BasePresenter<LiveListHomeModel, LiveListHomeView>(LiveListHomeModelImpl(), view), LiveListHomePresenter<T> {


    override fun subscribeTopList(flowable: Flowable<TopResponse<T>>) {
        if (!ShortVideoRouter.isEnabled()) {
            showNetworkError()
            return
        }
        // With no model the call returns silently, with neither a toast nor a view callback.
        if (model == null) {
            return
        }
        subscribe(flowable, object : BaseObserver<T>() {
            override fun onSuccess(data: T?) {
                val currentView = view
                if (currentView != null) {
                    // Any other payload, including null data, is reported through showError with
                    // an empty message; the loading view is hidden in both branches.
                    if (data is LiveHomeList) {
                        currentView.showLiveList(data)
                    } else {
                        currentView.showError("")
                    }
                    currentView.hideLoadingView()
                }
            }

            override fun onFailure(t: Throwable) {
                val currentView = view
                if (currentView != null) {
                    // t.message may be null; it is passed to the view unchanged.
                    currentView.showError(t.message)
                    currentView.hideLoadingView()
                }
            }
        })
    }

    override fun reportEvent(eventId: String, content: String) {
        if (!ShortVideoRouter.isEnabled()) {
            showNetworkError()
            return
        }
        if (model == null) {
            return
        }
        subscribe(model!!.reportEvent(eventId, content), object : BaseObserver<NetworkResponseBean>() {
            override fun onSuccess(data: NetworkResponseBean?) {
                acceptResponse(data)
            }

            private fun acceptResponse(bean: NetworkResponseBean?) {}
            override fun onFailure(t: Throwable) {}
        })
    }


    override fun performAction(action: String, agentId: Int, cardCat: String?, position: Int, activity: Activity) {
        if (!ShortVideoRouter.isEnabled()) {
            showNetworkError()
            return
        }
        val currentView = view
        // The loading view shown here is hidden again by whichever observer callback runs.
        currentView?.showLoadingView()
        // agentId is sent as its decimal string, so 42 becomes "42"; cardCat fills the model's
        // third parameter.
        subscribe(model!!.performAction(action, agentId.toString(), cardCat), object : BaseObserver<NetworkResponseBean>() {
            override fun onSuccess(data: NetworkResponseBean?) {
                acceptResponse(data)
            }

            override fun onFailure(t: Throwable) {
                val currentView = view
                currentView?.showActionError(t.message)
                val currentView1 = view
                currentView1?.hideLoadingView()
            }

            private fun acceptResponse(bean: NetworkResponseBean?) {
                val currentView = view
                if (currentView != null) {
                    // The response body is not read; success is reported with the action, agentId
                    // and position captured from the original call.
                    currentView.showActionFeedback(action, agentId, position)
                }
                val currentView1 = view
                if (currentView1 != null) {
                    currentView1.hideLoadingView()
                }
            }
        })
    }


    /**
     * actionId is not sent to the model; on success it is only handed back to showActionResult.
     */
    override fun submitTargetAction(phone: String?, actionId: Int?, voidTag: String?, action: String?) {
        if (!ShortVideoRouter.isEnabled()) {
            showNetworkError()
            return
        }
        if (model == null) {
            return
        }
        subscribe(model!!.submitTargetAction(phone, voidTag, action), object : BaseObserver<NetworkResponseBean>() {
            override fun onSuccess(data: NetworkResponseBean?) {
                acceptResponse(data)
            }

            private fun acceptResponse(bean: NetworkResponseBean?) {
                val currentView = view
                if (currentView != null) {
                    currentView.showActionResult(actionId, voidTag, action)
                }
                val currentView1 = view
                if (currentView1 != null) {
                    currentView1.hideLoadingView()
                }
            }

            // Both outcomes end with hideLoadingView, so the loading state is cleared whether or
            // not the request succeeded.
            override fun onFailure(t: Throwable?) {
                val currentView = view
                if (currentView != null) {
                    currentView.showSubmitError(t?.message)
                }
                val currentView1 = view
                if (currentView1 != null) {
                    currentView1.hideLoadingView()
                }
            }
        })
    }

    /**
     * Returns the model's Flowable without subscribing; the list reaches the view only if the
     * caller passes this to subscribeTopList.
     */
    override fun fetchLiveList(lastUpdTime: String?): Flowable<TopResponse<LiveHomeList>> {
        return model!!.fetchLiveList(lastUpdTime)
    }

    override fun fetchLiveListPage(pageNo: Int, pageSize: Int, timeStampByPageNo: String?, cardCat: String?): Flowable<TopResponse<LiveHomeList>> {
        // null fills the model's fourth argument, so tag2Keys is posted empty and cardCat is
        // posted as op_from. For example, (1, 10, "t", "c") posts pageNo=1, pageSize=10,
        // tagKeys=t, empty tag2Keys and op_from=c.
        return model!!.fetchLiveListPage(pageNo, pageSize, timeStampByPageNo, null, cardCat)
    }

    /**
     * The toast text is the shortvideo_network_error_tip string resource, read through the
     * BaseApplication instance.
     */
    private fun showNetworkError() {
        ToastUtil2.getInstance().showToast(BaseApplication.getInstance().getString(R.string.shortvideo_network_error_tip))
    }
}
