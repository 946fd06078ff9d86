/*
 * Fetches the tag list through the TabFlowInfoApi client set up by BaseApiClient, adding no
 * parameters and no processing.
 */
package com.pa.health.tabsummary.flowInformation.model

import com.base.mvp.BaseApiClient
import com.pa.health.lib.common.bean.TopResponse
import com.pa.health.tabsummary.flowInformation.TabFlowInfoApi
import com.pa.health.tabsummary.flowInformation.bean.TabIndexListBean
import io.reactivex.Flowable

class TagListModelImpl: BaseApiClient<TabFlowInfoApi>(TabFlowInfoApi::class.java),TagListContract.TagListModel {

    override fun requestTagList(): Flowable<TopResponse<TabIndexListBean>> {
          return mServiceApi.fetchTagList()
      }

}
