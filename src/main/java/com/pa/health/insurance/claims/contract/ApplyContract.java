/*
 * Declares the roles for the apply-for-claim page: loadApplyPageInfo pairs with setApplyPageInfo,
 * and submitApply sends the claim, which pairs with setApplySuccess. Errors go through
 * setHttpException.
 */
package com.pa.health.insurance.claims.contract;

import com.pa.health.insurance.claims.model.entity.ApplyPageInfoResponse;
import com.pa.health.insurance.claims.model.entity.ClaimsCommonResponse;
import com.pa.health.lib.common.bean.TopResponse;

import com.base.mvp.BaseModel;
import com.base.mvp.BaseView;
import com.base.mvp.Presenter;

import io.reactivex.Flowable;

/**
 * 申请理赔页
 */
public interface ApplyContract {
    interface ApplyView extends BaseView {
        public void setApplySuccess(ClaimsCommonResponse result);
        public void setApplyPageInfo(ApplyPageInfoResponse applyPageInfoResponse);
        public void setHttpException(int code, String msg);

    }

    interface ApplyPresenter extends Presenter {
        public void submitApply(String riskCode, String policyNo, String insuredListNo, String result, String applyantNo);
        public void loadApplyPageInfo();

    }

    interface ApplyModel extends BaseModel {
        /**
         * Takes the same five strings as the presenter's submitApply, and ApplyRepository passes
         * them to ClaimsApi in this order, so reordering parameters here changes what the server
         * receives.
         */
        Flowable<TopResponse<ClaimsCommonResponse>> submitApply(String riskCode, String policyNo, String insuredListNo, String result, String applyantNo);
        Flowable<TopResponse<ApplyPageInfoResponse>> loadApplyPageInfo();
    }
}
