/*
 * Holds the state shared by back-intercept handlers (the scene code, the host activity and the
 * wrapped click listener) and forwards loading indicators to the activity only while it is alive.
 */
package com.health.task.intercept.backintercept;

import android.view.View;

import androidx.annotation.NonNull;

import com.base.mvp.BaseActivity;
import com.cylevo.util.ActivityUtils;
import com.ixreza.agent.android.instrumentation.Instrumented;

@Instrumented
public abstract class BaseBackIntercept implements View.OnClickListener,TaskBackContract.TaskBackView {
    protected String sceneCodes;
    protected BaseActivity<?> activity;
    /**
     * Original click handler, run whenever a click is not intercepted.
     */
    protected View.OnClickListener clickListener;
    @Override
    public void showLoadingView() {
        if(ActivityUtils.isAlive(activity)){
            activity.showLoadingView();
        }
    }

    @Override
    public void hideLoadingView() {
        if(ActivityUtils.isAlive(activity)){
            activity.hideLoadingView();
        }
    }

    public abstract void interceptBack(@NonNull Runnable callBack);
    public abstract void handleBackPress(@NonNull Runnable callBack);


}
