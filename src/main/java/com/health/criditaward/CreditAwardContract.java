/*
 * Defines the three roles of the credit award detail screen's MVP setup. The view receives the
 * loaded detail bean or an error message and toggles a loading overlay. The presenter reports
 * click, exposure and action tracking, and the model fetches the detail as a Flowable of
 * TopResponse.
 */
package com.health.criditaward;

import com.base.mvp.BaseModel;
import com.base.mvp.BaseView;
import com.base.mvp.Presenter;
import com.health.bean.CreditAwardDetailBean;
import com.pa.health.lib.common.bean.TopResponse;

import io.reactivex.Flowable;

/**
 * 健康尊享礼   -----   contract
 */
public interface CreditAwardContract {
    public interface CreditAwardView extends BaseView {

        void onCreditAwardSuccess(CreditAwardDetailBean data);

        void onCreditAwardFailed(String message);

        /**
         * 显示 取消 加载中的浮层
         */
        void showLoadingView(boolean isShow);
    }

    public interface CreditAwardPresenter extends Presenter {
        void trackClick(String sourcePage, String target);

        void trackExposure(String sourcePage, String regionCode, String selectedInsurantIsSelf);

        void trackAction(String sourcePage, String hcScore, String regionCode, String selectedInsurantIsSelf, boolean isOpenHealthCredit);
    }

    public interface CreditAwardModel extends BaseModel {

        /**
         * Takes the insured number, region code, app version and channel, all as strings.
         */
        Flowable<TopResponse<CreditAwardDetailBean>> loadCreditAwardDetail(String insuredNo, String regionCode, String appVersionCode,
                                                                      String channel);
    }
}
