/*
 * Requests the switch for a flag through a new TaskDaoLiuModelImpl and relays the outcome to the
 * view, casting the success payload to TaskDaoLiuBean.
 */
package com.health.comm.taskdaoliu;

import com.base.mvp.BasePresenter;
import com.base.nethelper.BaseObserver;
import com.health.bean.TaskDaoLiuBean;

public class TaskDaoLiuPresenterImpl extends BasePresenter<TaskDaoLiuContract.TaskDaoLiuModel, TaskDaoLiuContract.TaskDaoLiuView> implements TaskDaoLiuContract.TaskDaoLiuPresenter {

    public TaskDaoLiuPresenterImpl(TaskDaoLiuContract.TaskDaoLiuView view) {
        super(new TaskDaoLiuModelImpl(), view);
    }

    @Override
    public void loadTaskDaoLiu(final String flag) {
        subscribe(model.requestTaskDaoLiu(flag), new BaseObserver() {
            @Override
            public void onSuccess(Object data) {
                handleBean((TaskDaoLiuBean) data);
            }

            public void handleBean(TaskDaoLiuBean bean) {
                // A null bean is dropped silently, so in that case neither success nor failure
                // reaches the view.
                if (view != null && bean != null) {
                    view.onTaskDaoLiuSuccess(bean);
                }
            }

            @Override
            public void onFailure(Throwable e) {
                if (view != null) {
                    // A null throwable sends an empty message, but a throwable without a message
                    // still sends null.
                    view.onTaskDaoLiuFailed(e == null ? "" : e.getMessage());
                }
            }
        });
    }
}
