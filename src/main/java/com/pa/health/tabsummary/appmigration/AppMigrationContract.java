/*
 * Groups the model, presenter and view interfaces for the migration and pop-up notice feature.
 * Each presenter method matches one model request, and the view receives the beans or loading
 * signals.
 */
package com.pa.health.tabsummary.appmigration;

import com.base.mvp.BaseModel;
import com.base.mvp.BaseView;
import com.base.mvp.Presenter;
import com.pa.health.lib.common.bean.TopResponse;

import io.reactivex.Flowable;

public class AppMigrationContract {


    public interface AppMigrationModel extends BaseModel {
        Flowable<TopResponse<AppMigrationBean>> fetchMigrationPop();

        Flowable<TopResponse<PopUpNoticeBean>> fetchPopUpNotice(String position); //指定位置

        /**
         * Takes no arguments, so the model supplies the form values sent to the API.
         */
        Flowable<TopResponse<Object>> bindMigration(); //绑定迁移
    }

    public interface AppMigrationPresenter extends Presenter {
        void loadMigrationPop();

        void loadPopUpNotice(String position);

        void bindMigration();

    }

    public interface AppMigrationView extends BaseView {
        void showMigrationPop(AppMigrationBean bubbleBean);

        void showPopUpNotice(PopUpNoticeBean bubbleBean);

        /**
         * The presenter calls these from failure callbacks, not around requests.
         */
        void showLoading3();

        void hideLoading3();

    }

}
