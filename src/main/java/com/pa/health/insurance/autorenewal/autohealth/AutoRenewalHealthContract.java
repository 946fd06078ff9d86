/*
 * Declares the three MVP contracts for a screen that manages auto-renewal settings. The presenter
 * exposes the actions. The model turns each action into a Flowable of TopResponse from a network
 * call. The view receives results through its set methods. Most presenter methods take the same
 * arguments as their model counterparts and can forward them directly, but the renewal-info update
 * cannot, because the model expects its strings in a different order.
 */
package com.pa.health.insurance.autorenewal.autohealth;

import com.base.mvp.BaseModel;
import com.base.mvp.BaseView;
import com.base.mvp.Presenter;
import com.pa.health.insurance.bean.DialogMsg;
import com.pa.health.insurance.bean.UpdateAutoRenewalCard;
import com.pa.health.lib.common.bean.HealthQbOpenInfo;
import com.pa.health.lib.common.bean.HealthQbUrlInfo;
import com.pa.health.lib.common.bean.TopResponse;

import io.reactivex.Flowable;

public class AutoRenewalHealthContract {

    /**
     * Package-private, so only types in this package can implement or reference this view
     * contract.
     */
    interface AutoRenewalHealthView extends BaseView {

        void setHttpException(String msg);

        void setWalletUrl(HealthQbUrlInfo urlInfo); //Wallet接口

        void setQueryUserAccountInfo(HealthQbOpenInfo openInfo);

        void setAutoRenewalInfoForHeathpurse(DialogMsg dialogMsg, String v);
    }


    public interface AutoRenewalHealthPresenter extends Presenter {

        void getWalletUrl(String entranceType, String blockBox);

        void queryUserAccountInfo();

        void updateAutoRenewalInfoForHeathpurse(String customerAccountId, String operationType, String policyId);

        void requestAutoRenewalInfoForHeathpurse(String customerAccountId, String operationType, String policyId);

        void updateAutoRenewalAccount(String autoRenewSourceCode, String openType4Heathpurse, String policyId, String customerAccountId);

    }


    public interface AutoRenewalHealthModel extends BaseModel {

        Flowable<TopResponse<HealthQbUrlInfo>> getWalletUrl(String entranceType, String blockBox);

        Flowable<TopResponse<HealthQbOpenInfo>> queryUserAccountInfo();

        /**
         * The order here is policyId, operationType, customerAccountId, which swaps the
         * presenter's first and last arguments, so a presenter must reorder them when forwarding.
         */
        Flowable<TopResponse<DialogMsg>> updateAutoRenewalInfoForHeathpurse(String policyId, String operationType, String customerAccountId);

        Flowable<TopResponse<UpdateAutoRenewalCard>> updateAutoRenewalAccount(String autoRenewSourceCode, String openType4Heathpurse, String policyId, String customerAccountId);
    }
}
