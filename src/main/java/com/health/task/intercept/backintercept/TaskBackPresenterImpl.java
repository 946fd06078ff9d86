/*
 * Fetches the back-intercept dialog data by requesting advertising data under the key
 * "taskreturnpopup" for the given scene code. The bean or the error is then handed back to the
 * view together with the unchanged callback, clicked view and notify flag.
 */
package com.health.task.intercept.backintercept;

import android.view.View;

import com.base.nethelper.BaseObserver;
import com.health.comm.operationposition.AdvertisingContract;
import com.health.comm.operationposition.AdvertisingHelper;
import com.health.task.intercept.AbstractInterceptPresenter;
import com.health.task.intercept.healthgoldfollow.AbstractInterceptDialogBean;
import com.cylevo.util.LogUtil;

public class TaskBackPresenterImpl extends AbstractInterceptPresenter<AdvertisingContract.AdvertisingModel, TaskBackContract.TaskBackView> implements TaskBackContract.TaskBackPresenter {

    TaskBackPresenterImpl(TaskBackContract.TaskBackView view) {
        super(new AdvertisingHelper(), view);
    }

    @Override
    public void requestTaskBack(final String sceneCodes, final Runnable callback, final View clickView, final boolean loading, final boolean notify) {
        // The loading view shown here is hidden in whichever result callback fires, but only while
        // the view reference is non-null.
        if (loading) {
            view.showLoadingView();
        }
        subscribe(model.requestAdvertising("taskreturnpopup", sceneCodes), createTaskObserver(sceneCodes, new BaseObserver<AbstractInterceptDialogBean>() {
            @Override
            public void onSuccess(AbstractInterceptDialogBean bean) {
                LogUtil.debug("TaskBackPresenterImpl", "view="+String.valueOf(TaskBackPresenterImpl.this.view));
                // With a null view the result is dropped: loading is not hidden and no held
                // callback or click runs.
                if (TaskBackPresenterImpl.this.view != null) {
                    if (loading) {
                        TaskBackPresenterImpl.this.view.hideLoadingView();
                    }
                    TaskBackPresenterImpl.this.view.onTaskBackSuccess(bean, callback, clickView, notify);
                }
            }

            @Override
            public void onFailure(Throwable e) {
                if (TaskBackPresenterImpl.this.view != null) {
                    if (loading) {
                        TaskBackPresenterImpl.this.view.hideLoadingView();
                    }

                    // Only the exception message reaches the view.
                    TaskBackPresenterImpl.this.view.onTaskBackFailed(e.getMessage(), callback, clickView, notify);
                }
            }
        }));
    }
}
