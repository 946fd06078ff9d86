/*
 * Loads a page's configuration by code through PageInfoRemoteApi and passes the resulting
 * PageConfigInfo, or a failure, to the view.
 */
package com.cylevo.pageinfo;

import android.content.Context;

import com.pa.health.lib.common.bean.PageConfigInfo;
import com.cylevo.callback.ObjectCallback;

public class PageInfoPresenterImpl implements PageInfoContracts.PageInfoPresenter {
    private PageInfoContracts.PageInfoApi remoteApi;
    private PageInfoContracts.PageInfoView view;

    public PageInfoPresenterImpl(Context context, PageInfoContracts.PageInfoView view) {
        this.view = view;
        this.remoteApi = new PageInfoRemoteApi(context);
    }

    @Override
    public void loadPageInfo(String pageCode) {
        remoteApi.getPageInfo(pageCode, new ObjectCallback<PageConfigInfo>(PageConfigInfo.class) {
            @Override
            public void onData(PageConfigInfo data) throws Exception {
                // A null result calls neither view method, so the view then receives no outcome at
                // all.
                if (null != data) {
                    view.getPageInfoSuccess(data);
                }
            }

            @Override
            public boolean handleError(int code, String message) {
                view.getPageInfoFailure();
                return true;
            }
        });
    }
}
