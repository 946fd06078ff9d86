/*
 * Groups the model, view and presenter interfaces for querying a switch keyed by a flag. The model
 * returns the wrapped TaskDaoLiuBean as a Flowable, and the view receives either the bean or a
 * failure message.
 */
package com.health.comm.taskdaoliu;

import com.base.mvp.BaseModel;
import com.base.mvp.BaseView;
import com.base.mvp.Presenter;
import com.health.bean.TaskDaoLiuBean;
import com.pa.health.lib.common.bean.TopResponse;

import io.reactivex.Flowable;

public class TaskDaoLiuContract {

    public interface TaskDaoLiuModel extends BaseModel {

        Flowable<TopResponse<TaskDaoLiuBean>> requestTaskDaoLiu(String flag);
    }

    public interface TaskDaoLiuView extends BaseView {

        void onTaskDaoLiuSuccess(TaskDaoLiuBean bean);

        /**
         * response carries the error message, which can be empty or null.
         */
        void onTaskDaoLiuFailed(String response);
    }

    public interface TaskDaoLiuPresenter extends Presenter {

        void loadTaskDaoLiu(String flag);
    }
}
