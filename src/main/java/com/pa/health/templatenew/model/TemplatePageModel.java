package com.pa.health.templatenew.model;

import com.base.mvp.BaseApiClient;
import com.pa.health.lib.common.bean.TopResponse;
import com.pa.health.templatenew.api.TemplateApi;
import com.pa.health.templatenew.bean.AllPageInfoBean;
import com.pa.health.templatenew.presenter.TemplateContract;

import io.reactivex.d_2;

public class TemplatePageModel extends BaseApiClient<TemplateApi> implements TemplateContract.Model {

    public TemplatePageModel() {
        super(TemplateApi.class);
    }

    @Override
    public d_2<TopResponse<AllPageInfoBean>> getAllPageInfo(String pageNo, int currentTopIndex, int next,
                                                            int lastTemplateId, int showContentTitle) {
        // Argument order is the mapping: currentTopIndex goes to the currentPage field and next
        // goes to totalIndex. Swapping them changes which field each value is sent as.
        d_2<TopResponse<AllPageInfoBean>> observable=mServiceApi.queryPage(pageNo,currentTopIndex, next, lastTemplateId,showContentTitle);
        return observable;
    }
}
