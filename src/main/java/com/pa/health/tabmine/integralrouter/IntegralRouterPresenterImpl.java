package com.pa.health.tabmine.integralrouter;

import com.base.mvp.BasePresenter;

public class IntegralRouterPresenterImpl
        extends BasePresenter<Object, Object>
        implements IntegralRouterView {

    /**
     * Both base arguments are null, and the constructor is protected.
     */
    protected IntegralRouterPresenterImpl() {
        super(null, null);
    }

}
