/*
 * Declares the three roles of the claim account-info screen: a Model that returns request streams,
 * a View2 that receives results and errors, and a Presenter that calls the model and routes each
 * outcome to the view. Each Presenter load or submit method pairs with one Model fetch and one
 * View2 callback, with setHttpException as the shared failure path.
 */
package com.pa.health.comp.service.claimapply.accountinfo;

import com.base.mvp.BaseModel;
import com.base.mvp.BaseView;
import com.pa.health.insurance.claims.model.entity.BankProvince;
import com.pa.health.comp.service.bean.ClaimCommonInfo;
import com.pa.health.comp.service.bean.ClaimsAccountBean;
import com.pa.health.comp.service.bean.CurrencyListResp;
import com.pa.health.lib.common.bean.HealthQbOpenInfo;
import com.pa.health.lib.common.bean.TopResponse;
import com.pa.health.lib.photo.bean.ClaimsImageTypeList;
import com.cylevo.bean.PayMethodBean;

import io.reactivex.Flowable;

public interface AccountInfoContract {

    interface Model extends BaseModel {
        /**
         * Takes the account form as separate strings; unlike the presenter's submit it has no isJk
         * flag, which only steers the loading view.
         */
        Flowable<TopResponse<ClaimsAccountBean>> fetchClaimsAccount(String claimsApplyId, String accountName, String bankName,
                                                               String bankCode, String bankProvince, String bankAccountNo, String jkbSelect, String customerNo, String currencyCode, String receiptName);

        Flowable<TopResponse<BankProvince>> fetchBankProvinces();

        Flowable<TopResponse<CurrencyListResp>> fetchCurrencyList(String customerNo);

        Flowable<TopResponse<ClaimsImageTypeList>> fetchImageUploadTypes(String appPlatform, String appVersion);

        Flowable<TopResponse<HealthQbOpenInfo>> fetchHealthAccountInfo();

        Flowable<TopResponse<PayMethodBean>> fetchPayMethods();

        Flowable<TopResponse<ClaimCommonInfo>> fetchClaimCommonInfo(String customerNo, String claimNo);
    }

    interface View2 extends BaseView {
        /**
         * event tells which request failed; the presenter passes a fixed number per request, with
         * bank provinces and currencies sharing one.
         */
        void setHttpException(int event, String message);

        void commitSuccess(ClaimsAccountBean accountBean);

        void claimsBankProvince(BankProvince province);

        void showCurrencyList(CurrencyListResp currencyListResp);

        void setClaimsImageUploadType(ClaimsImageTypeList claimsImageTypeList);

        void setHealthAccountInfo(HealthQbOpenInfo accountInfo, boolean isJk);

        void setClaimsPayMethod(PayMethodBean payMethodBean, boolean isJk);

        void setClaimsAccountInfo(ClaimCommonInfo claimCommonInfo);
    }

    interface Presenter extends com.base.mvp.Presenter {
        /**
         * isJk is not sent to the model; the presenter uses it to decide whether to show a loading
         * view before the request.
         */
        void submitAccountInfo(String claimsApplyId, String accountName, String bankName, String bankCode,
                               String bankProvince, String bankAccountNo, String jkbSelect, String customerNo,
                               boolean isJk, String currencyCode, String receiptName);

        void loadBankProvinces();

        void loadCurrencyList(String customerNo);

        void loadImageUploadTypes(String appPlatform, String appVersion);

        void loadHealthAccountInfo(boolean isJk);

        void loadClaimAccountInfo(String customerNo, String claimNo);

        void loadPayMethod(boolean isJk);
    }
}
