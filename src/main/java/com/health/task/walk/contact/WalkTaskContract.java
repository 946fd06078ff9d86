/*
 * Declares how the walk page is split. The model streams the head data and insurance rights. The
 * view receives page failures, a credit-not-opened notice, the head bean and the full ordered
 * floor list. The presenter role adds nothing beyond Presenter.
 */
package com.health.task.walk.contact;

import com.base.mvp.BaseModel;
import com.base.mvp.BaseView;
import com.base.mvp.Presenter;
import com.health.task.walk.bean.AbstractWalkPageFloorBean;
import com.health.task.walk.bean.WalkInsuranceRightsBean;
import com.health.task.walk.bean.WalkTaskHeadBean;

import io.reactivex.Flowable;

import java.util.List;

/**
 * 走路模块展示数据所需要用到的业务
 */
public interface WalkTaskContract {

    //展示走路所有模块的数据
    interface WalkTaskModel extends BaseModel {

        Flowable<WalkTaskHeadBean> getHeadData();

        Flowable<WalkInsuranceRightsBean> getInsuranceRights();
    }

    //展示走路所有模块的数据
    interface WalkTaskView extends BaseView {

        void onNotOpenHealthCredit(int loadDataType);

        /**
         * isHasUsefulData is true when the presenter still holds a usable floor of the failed
         * type; loadDataType is echoed back from the presenter's load request.
         */
        void onPageFailed(boolean isHasUsefulData, String failedMessage, int loadDataType);

        void onWalkHeadSuccess(WalkTaskHeadBean headBean, int loadDataType);

        /**
         * Holds only usable floors in ascending floorType order, and the head floor (type 0) is
         * always first.
         */
        void onWalkModuleDataSuccess(List<AbstractWalkPageFloorBean> floorBeans);
    }

    //展示走路所有模块的数据
    interface WalkTaskPresenter extends Presenter {


    }

}
