/*
 * Presenter for the SSOT contract with no members of its own, built with a null model and view.
 */
package com.pa.health.home.anydoor;

import com.base.mvp.BaseModel;
import com.base.mvp.BasePresenter;
import com.base.mvp.BaseView;

public class AnyDoorSSOTPresenterImpl extends BasePresenter<BaseModel, BaseView> implements AnyDoorSSOTContract.AnyDoorSSOTView {

    protected AnyDoorSSOTPresenterImpl() {
        super(null, null);
    }
}
