/*
 * Defines the MVP roles for the app-wide activity popup. The model returns the request as a
 * Flowable of TopResponse, the presenter's loadAppPopup starts it, and View2 receives either the
 * bean or an error message string.
 */
package com.pa.health.tabsummary.huodong.overall;

import com.base.mvp.BaseModel;
import com.base.mvp.BaseView;
import com.pa.health.lib.common.bean.TopResponse;
import com.pa.health.tabsummary.huodong.overall.bean.ActivityAppPopupBean;

import io.reactivex.Flowable;

/**
 * Description:活动弹窗
 */
public class ActivityAppPopupContract {

    public interface Model extends BaseModel {

        /**
         * 获取活动弹层信息
         */
        Flowable<TopResponse<ActivityAppPopupBean>> fetchAppPopup();
    }

    public interface View2 extends BaseView {

        /**
         * 获取活动弹层信息
         */
        void showAppPopup(ActivityAppPopupBean bean);
        void showError3(String error);
    }

    public interface Presenter extends com.base.mvp.Presenter {

        /**
         * 获取活动弹层信息
         */
        void loadAppPopup();
    }

}
