/*
 * Contract for step upload with ranking. RankingPresenter receives the step figures and calls one
 * of two RankingModel uploads. RankingView then gets the result either as plain user info or as
 * user info tagged with a rank type, with progress and error calls around it.
 */
package com.pa.health.tabhealth;

import com.pa.health.bean.HealthUserInfo;
import com.cylevo.callback.BaseCallback;

/**
 * 步数上传与排名查询的契约类
 */

public class RankingContract {

    /**
     * 与视图相关的逻辑
     */
    public interface RankingView {

        /**
         * 接口一返回的用户信息
         */
        void onUserInfo(HealthUserInfo healthUserInfo);

        /**
         * 接口二返回的用户信息，附带排名类型
         */
        void onRankUserInfo(int rankType, HealthUserInfo healthUserInfo);

        /**
         * showProgress and hideProgress bracket a request; loadRankUserInfo in
         * HealthRankingPresenterImpl calls both of them.
         */
        void showProgress();

        void hideProgress();

        /**
         * Receives the error text from a failed upload.
         */
        void showError2(String errorText);

    }


    /**
     * 与服务器相关的逻辑
     */
    public interface RankingModel {

        /**
         * 接口一
         */
        void fetchUserInfo(String stepNum, String km, String calories, String responsedData, BaseCallback baseCallback);

        /**
         * 接口二
         */
        void fetchRankUserInfo(String stepNum, String km, String calories, String responsedData, BaseCallback baseCallback);

    }


    /**
     * 转接层
     */
    public interface RankingPresenter {

        /**
         * 上传步数并调用接口一
         */
        void loadUserInfo(String stepNum, String km, String calories, String responsedData);

        /**
         * 上传步数并调用接口二
         */
        void loadRankUserInfo(int rankType, String stepNum, String km, String calories, String responsedData);

    }


}
