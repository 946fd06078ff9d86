/*
 * Health-task presenter built with a null context and view. On destroy it disposes its stored
 * disposable if one exists and is still active.
 */
package com.health.task.walk.contact;

import com.base.mvp.BasePresenter;
import com.health.comm.operationposition.AdvertisingContract;

/**
 * 健康任务presenter
 */
public class HealthTaskPresenterImpl extends BasePresenter<AdvertisingContract.AdvertisingModel,com.base.mvp.BaseView>
        implements WalkTaskPresenterContract {
    /**
     * Protected, so only subclasses or this package can create one.
     */
    protected HealthTaskPresenterImpl() {
        super(null, null);
    }
    private io.reactivex.disposables.Disposable disposable;

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(disposable!=null&&!disposable.isDisposed()){
            disposable.dispose();
        }
    }
}
