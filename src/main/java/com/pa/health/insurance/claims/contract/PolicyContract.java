/*
 * Declares the roles for the check made before entering the claims home: checkPolicy takes no
 * arguments and pairs with setExpenseHome.
 */
package com.pa.health.insurance.claims.contract;

import com.pa.health.insurance.claims.model.entity.CheckPolicyResponse;
import com.pa.health.lib.common.bean.TopResponse;

import com.base.mvp.BaseModel;
import com.base.mvp.BaseView;
import com.base.mvp.Presenter;

import io.reactivex.Flowable;

/**
 * 理赔首页跳转校验类
 */
public interface PolicyContract {

    interface PolicyView extends BaseView {
        public void setExpenseHome(CheckPolicyResponse response);
        /**
         * Unlike the other claim views, errors arrive as a single type string rather than a code
         * and message.
         */
        public void setHttpException(String type);

    }

    interface PolicyPresenter extends Presenter {
        public void checkPolicy();

    }

    interface PolicyModel extends BaseModel {
        Flowable<TopResponse<CheckPolicyResponse>> checkPolicy();
    }
}
