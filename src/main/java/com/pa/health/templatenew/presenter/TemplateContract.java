/*
 * Declares the MVP contract for template pages: the presenter's loadTemplate drives the Model's
 * paged request, which yields a Flowable of wrapped page data, and results reach View2 through
 * showPageInfo or showError, each carrying the caller's type value.
 */
package com.pa.health.templatenew.presenter;

import android.content.Context;

import com.base.mvp.BaseModel;
import com.base.mvp.BaseView;
import com.pa.health.lib.common.bean.TopResponse;
import com.pa.health.templatenew.bean.AllPageInfoBean;

import io.reactivex.Flowable;

public class TemplateContract {
    public interface View2 extends BaseView {
        void showPageInfo(AllPageInfoBean allPageInfoBean, int type);

        void showError(String msg, int type);
    }

    public interface Model extends BaseModel {

        /**
         * 新模板接口的请求
         */
        Flowable<TopResponse<AllPageInfoBean>> getAllPageInfo(String pageCode, int pageNo, int totalIndex, int lastTemplateId, int showContentTitle);

    }

    public interface Presenter extends com.base.mvp.Presenter {
        void loadTemplate(Context context, String category, int pageNo, int type, boolean responseNull);
    }

}
