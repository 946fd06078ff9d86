/*
 * Declares the auto-renewal contract: the model issues the default-renew-type query, the presenter
 * drives it, and the view receives the result, a progress toggle, or an error message.
 */
package com.pa.health.insurance.myorders.orderdetail;

import com.pa.health.insurance.bean.DefaultAutoRenewType;
import com.cylevo.callback.BaseCallback;

/**
 * 自动续保
 */

public class AutoRenewalContract {
    public interface AutoRenewalModel{
        void requestDefaultAutoRenewType(String policyNo, String policyId, BaseCallback callback);
    }
    public interface AutoRenewalPresenter{
        void loadDefaultAutoRenewType(String policyNo, String policyId);
    }

    public interface AutoRenewalView{

        void setDefaultAutoRenewType(DefaultAutoRenewType defaultAutoRenewType);

        void showProgress();

        void hideProgress();

        /**
         * Receives the error text from a failed query.
         */
        void setHttpException(String errorMsg);
    }
}
