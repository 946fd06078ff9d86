/*
 * Model side of the template page contract. getAllPageInfo passes its five arguments, in order, to
 * TemplateApi.queryPage through the service object inherited from BaseApiClient and returns the
 * Flowable unchanged. The parameter names differ from the field names: currentTopIndex is sent as
 * currentPage and next as totalIndex.
 */
package com.pa.health.templatenew.model;

import com.base.mvp.BaseApiClient;
import com.pa.health.lib.common.bean.TopResponse;
import com.pa.health.templatenew.api.TemplateApi;
import com.pa.health.templatenew.bean.AllPageInfoBean;
import com.pa.health.templatenew.presenter.TemplateContract;

import io.reactivex.Flowable;

public class TemplatePageModel extends BaseApiClient<TemplateApi> implements TemplateContract.Model {

    public TemplatePageModel() {
        super(TemplateApi.class);
    }

    @Override
    public Flowable<TopResponse<AllPageInfoBean>> getAllPageInfo(String pageNo, int currentTopIndex, int next,
                                                            int lastTemplateId, int showContentTitle) {
        Flowable<TopResponse<AllPageInfoBean>> observable=mServiceApi.queryPage(pageNo,currentTopIndex, next, lastTemplateId,showContentTitle);
        return observable;
    }
}
