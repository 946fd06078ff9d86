package com.pa.health.tabmine.upgrade;

import com.base.mvp.BasePresenter;

/**
 * Adds nothing to the base presenter, and both base constructor arguments are null.
 */
public class UpGradePresenterImpl extends BasePresenter<Object, Object> implements UpGradePresenter {
    protected UpGradePresenterImpl() {
        super(null, null);
    }
}
