/*
 * Runs the calculation screen's three requests through the model and routes each outcome back to
 * the view. Every public method first shows the loading view, then hands the model an
 * ObjectCallback typed with the expected bean. On success the loading view is hidden and the bean
 * goes to one view method; on error it is hidden and the error text goes to setHttpException.
 * Nothing here tracks requests in flight, so overlapping calls share the one loading view.
 */
package com.pa.health.insurance.calculation;

import com.base.mvp.BasePresenter;
import com.pa.health.insurance.bean.InsuranceCalcGenerateBean;
import com.pa.health.insurance.bean.InsuranceCalcPriceBean;
import com.pa.health.insurance.bean.InsuranceDutyMsg;
import com.cylevo.callback.ObjectCallback;

import java.util.LinkedHashMap;

public class PermiumCalcPresenterImpl extends BasePresenter<CalculationContract.CalculationModel, CalculationContract.CalculationView> implements CalculationContract.CalculationPresenter {
    /**
     * Kept alongside the references given to BasePresenter so the anonymous callbacks can reach
     * the view and model directly.
     */
    private CalculationContract.CalculationView view;
    private CalculationContract.CalculationModel model;

    public PermiumCalcPresenterImpl(CalculationContract.CalculationModel model, CalculationContract.CalculationView view) {
        super(model, view);
        this.view = view;
        this.model = model;
    }

    @Override
    public void loadPrice(LinkedHashMap<String, Object> params) {
        view.showLoadingView();
        model.loadPrice(params, new ObjectCallback<InsuranceCalcPriceBean>(InsuranceCalcPriceBean.class) {
            @Override
            public void onData(InsuranceCalcPriceBean bean) throws Exception {
                view.hideLoadingView();
                view.refreshPlan(bean);
            }

            @Override
            public boolean handleError(int code, String error) {
                view.hideLoadingView();
                view.setHttpException(error);
                // Each error branch hides the loading view before reporting, so the screen is not
                // left blocked after a failure.
                return true;
            }
        });

    }

    @Override
    public void generatePlan(LinkedHashMap<String, Object> params) {
        view.showLoadingView();
        model.generatePlan(params, new ObjectCallback<InsuranceCalcGenerateBean>(InsuranceCalcGenerateBean.class) {
            @Override
            public void onData(InsuranceCalcGenerateBean bean) throws Exception {
                view.hideLoadingView();
                view.generateSuccess(bean);
            }

            @Override
            public boolean handleError(int code, String error) {
                view.hideLoadingView();
                view.setHttpException(error);
                return true;
            }
        });
    }

    @Override
    public void loadInsuranceDuty(String id) {
        view.showLoadingView();
        model.loadInsuranceDuty(id, new ObjectCallback<InsuranceDutyMsg>(InsuranceDutyMsg.class) {
            @Override
            public void onData(InsuranceDutyMsg insuranceDutyMsg) throws Exception {
                view.hideLoadingView();
                view.showInsuranceDuty(insuranceDutyMsg);
            }

            @Override
            public boolean handleError(int code, String error) {
                view.hideLoadingView();
                view.setHttpException(error);
                return true;
            }
        });
    }
}
