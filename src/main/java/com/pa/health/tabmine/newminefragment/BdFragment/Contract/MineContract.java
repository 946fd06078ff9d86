/*
 * Groups the view, presenter and model interfaces of the personal-center screen's MVP contract.
 * The model returns one Flowable per request. For each request the view receives either a result
 * bean or an error message, and it also gets calls to show and hide loading.
 */
package com.pa.health.tabmine.newminefragment.BdFragment.Contract;

import com.base.mvp.BaseModel;
import com.base.mvp.BaseView;
import com.base.mvp.Presenter;
import com.pa.health.lib.common.bean.TopResponse;
import com.pa.health.tabmine.newminefragment.bean.BusinessDataBean;
import com.pa.health.tabmine.newminefragment.bean.MineGeneralSettingBean;

import io.reactivex.Flowable;

public class MineContract {

    public interface MineView extends BaseView{

        void showGeneralSetting(MineGeneralSettingBean data);

        void showBusinessData(BusinessDataBean data);

        /**
         * Receives the message text of a failed config request, which may be null if the exception
         * has no message.
         */
        void showSettingError(String error);

        void showBusinessError(String error);

        void hideLoading();

        void showLoading();
    }

    public interface MinePresenter extends Presenter{

    }

    public interface MineModel extends BaseModel{

        Flowable<TopResponse<MineGeneralSettingBean>> getGeneralConfig(String pageCode,String sceneCode);

        Flowable<TopResponse<BusinessDataBean>> getBusinessData();
    }
}
