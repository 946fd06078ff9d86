/*
 * Defines the three roles of the premium calculation screen. The presenter takes parameters or a
 * code from the screen and calls the matching model method with a callback. It then answers
 * through the view with either a result bean or an error string. Request parameters travel as a
 * LinkedHashMap, which keeps keys in the order they were put.
 */
package com.pa.health.insurance.calculation;

import com.base.mvp.BaseModel;
import com.base.mvp.BaseView;
import com.base.mvp.Presenter;
import com.pa.health.insurance.bean.InsuranceCalcGenerateBean;
import com.pa.health.insurance.bean.InsuranceCalcPriceBean;
import com.pa.health.insurance.bean.InsuranceDutyMsg;
import com.cylevo.callback.BaseCallback;

import java.util.LinkedHashMap;

public class CalculationContract {
    public interface CalculationView extends BaseView {
        /**
         * Receives the error text of any failed request.
         */
        void setHttpException(String error);
        void generateSuccess(InsuranceCalcGenerateBean bean);
        void showInsuranceDuty(InsuranceDutyMsg insuranceDutyMsg);

        void refreshPlan(InsuranceCalcPriceBean bean);
    }

    public interface CalculationPresenter extends Presenter {
        void loadInsuranceDuty(String code);
        void loadPrice(LinkedHashMap<String, Object> params);
        void generatePlan(LinkedHashMap<String, Object> params);
    }

    public interface CalculationModel extends BaseModel {
        void loadPrice(LinkedHashMap<String, Object> params, BaseCallback callback);
        void generatePlan(LinkedHashMap<String, Object> params, BaseCallback callback);
        void loadInsuranceDuty(String code, BaseCallback baseCallback);
    }
}
