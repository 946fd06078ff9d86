/*
 * Declares the view, presenter and model roles for the claim payout account screen. Each presenter
 * load is matched by a model method that returns a Flowable of TopResponse, and by a view setter
 * that takes the unwrapped data; for example, loadBankProvinces pairs with setBankProvinceInfo.
 * Failures reach the view through setHttpException with a code and a message. The presenter's
 * loadPayMethods takes an isAutoClick flag, and setPayMethodInfo and setHealthAccountInfo take the
 * same flag alongside their data.
 */
package com.pa.health.insurance.claims.contract;

import com.pa.health.insurance.claims.model.entity.AccountCommitResponse;
import com.pa.health.insurance.claims.model.entity.AccountInfoResponse;
import com.pa.health.insurance.claims.model.entity.BankProvince;
import com.pa.health.lib.common.bean.HealthQbOpenInfo;
import com.pa.health.lib.common.bean.TopResponse;
import com.pa.health.lib.photo.bean.ClaimsImageTypeList;
import com.cylevo.bean.PayMethodBean;

import com.base.mvp.BaseModel;
import com.base.mvp.BaseView;
import com.base.mvp.Presenter;

import io.reactivex.Flowable;

/**
 * 理赔收款信息
 */
public interface AccountContract {
    interface AccountView extends BaseView {
        public void setAccountInitInfo(AccountInfoResponse accountInfoResponse);
        public void setBankProvinceInfo(BankProvince bankProvince);
        public void setAccountCommitSuccessInfo(AccountCommitResponse accountCommitResponse);
        public void setPayMethodInfo(PayMethodBean payMethodInfo, boolean isAutoClick);
        public void setHealthAccountInfo(HealthQbOpenInfo accountInfo, boolean isAutoClick);
        public void setImageUploadTypeInfo(ClaimsImageTypeList imageUploadTypes);
        public void setExpenseImageUploadTypeInfo(ClaimsImageTypeList imageUploadTypes);
        public void setHttpException(int code, String msg);

    }


    interface AccountPresenter extends Presenter {
        public void loadAccountInfo(String type, String code);
        public void loadBankProvinces();
        /**
         * Unlike the model version, this also takes showToast. The eighth value is named
         * accountType here and in the model, but AccountRepository sends it under the key
         * customerNo.
         */
        public void commitAccount(String applyId, String accountName, String bankName, String bankCode,
                                  String bankProvince, String bankAccoutNo, String useHealthAccount, String accountType,
                                  boolean showToast);

        public void loadPayMethods(boolean isAutoClick);

        public void loadImageUploadTypes(String actionType);
        public void loadExpenseImageUploadTypes(String actionType, String claimNo);

        public void loadHealthQbOpenInfo(boolean showToast);
    }




    /**
     * Implemented by AccountRepository, which builds the parameter map for commitAccount and
     * passes the other calls straight through to ClaimsApi.
     */
    interface AccountModel extends BaseModel {
        Flowable<TopResponse<AccountInfoResponse>> loadAccountInfo(String type, String code);
        Flowable<TopResponse<BankProvince>> loadBankProvinces();
        Flowable<TopResponse<AccountCommitResponse>> commitAccount(String applyId, String accountName, String bankName,
                                                              String bankCode, String bankProvince, String bankAccoutNo, String useHealthAccount, String accountType);

        Flowable<TopResponse<PayMethodBean>> loadPayMethods();

        Flowable<TopResponse<ClaimsImageTypeList>> loadImageUploadTypes(String url);
        Flowable<TopResponse<ClaimsImageTypeList>> loadExpenseImageUploadTypes(String url, String claimNo);

        Flowable<TopResponse<HealthQbOpenInfo>> loadHealthQbOpenInfo();
    }
}
