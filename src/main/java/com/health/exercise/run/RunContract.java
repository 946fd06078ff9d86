/*
 * Declares the three roles of the run home screen. The model returns the page data and the
 * activity banner as separate streams, and the presenter starts each load. The view receives
 * either the result or an error message for each load, so a banner failure is reported apart from
 * the main content.
 */
package com.health.exercise.run;

import com.base.mvp.BaseModel;
import com.base.mvp.BaseView;
import com.base.mvp.Presenter;
import com.health.bean.ExerciseAdvertisingBean;
import com.health.bean.RunBean;
import com.pa.health.lib.common.bean.BannerModel;
import com.pa.health.lib.common.bean.TopResponse;

import io.reactivex.Flowable;

import java.util.List;

/**
 * 运动达人 首页 MVP 接口
 */

interface RunContract {

    interface RunModel extends BaseModel {
        /**
         * 获取运动达人首页数据
         */
        Flowable<TopResponse<RunBean>> fetchRunData();

        /**
         * 获取活动
         */
        Flowable<TopResponse<ExerciseAdvertisingBean>> fetchAdvertising();
    }

    interface RunView extends BaseView {
        /**
         * 显示运动数据
         */
        void showRunBean(RunBean bean);

        /**
         * 显示错误信息
         */
        void showError(String msg);

        /**
         * 显示活动信息
         */
        void showBanner(List<BannerModel> urlList);

        /**
         * 显示banner错误信息
         */
        void showBannerError(String msg);
    }

    /**
     * The two loads are independent: neither waits for the other, and each reports to its own view
     * method.
     */
    interface RunPresenter extends Presenter {
        /**
         * 加载运动数据
         */
        void loadRunData();

        /**
         * 获取活动信息
         */
        void loadAdvertising();
    }

}
