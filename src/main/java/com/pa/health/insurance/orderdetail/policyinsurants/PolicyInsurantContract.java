/*
 * Groups the three interfaces that split up the insured-persons screen. The view shows progress,
 * errors and results, the presenter starts a load, and the model sends the request and answers
 * through a callback.
 */
package com.pa.health.insurance.orderdetail.policyinsurants;

import com.pa.health.insurance.bean.InsurantList;
import com.cylevo.callback.BaseCallback;

/**
 * 保单详情被保人界面契约接口类
 */
public class PolicyInsurantContract {

    /**
     * 视图接口
     */
    public interface PolicyInsurantView {

        void showProgress();

        void hideProgress();

        void setHttpException(String message);

        void refreshUI(InsurantList response);
    }

    /**
     * 业务接口
     */
    public interface PolicyInsurantPresenter {

        void loadInsurants(String policyId, String policyNo);
    }

    public interface InsurantModel {

        void requestInsurants(String policyId, String policyNo, BaseCallback callback);

    }
}
