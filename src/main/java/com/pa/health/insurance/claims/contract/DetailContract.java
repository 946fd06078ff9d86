/*
 * Declares the roles for the claim detail screen. One call loads a claim's details by applyId for
 * setExpenseDetailInfo, and another requests a wallet URL from applyId, customerNo and invoiceNo
 * for setWalletUrl. Both pair with setHttpException for failures.
 */
package com.pa.health.insurance.claims.contract;

import com.pa.health.lib.common.bean.HealthQbUrlInfo;
import com.pa.health.lib.common.bean.TopResponse;
import com.cylevo.bean.ClaimDetailInfo;

import com.base.mvp.BaseModel;
import com.base.mvp.BaseView;
import com.base.mvp.Presenter;

import io.reactivex.Flowable;

/**
 * 详情
 */
public interface DetailContract {

    interface DetailView extends BaseView {
        public void setExpenseDetailInfo(ClaimDetailInfo claimDetailInfo);
        public void setWalletUrl(HealthQbUrlInfo healthQbUrlInfo);
        public void setHttpException(int code, String msg);

    }

    interface DetailPresenter extends Presenter {
        public void loadExpenseDetail(String applyId);
        public void loadWalletUrl(String applyId, String customerNo, String invoiceNo);

    }

    interface DetailModel extends BaseModel {
        Flowable<TopResponse<ClaimDetailInfo>> loadExpenseDetail(String applyId);
        /**
         * The parameter order must match DetailRepository, which passes these three straight to
         * ClaimsApi.getWalletUrl.
         */
        Flowable<TopResponse<HealthQbUrlInfo>> loadWalletUrl(String applyId, String customerNo, String invoiceNo);

    }
}
