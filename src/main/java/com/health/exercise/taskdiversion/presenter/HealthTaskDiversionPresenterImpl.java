/*
 * Shows a diversion task on the view after a delay, at most once per presenter instance.
 * startDiversion claims an atomic flag, compares the day saved in AppPrefs under the key with
 * today and, if they differ, schedules a callback. The callback calls showTask and then saves
 * today under the key, so the same key is skipped for the rest of that day. The extra text is read
 * only when the callback runs, so setExtra can come before or after startDiversion as long as it
 * precedes the timeout.
 */
package com.health.exercise.taskdiversion.presenter;

import androidx.fragment.app.FragmentActivity;

import com.base.mvp.BaseModel;
import com.base.mvp.BasePresenter;
import com.health.exercise.taskdiversion.TaskDiversionContract;
import com.health.sp.AppPrefs;
import com.cylevo.util.DateUtil;
import com.cylevo.util.DelayUtils;

import java.util.Date;
import java.util.concurrent.atomic.AtomicBoolean;

public class HealthTaskDiversionPresenterImpl extends BasePresenter<BaseModel, TaskDiversionContract.TaskDiversionView> implements TaskDiversionContract.TaskDiversionPresenter {

    private String taskId;
    private String extra;

    /**
     * 标记是否执行过
     */
    private AtomicBoolean started = new AtomicBoolean(false);

    public HealthTaskDiversionPresenterImpl(FragmentActivity activity, TaskDiversionContract.TaskDiversionView view) {
        super(activity, null, view);
    }

    @Override
    public void startDiversion(final String key) {
        // taskId is overwritten on every call, even on calls the flag ignores, and the callback
        // reads the field, so a second call before the delay ends changes the ID that is shown.
        taskId = key;
        /* 判断是否已经执行 */
        if (started.compareAndSet(false, true)) {
            String showTime = AppPrefs.getValueByKey(key);
            if (!DateUtil.isEqual(showTime, DateUtil.formatDay(new Date()))) {
                DelayUtils.scheduleTimeout(1000, new DelayUtils.TimeoutCallback() {
                    @Override
                    public void onTimeout(long time) {
                        if (view != null) {
                            try {
                                view.showTask(taskId, getExtra());
                            } catch (Exception e) {
                                e.printStackTrace();
                            } finally {
                                // Runs even when showTask throws, so a failed show still counts
                                // for today; it is skipped when view is null.
                                AppPrefs.putValueByKey(key,DateUtil.formatDay(new Date()));
                            }
                        }
                    }
                });

            }
        }
    }



    private String getExtra() {
        return extra;
    }

    @Override
    public void setExtra(String extra) {
        this.extra = extra;
    }
}
