/*
 * Declares the model, presenter and view roles of the member-center screen. The model returns one
 * Flowable per request, the presenter starts each load, and the view receives each result or
 * error. MemberLevelPresenterImpl links MemberLevelModelImpl to MemberLevelActivity's view
 * callback.
 */
package com.pa.health.usercenter.member;

import com.base.mvp.BaseModel;
import com.base.mvp.BaseView;
import com.base.mvp.Presenter;
import com.pa.health.lib.common.bean.TopResponse;
import com.pa.health.usercenter.bean.LittleBellBean;
import com.pa.health.usercenter.bean.MemberLevelAdBean;
import com.pa.health.usercenter.bean.MemberLevelList;

import io.reactivex.Flowable;

public interface MemberLevelContract {

    /**
     * *************************model
     */
    interface MemberLevelModel extends BaseModel {

        /**
         * Each fetch returns a Flowable of a TopResponse that wraps the payload.
         */
        Flowable<TopResponse<LittleBellBean>> fetchLittleBell();

        /**
         * Fetches the member level and its upgrade and alert flags.
         */
        Flowable<TopResponse<MemberLevelList>> fetchMemberLevel();

        Flowable<TopResponse<MemberLevelAdBean>> fetchAd();

        /**
         * Despite its name, the implementation posts an alert-status update and returns a string.
         */
        Flowable<TopResponse<String>> fetchScoreRule();


    }

    /**
     * *************************presenter
     */
    interface MemberLevelPresenter extends Presenter {

        /**
         * Failure goes to showError; the others report to the view only on success, apart from the
         * ad's showAdError.
         */
        void loadMemberLevel();

        void loadAd();

        void loadScoreRule();

        void loadLittleBell();


    }

    /**
     * *************************UI接口
     */
    interface MemberLevelView extends BaseView {

        void showLittleBell(LittleBellBean littleBellBean);

        void showAd(MemberLevelAdBean memberLevelListAd);

        void showMemberLevel(MemberLevelList memberLevel);

        void showError(String msg);

        void showAdError(String msg);


    }


}
