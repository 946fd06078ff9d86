/*
 * Declares the model, view and presenter roles of the health-credit page. The presenter's
 * loadFloors fills the view through showFloors or showError, and each call says whether it is the
 * first load. drawLottery asks the model for a task reward and reports it through showAward or
 * showMessage. The model extends the advertising model, so it also serves ad requests.
 */
package com.health.newcreditdetails.presenter;

import com.base.mvp.BaseView;
import com.base.mvp.Presenter;
import com.selvivia.newcreditdetails.bean.netdata.CreditNetInsuranceBean;
import com.health.bean.LotteryResultBean;
import com.health.comm.operationposition.AdvertisingContract;
import com.health.newcreditdetails.bean.netdata.CreditHeadNetBean;
import com.health.task.walk.bean.AbstractWalkPageFloorBean;
import com.pa.health.lib.common.bean.TopResponse;

import io.reactivex.Flowable;

import java.util.List;

public interface HealthCreditContract {

    interface HealthCreditModel extends AdvertisingContract.AdvertisingModel {

        //健康信用第二层-首页-头部数据
        Flowable<TopResponse<CreditHeadNetBean>> fetchCreditHead();
        //健康信用第二层-首页-保险数据
        Flowable<TopResponse<CreditNetInsuranceBean>> fetchInsurance();
        //健康家园-领取健康任务-显示奖励内容
        Flowable<TopResponse<LotteryResultBean>> fetchLottery(String taskCode);

    }

    interface HealthCreditView extends BaseView{

        /**
         * firstLoad stays true until a list of floors has actually been shown once.
         */
        void showFloors(List<AbstractWalkPageFloorBean> floorList,boolean firstLoad);

        //健康家园-领取健康任务-显示奖励内容
        void showAward(LotteryResultBean.AwardBean showRightsInfoVo);
        void showError(String errorMsg,boolean firstLoad);

        void showMessage(String msg);
    }

    interface HealthCreditPresenter extends Presenter{

        // 加载所有楼层数据
        void loadFloors();

        //健康家园-领取健康任务-显示奖励内容
        void drawLottery(String taskCode);
    }

}
