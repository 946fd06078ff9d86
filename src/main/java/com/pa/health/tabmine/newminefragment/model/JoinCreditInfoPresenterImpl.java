/*
 * Presenter implementation with no behavior of its own. Its protected constructor hands the base
 * presenter a null model and a null view.
 */
package com.pa.health.tabmine.newminefragment.model;

import com.base.mvp.BaseModel;
import com.base.mvp.BasePresenter;
import com.base.mvp.BaseView;

public class JoinCreditInfoPresenterImpl extends BasePresenter<BaseModel, BaseView> implements JoinCreditInfoPresenter{

    protected JoinCreditInfoPresenterImpl() {
        super(null, null);
    }
}
