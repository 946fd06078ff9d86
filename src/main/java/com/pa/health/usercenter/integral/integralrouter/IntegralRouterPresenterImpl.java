/*
 * Fetches upgrade routing info on each loadRouterInfo call and passes the result or the error
 * message to the view through the inherited subscribe helper.
 */
package com.pa.health.usercenter.integral.integralrouter;

import com.base.mvp.BasePresenter;
import com.base.nethelper.BaseObserver;
import com.pa.health.usercenter.bean.UpGradeInfoBean;

public class IntegralRouterPresenterImpl extends BasePresenter<IntegralRouterContract.IntegralRouterModel, IntegralRouterContract.IntegralRouterView> implements IntegralRouterContract.IntegralRouterPresenter {

    public IntegralRouterPresenterImpl(IntegralRouterContract.IntegralRouterView view) {
        // Builds its own model, so the only input from outside is the view.
        super(new IntegralRouterModelImpl(IntegralRouterApi.class), view);

    }


    public void loadRouterInfo() {
        subscribe(model.getDomainDistrict(), new BaseObserver() {
            @Override
            public void onSuccess(Object object) {
               // The observer is raw, so the payload arrives as Object and is cast back to
               // UpGradeInfoBean; a null payload passes through as null.
               UpGradeInfoBean upGradeInfoBean = (UpGradeInfoBean) object;
                view.getIntegralRouterSuccess(upGradeInfoBean);
            }

            @Override
            public void onFailure(Throwable e) {
                // Only the exception's message reaches the view, and it may be null.
                view.getIntegralRouterFailed(e.getMessage());
            }
        });
    }
}
