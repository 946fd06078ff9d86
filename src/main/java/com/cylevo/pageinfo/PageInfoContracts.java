/*
 * Defines the remote API, presenter and view roles for loading a page configuration by page code.
 */
package com.cylevo.pageinfo;

import com.pa.health.lib.common.bean.PageConfigInfo;
import com.cylevo.callback.BaseCallback;

public class PageInfoContracts {

    public interface PageInfoApi {
        void getPageInfo(String pageCode, BaseCallback pageInfoCallback);
    }

    public interface PageInfoPresenter {
        void loadPageInfo(String pageCode);
    }

    public interface PageInfoView {
        void getPageInfoSuccess(PageConfigInfo pageConfigInfo);
        void getPageInfoFailure();
    }
}
