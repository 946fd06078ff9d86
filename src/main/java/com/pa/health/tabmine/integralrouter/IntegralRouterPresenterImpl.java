/*
 * A presenter with no model or view of its own, which passes null for both to BasePresenter and
 * adds no behaviour.
 */
package com.pa.health.tabmine.integralrouter;

import com.base.mvp.BaseModel;
import com.base.mvp.BasePresenter;
import com.base.mvp.BaseView;

public class IntegralRouterPresenterImpl
        extends BasePresenter<BaseModel, BaseView>
        implements IntegralRouterView {

    protected IntegralRouterPresenterImpl() {
        super(null, null);
    }

}
