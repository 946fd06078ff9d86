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

import io.reactivex.d_2;

import java.util.List;

/**
 * Groups the presenter, model and view interfaces of the credit details screen.
 */
public interface CreditDetailsContract {
    public interface CreditDetailsPresenterContract extends Presenter {

        public void loadCreditDetails(int scoreFlag, SafeguardBean selectedSafeguards, CreditDetailsPrivilegeWrapAbstractBean selectedPrivilegeTimes, boolean isRefresh);

        public void putLottery(CreditDetailsPrivilegeWrapAbstractBean privilegeWrap);

        public void loadExtraConfig();

    }

    /**
     * The presenter subscribes to each fetch with observers typed on the inner bean, not on
     * TopResponse.
     */
    public interface CreditDetailsModelContract extends BaseModel {

        public d_2<TopResponse<CreditDetailsHeadBean>> fetchHead();

        public d_2<TopResponse<CreditDetailsPrivilegeBean>> fetchPrivileges();

        public d_2<TopResponse<CreditDetailsInsuredNameBean>> fetchInsuredNames();

        public d_2<TopResponse<LotteryResultBean>> fetchLottery(String taskDetailRightsCode);

        public d_2<TopResponse<JSONObject>> fetchConfig();

    }

    public interface CreditDetailsViewContract extends BaseView {

        /**
         * Items come head first, then privileges, then insured names. On refresh this can be
         * called twice, once with the head alone.
         */
        public void onCreditSuccess(List<CreditDetailsSelfBean> resultList, boolean isRefresh);

        /**
         * error is an empty string when the head body was null.
         */
        public void onCreditFailed(String error, boolean isRefresh);

        /**
         * The presenter only calls this with a non-null award.
         */
        public void onPutLotterySuccess(LotteryResultBean.AwardBean award, CreditDetailsPrivilegeWrapAbstractBean privilege);

        public void onPutLotteryFailed(String error, CreditDetailsPrivilegeWrapAbstractBean privilege);

    }

}
