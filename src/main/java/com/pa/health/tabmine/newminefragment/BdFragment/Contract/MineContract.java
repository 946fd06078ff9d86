package com.pa.health.tabmine.newminefragment.BdFragment.Contract;

import com.base.mvp.BaseModel;
import com.base.mvp.BaseView;
import com.base.mvp.Presenter;
import com.pa.health.lib.common.bean.TopResponse;
import com.pa.health.tabmine.newminefragment.bean.BusinessDataBean;
import com.pa.health.tabmine.newminefragment.bean.MineGeneralSettingBean;

import io.reactivex.d_2;

/**
 * Groups the view, presenter and model interfaces of the template mine page.
 */
public class MineContract {

    public interface MineView extends BaseView{

        void showGeneralSetting(MineGeneralSettingBean data);

        void showBusinessData(BusinessDataBean data);

        void showSettingError(String error);

        void showBusinessError(String error);

        /**
         * The presenter calls this after both success and failure of a request.
         */
        void showLoading3();

        void hideLoading2();
    }

    /**
     * Declares no methods; callers of loadGeneralSetting or loadBusinessData need the concrete
     * presenter type.
     */
    public interface MinePresenter extends Presenter{

    }

    public interface MineModel extends BaseModel{

        /**
         * sceneCode is sent as the form field named sceneCodes.
         */
        d_2<TopResponse<MineGeneralSettingBean>> getGeneralConfig(String pageCode,String sceneCode);

        d_2<TopResponse<BusinessDataBean>> getBusinessData();
    }
}
