/*
 * Runs the trailer list's three requests: loading a page, posting an event and subscribing to a
 * live reminder. Each request first checks NetworkUtils.isNetworkConnected; when offline it shows
 * a network-error toast and stops. Otherwise it subscribes to the model call through
 * BasePresenter.subscribe. Results of list loads and reminders go to the view, followed by
 * hideLoadingView. Event posts go to ReminderCallback, which never calls the view. The model is
 * built here as TrailerListPresenter() and reached through the inherited model property.
 */
package com.cylevo.shortvideo.livelist.trailerlist

import com.base.mvp.BasePresenter
import com.base.nethelper.BaseObserver
import com.cylevo.app.BaseApplication
import com.cylevo.lib.R
import com.cylevo.shortvideo.bean.NetworkResponseBean
import com.cylevo.shortvideo.bean.livelist.LiveTrailerList
import com.cylevo.shortvideo.livelist.trailerlist.TrailerListContract.Model
import com.cylevo.shortvideo.livelist.trailerlist.TrailerListContract.Presenter
import com.cylevo.shortvideo.livelist.trailerlist.TrailerListContract.View
import com.cylevo.util.NetworkUtils
import com.cylevo.util.ToastUtil2

/**
 * 预告列表 Presenter
 */
class LiveListTrailerPresenterImpl(view: View) : BasePresenter<Model?, View?>(TrailerListPresenter(), view), Presenter {

    override fun loadTrailerList(page: Int, pageSize: Int, cursor: String?, isLoadMore: Boolean) {
        if (!NetworkUtils.isNetworkConnected(BaseApplication.getInstance())) {
            showNetworkError()
            return
        }
        // A missing model ends the call without a toast or any view callback.
        val model = model ?: return
        val observable = model.fetchTrailerList(page, pageSize, cursor)
        subscribe(observable, object : BaseObserver<Any?>() {
            override fun onSuccess(`object`: Any?) {
                val list = `object` as LiveTrailerList?
                view?.onLoadLiveTrailerListSuccess(isLoadMore, list)
                view?.hideLoadingView()
            }

            override fun onFailure(e: Throwable) {
                view?.onLoadLiveTrailerListFailed(e.message)
                view?.hideLoadingView()
            }
        })
    }

    override fun submitEvent(eventId: String, content: String) {
        if (!NetworkUtils.isNetworkConnected(BaseApplication.getInstance())) {
            showNetworkError()
            return
        }
        val model = model ?: return
        val observable = model.postEvent(eventId, content)
        subscribe(observable, ReminderCallback())
    }

    /**
     * pos is not sent to the model; it is only passed back to onSubscribeLiveReminderSuccess.
     */
    override fun subscribeLiveReminder(contentType: String?, pos: Int?, contentId: String?, startTimeStr: String?) {
        if (!NetworkUtils.isNetworkConnected(BaseApplication.getInstance())) {
            showNetworkError()
            return
        }
        val model = model ?: return
        val observable = model.subscribeReminder(contentType, contentId, startTimeStr)
        subscribe(observable, object : BaseObserver<Any?>() {
            override fun onSuccess(`object`: Any?) {
                val netResponse = `object` as NetworkResponseBean?
                view?.onSubscribeLiveReminderSuccess(pos)
                view?.hideLoadingView()
            }

            // The throwable is nullable here, so a null error reaches the view as a null message.
            override fun onFailure(e: Throwable?) {
                view?.onSubscribeLiveReminderFailed(e?.message)
                view?.hideLoadingView()
            }
        })
    }

    private fun showNetworkError() {
        ToastUtil2.getInstance().show(BaseApplication.getInstance().getString(R.string.shortvideo_network_error_tip))
    }

    internal class ReminderCallback : BaseObserver<Any?>() {
        override fun onSuccess(`object`: Any?) {
            onReminderResult(`object` as NetworkResponseBean?)
        }

        override fun onFailure(e: Throwable) {}

        fun onReminderResult(netResponse: NetworkResponseBean?) {}
    }
}
