/*
 * Loads the tab tag list for its view. It checks the network and the model, subscribes to
 * requestTagList, and passes the result or the failure message straight to the view.
 */
package com.pa.health.tabsummary.flowInformation.model

import android.content.Context
import com.base.mvp.BasePresenter
import com.base.nethelper.BaseObserver
import com.pa.health.tabsummary.flowInformation.bean.TabIndexListBean
import com.cylevo.app.BaseApplication
import com.cylevo.util.NetworkUtils
import com.cylevo.util.ToastUtil2

class TagListPresentImpl(view: TagListContract.TagListView) :
        BasePresenter<TagListContract.TagListModel, TagListContract.TagListView>(TagListModelImpl(), view),
        TagListContract.TagListPresenter {


    override fun loadTagList(context: Context) {

        // Offline, only a toast appears and showTagError is not called.
        if (!NetworkUtils.isNetworkConnected(context)) {
            showNetworkError()
            return
        }

        // A missing model returns without any view callback.
        if (this.model == null) {
            return
        }
        subscribe(this.model?.requestTagList(), object : BaseObserver<Any?>() {
            override fun onSuccess(o: Any?) {
                handleTagList(o as TabIndexListBean?)
            }

            private fun handleTagList(bean: TabIndexListBean?) {
                // A null bean is passed on as it is and not treated as an error.
                view?.showTagList(bean)
            }

            override fun onFailure(e: Throwable) {
                view?.showTagError(e.message)
            }
        })

    }



    /**
     * show error data
     *
     */
    private fun showNetworkError() {
        ToastUtil2.getInstance().show(BaseApplication.getInstance().getString(com.pa.health.R.string.shortvideo_network_error_tip))
    }
}
