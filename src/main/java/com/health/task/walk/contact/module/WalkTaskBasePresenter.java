/*
 * Base for the walk page's floor presenters: each subclass loads one floor type T in loadData and
 * reports through a DataCallback. The three constructors let a subclass take the walk-task model,
 * the advertising model, or both. clear drops both references, so the subclasses shown return
 * early from loadData once cleared. emptyPresenter answers every load with failure code 404.
 */
package com.health.task.walk.contact.module;

import com.base.nethelper.BaseObserver;
import com.health.comm.operationposition.AdvertisingContract;
import com.health.task.walk.bean.AbstractWalkPageFloorBean;
import com.health.task.walk.contact.WalkTaskContract;
import com.health.task.walk.contact.WalkTaskModelImpl;
import com.health.task.walk.contact.WalkTaskPresenterImpl;

public abstract class WalkTaskBasePresenter<T extends AbstractWalkPageFloorBean> {
    protected WalkTaskContract.WalkTaskModel model;
    protected AdvertisingContract.AdvertisingModel operationRequest;

    /**
     * Shared fallback: it is built with a new WalkTaskModelImpl that it never uses, and it reports
     * failure 404 whenever a callback is given.
     */
    public static WalkTaskBasePresenter emptyPresenter = new WalkTaskBasePresenter(new WalkTaskModelImpl()) {
        @Override
        public void loadData(boolean refresh, WalkTaskPresenterImpl.DataCallback callback) {
            if(callback != null)
            callback.onFailure(404,"未找到要执行的Presenter");
        }
    };

    public WalkTaskBasePresenter(WalkTaskContract.WalkTaskModel model) {
        this.model = model;
    }

    public WalkTaskBasePresenter(AdvertisingContract.AdvertisingModel operationRequest) {
        this.operationRequest = operationRequest;
    }

    public WalkTaskBasePresenter(WalkTaskContract.WalkTaskModel model, AdvertisingContract.AdvertisingModel operationRequest) {
        this.model = model;
        this.operationRequest = operationRequest;
    }

    public abstract void loadData(boolean refresh, WalkTaskPresenterImpl.DataCallback<T> callback);

    /**
     * Subclasses call this first and then dispose their own subscriptions.
     */
    public void clear() {
        if (model != null) model = null;
        if(operationRequest != null) operationRequest = null;
    }

    /**
     * Subscriber base whose onFailure ignores errors, so presenters using it send no callback when
     * a load fails.
     */
    public abstract class ResultObserver<T> extends BaseObserver<T> {
        @Override
        public void onFailure(Throwable e) {
        }
    }

}
