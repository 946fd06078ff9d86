/*
 * Declares the view, presenter and model roles for loading the tab tag list. The presenter calls
 * requestTagList and passes the resulting TabIndexListBean, or the error message, to the view.
 */
package com.pa.health.tabsummary.flowInformation.model

import android.content.Context
import com.base.mvp.BaseModel
import com.base.mvp.BaseView
import com.base.mvp.Presenter
import com.pa.health.lib.common.bean.TopResponse
import com.pa.health.tabsummary.flowInformation.bean.TabIndexListBean
import io.reactivex.Flowable

interface TagListContract {

    interface TagListView : BaseView {

        fun showTagList(bean: TabIndexListBean?)
        fun showTagError(message: String?)

    }


    interface TagListPresenter : Presenter {

        fun loadTagList(context: Context)


    }

    interface TagListModel : BaseModel {

        fun requestTagList(): Flowable<TopResponse<TabIndexListBean>>

    }
}
