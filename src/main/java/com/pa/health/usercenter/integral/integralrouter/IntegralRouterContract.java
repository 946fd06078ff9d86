/*
 * Declares the router trio: the model fetches upgrade info, and the view gets either that bean or
 * a failure message.
 */
package com.pa.health.usercenter.integral.integralrouter;

import com.base.mvp.BaseModel;
import com.base.mvp.BaseView;
import com.base.mvp.Presenter;
import com.pa.health.lib.common.bean.TopResponse;
import com.pa.health.usercenter.bean.UpGradeInfoBean;

import io.reactivex.Flowable;

public class IntegralRouterContract {
    /**
     * Adds nothing to Presenter, so callers that need loadRouterInfo hold the concrete
     * IntegralRouterPresenterImpl.
     */
    public static interface IntegralRouterPresenter extends Presenter{

    }

    public static interface IntegralRouterView extends BaseView{
        void getIntegralRouterSuccess(UpGradeInfoBean upGradeInfoBean);
        void getIntegralRouterFailed(String msg);
    }

    public static interface IntegralRouterModel extends BaseModel{
        Flowable<TopResponse<UpGradeInfoBean>> getDomainDistrict();
    }
}
