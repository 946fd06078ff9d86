/*
 * A base presenter for task pages that must check credit status before going on. The constructor
 * creates a HealthTaskCreditStatueManager when the activity is alive, and checkCreditStatue
 * delegates to it while passing results on to a caller's callback that may be null.
 */
package com.health.task.creditstatue;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.base.mvp.BaseModel;
import com.base.mvp.BasePresenter;
import com.base.mvp.BaseView;
import com.cylevo.util.ActivityUtils;

/**
 * title : 检查是否要开通信用
 */
public abstract class TaskPageCheckCreditStatuePresent<M extends BaseModel, V extends BaseView> extends BasePresenter<M, V> {
    protected CreditStatueBase creditStatueManager;

    public TaskPageCheckCreditStatuePresent(@NonNull FragmentActivity context, M model, V view) {
        super(context, model, view);
        initStatueManager(context);
    }

    protected void initStatueManager(FragmentActivity context) {
        if (creditStatueManager == null) {
            // No manager is created for a dead activity, and checkCreditStatue then returns false,
            // so the page goes on unchecked.
            if (ActivityUtils.isActivityAlive(context)) {
                creditStatueManager = new HealthTaskCreditStatueManager(context);
            }
        }
    }
    /**
     * 检查信用开通状态
     */
    protected boolean checkCreditStatue(String openChannel, CreditStatueCallback callback) {
        if (creditStatueManager != null) {
            // The wrapper lets callers pass a null callback, which the manager's NonNull
            // parameters would not accept.
            return creditStatueManager.shouldIntercept(openChannel, new CreditStatueCallback() {
                @Override
                public void onSuccess() {
                    if (callback != null) {
                        callback.onSuccess();
                    }
                }

                @Override
                public void onFailure(String errorMsg) {
                    if (callback != null) {
                        callback.onFailure(errorMsg);
                    }
                }
            });
        }
        return false;
    }

    /**
     * 释放
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only the reference is dropped here; the manager's own teardown runs from the activity's
        // destroy event.
        if (creditStatueManager != null) {
            creditStatueManager = null;
        }
    }
}
