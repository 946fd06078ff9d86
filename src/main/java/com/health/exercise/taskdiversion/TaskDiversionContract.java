/*
 * MVP contract for task diversion: the presenter starts a flow by key and takes extra text, and
 * the view shows a task with it.
 */
package com.health.exercise.taskdiversion;

import com.base.mvp.BaseView;
import com.base.mvp.Presenter;

public interface TaskDiversionContract {
    interface TaskDiversionView extends BaseView {
        void showTask(String taskId, String extraInfo);

    }

    interface TaskDiversionPresenter extends Presenter {
        void startDiversion(String key);

        void setExtra(String extra);
    }
}
