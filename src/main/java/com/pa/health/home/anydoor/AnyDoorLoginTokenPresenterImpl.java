package com.pa.health.home.anydoor;

import com.base.mvp.BasePresenter;

/**
 * Has no behaviour of its own and passes null for both BasePresenter arguments; only this package
 * and subclasses can create it.
 */
public class AnyDoorLoginTokenPresenterImpl extends BasePresenter<Object, Object> implements AnyDoorLoginTokenContract.AnyDoorLoginTokenView {

    protected AnyDoorLoginTokenPresenterImpl() {
        super(null, null);
    }

}
