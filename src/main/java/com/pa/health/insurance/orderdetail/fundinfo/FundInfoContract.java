/*
 * Declares the three roles of the fund info screen. The view shows progress, errors and data; the
 * model sends the request with a callback; the presenter links them for one load.
 */
package com.pa.health.insurance.orderdetail.fundinfo;

import com.pa.health.insurance.bean.FundInfo;
import com.cylevo.callback.BaseCallback;

public class FundInfoContract {

    public interface FundInfoView {
        void showProgress();

        void hideProgress();

        void setHttpException(String exception);

        void refreshUI(FundInfo fundInfo);
    }

    public interface FundInfoModel {
        void requestFundInfo(String subPolicyNo, String customerNo, int groupFlag, BaseCallback callback);
    }

    public interface FundInfoPresenter {
        void loadFundInfo(String subPolicyNo, String customerNo, int groupFlag);
    }
}
