/*
 * Runs the playback list's requests. Each request first checks ShortVideoRouter.isEnabled(); when
 * that is false it shows a network-error toast and stops. Otherwise it subscribes to the matching
 * model call through BasePresenter.subscribe. List results or errors are passed to the view, and
 * hideLoadingView follows either way.
 */
package com.cylevo.shortvideo.livelist.playbacklist

import com.base.mvp.BasePresenter
import com.base.nethelper.BaseObserver
import com.cylevo.app.BaseApplication
import com.cylevo.lib.R
import com.cylevo.shortvideo.bean.NetworkResponseBean
import com.cylevo.shortvideo.bean.livelist.LivePlaybackList
import com.cylevo.shortvideo.livelist.playbacklist.PlaybackListContract.Model
import com.cylevo.shortvideo.livelist.playbacklist.PlaybackListContract.Presenter
import com.cylevo.shortvideo.livelist.playbacklist.PlaybackListContract.View
import com.cylevo.shortvideo.util.ShortVideoRouter
import com.cylevo.util.ToastUtil2

/**
 * 回放列表 Presenter
 */
class LiveListPlaybackPresenterImpl(view: View) : BasePresenter<Model?, View?>(LiveListPlaybackModelImpl(), view), Presenter {

    override fun loadPlaybackList(page: Int, pageSize: Int, cursor: String?, isLoadMore: Boolean) {
        if (!ShortVideoRouter.isEnabled()) {
            showNetworkError()
            return
        }
        // A missing model ends the call without a toast or any view callback.
        val model = model ?: return
        val observable = model.fetchPlaybackList(page, pageSize, cursor)
        subscribe(observable, object : BaseObserver<Any?>() {
            override fun onSuccess(`object`: Any?) {
                // A non-null result of any other type makes this cast throw a ClassCastException.
                val list = `object` as LivePlaybackList?
                view?.let {
                    // isLoadMore is handed back to the view exactly as the caller passed it.
                    it.onLoadLivePlaybackListSuccess(isLoadMore, list)
                    it.hideLoadingView()
                }
            }

            override fun onFailure(e: Throwable) {
                view?.let {
                    // The view gets only the throwable's message, which can be null.
                    it.onLoadLivePlaybackListFailed(e.message)
                    it.hideLoadingView()
                }
            }
        })
    }

    override fun submitEvent(eventId: String, content: String) {
        if (!ShortVideoRouter.isEnabled()) {
            showNetworkError()
            return
        }
        val model = model ?: return
        val observable = model.postEvent(eventId, content)
        // The result of the event post goes to SubscribeCallback, which never calls the view.
        subscribe(observable, SubscribeCallback())
    }

    private fun showNetworkError() {
        ToastUtil2.getInstance().show(BaseApplication.getInstance().getString(R.string.shortvideo_network_error_tip))
    }

    internal class SubscribeCallback : BaseObserver<Any?>() {
        override fun onSuccess(`object`: Any?) {
            onSubscribeResult(`object` as NetworkResponseBean?)
        }

        override fun onFailure(e: Throwable) {}

        fun onSubscribeResult(netResponse: NetworkResponseBean?) {}
    }
}
