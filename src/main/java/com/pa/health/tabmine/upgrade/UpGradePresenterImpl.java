/*
 * Presenter for the upgrade screen that adds nothing and hands null as both model and view to
 * BasePresenter.
 */
package com.pa.health.tabmine.upgrade;

import com.base.mvp.BaseModel;
import com.base.mvp.BasePresenter;
import com.base.mvp.BaseView;

public class UpGradePresenterImpl extends BasePresenter<BaseModel, BaseView> implements UpGradePresenter {
    protected UpGradePresenterImpl() {
        super(null, null);
    }
}
