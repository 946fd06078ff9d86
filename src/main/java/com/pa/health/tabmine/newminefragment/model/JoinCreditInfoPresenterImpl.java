package com.pa.health.tabmine.newminefragment.model;

import com.base.mvp.BasePresenter;

public class JoinCreditInfoPresenterImpl extends BasePresenter<Object, Object> implements JoinCreditInfoPresenter{

    /**
     * Protected, so only this package or subclasses construct it; both base arguments are null.
     */
    protected JoinCreditInfoPresenterImpl() {
        super(null, null);
    }
}
