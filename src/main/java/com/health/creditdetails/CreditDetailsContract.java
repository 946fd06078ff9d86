/*
 * Declares the three roles of the credit details screen. The presenter starts loads and lottery
 * draws, the model returns each remote call as a Flowable of TopResponse, and the view receives
 * either the merged section list or an error. The presenter implementation calls the model methods
 * and reports only through the view methods listed here.
 */
package com.health.creditdetails;

import com.alibaba.fastjson.JSONObject;
import com.base.mvp.BaseModel;
import com.base.mvp.BaseView;
import com.base.mvp.Presenter;
import com.health.bean.CreditDetailsHeadBean;
import com.health.bean.CreditDetailsInsuredNameBean;
import com.health.bean.CreditDetailsPrivilegeBean;
import com.health.bean.CreditDetailsPrivilegeWrapAbstractBean;
import com.health.bean.CreditDetailsSelfBean;
import com.health.bean.LotteryResultBean;
import com.health.bean.SafeguardBean;
import com.pa.health.lib.common.bean.TopResponse;

import io.reactivex.Flowable;

import java.util.List;

public interface CreditDetailsContract {
    public interface CreditDetailsPresenterContract extends Presenter {

        /**
         * The selected safeguard and privilege from the previous display are passed back in so the
         * new data can keep those selections. isRefresh decides whether results can be shown
         * before every section has arrived.
         */
        public void loadCreditDetails(int scoreFlag, SafeguardBean selectedSafeguards, CreditDetailsPrivilegeWrapAbstractBean selectedPrivilegeTimes, boolean isRefresh);

        public void putLottery(CreditDetailsPrivilegeWrapAbstractBean privilegeWrap);

        public void loadExtraConfig();

    }

    public interface CreditDetailsModelContract extends BaseModel {

        public Flowable<TopResponse<CreditDetailsHeadBean>> fetchHead();

        public Flowable<TopResponse<CreditDetailsPrivilegeBean>> fetchPrivileges();

        public Flowable<TopResponse<CreditDetailsInsuredNameBean>> fetchInsuredNames();

        /**
         * The draw is requested for one privilege, identified by its taskDetailRightsCode.
         */
        public Flowable<TopResponse<LotteryResultBean>> fetchLottery(String taskDetailRightsCode);

        public Flowable<TopResponse<JSONObject>> fetchConfig();

    }

    public interface CreditDetailsViewContract extends BaseView {

        /**
         * resultList holds the adapter's beans in display order. isRefresh is passed back
         * unchanged.
         */
        public void onCreditSuccess(List<CreditDetailsSelfBean> resultList, boolean isRefresh);

        public void onCreditFailed(String error, boolean isRefresh);

        /**
         * The privilege that was drawn for is passed back so the view can update that item.
         */
        public void onPutLotterySuccess(LotteryResultBean.AwardBean award, CreditDetailsPrivilegeWrapAbstractBean privilege);

        public void onPutLotteryFailed(String error, CreditDetailsPrivilegeWrapAbstractBean privilege);

    }

}
