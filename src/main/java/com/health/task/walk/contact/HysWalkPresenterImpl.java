/*
 * Step presenter with no behaviour of its own, created with a null context and view.
 */
package com.health.task.walk.contact;

import com.base.mvp.BaseModel;
import com.base.mvp.BasePresenter;

/**
 * 健康步数presenter
 *
 */
public class HysWalkPresenterImpl extends BasePresenter<BaseModel,com.base.mvp.BaseView> implements WalkStepPresenter {
    protected HysWalkPresenterImpl() {
        super(null, null);
    }
}
