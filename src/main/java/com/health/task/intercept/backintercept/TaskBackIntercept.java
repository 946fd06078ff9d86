/*
 * Decides whether leaving a page by a back press or a watched click first shows an intercept
 * dialog, at most once per day per scene and user. Each resume prefetches the dialog data
 * silently. onClick and interceptBack ask shouldIntercept, then show the dialog if usable data is
 * cached or carry on with the original action. When data is still missing, shouldIntercept starts
 * a request with notify set, and its result later shows the dialog or runs the held callback or
 * click. Showing the dialog records the day through BackInterceptSaveTool, and dialogShown stops
 * further interception for this instance.
 */
package com.health.task.intercept.backintercept;

import android.content.BroadcastReceiver;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.health.dialog.HealthDialogFragments;
import com.health.task.intercept.healthgoldfollow.AbstractInterceptDialogBean;
import com.pa.health.lib.component.app.AppProvider;
import com.cylevo.util.DensityUtil2;
import com.cylevo.util.LogUtil;
import com.cylevo.widget.dialogfragment.BaseDialogFragment;

/**
 * 页面返回拦截
 */
public class TaskBackIntercept extends BaseBackIntercept implements LifecycleObserver {
    private static final String TAG = "TaskBackIntercept";

    private TaskBackContract.TaskBackPresenter presenter;
    //是否已经弹过窗
    private boolean dialogShown;

    //为true时不拦截
    private boolean disabled;

    private AbstractInterceptDialogBean dialogBean;
    /**
     * True while a request is outstanding; either result callback clears it, and it blocks a
     * duplicate prefetch.
     */
    private boolean requesting;
    private boolean interceptedToday;
    private String lastInterceptDate;
    private BaseDialogFragment<AbstractInterceptDialogBean> dialogFragment;

    private BroadcastReceiver receiver;

    public TaskBackIntercept() {
    }

    /**
     * 页面恢复时请求返回弹窗配置
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        LogUtil.debug(TAG, "onResume");
        // Prefetch without a loading view or notify, so the result is only cached in dialogBean.
        requestBack(false, null, null, false);
    }

    private void requestBack(boolean loading, Runnable callback, View view, final boolean notify) {
        if (isInterceptedToday()) {
            return;
        }

        LogUtil.debug(TAG, "getTaskBack");
        if (presenter == null) {
            presenter = new TaskBackPresenterImpl(this);
        }
        if (!requesting) {
            // A cached dialogBean, even an unusable one, stops further requests.
            if (presenter != null && !TextUtils.isEmpty(sceneCodes) && dialogBean == null) {
                if (DensityUtil2.isNetworkConnected(activity)) {
                    requesting = true;
                    presenter.requestTaskBack(sceneCodes, callback, view, loading, notify);
                }
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy(LifecycleOwner source) {
        LogUtil.debug(TAG, "onDestroy");

        source.getLifecycle().removeObserver(this);
        if (presenter != null) {
            presenter.onDestroy();
        }
        if (receiver != null && activity != null) {
            activity.unregisterReceiver(receiver);
        }
    }

    @Override
    public void onClick(View v) {
        LogUtil.debug(TAG, "onClick");

        // When shouldIntercept returns true with no cached data, it has just issued a notify
        // request and requesting is true, so the click is held until the result handler performs
        // it.
        if (shouldIntercept(null, v)) {
            if (dialogBean != null) {
                if (dialogBean.isUsed() && !dialogBean.isNil()) {
                    showBackInterceptDialog(dialogBean);
                } else {
                    performOriginalClick(v);
                }

            } else if (!requesting) {
                performOriginalClick(v);
            }

        } else {
            performOriginalClick(v);
        }
    }

    private void performOriginalClick(View v) {
        if (clickListener != null) {
            clickListener.onClick(v);
        }
    }

    @Override
    public void onTaskBackSuccess(AbstractInterceptDialogBean bean, Runnable callback, View view, final boolean notify) {
        LogUtil.debug(TAG, "onTaskBackSuccess");

        requesting = false;

        // The bean is kept even after a silent prefetch, so the next click or back press can
        // decide without a request.
        dialogBean = bean;
        if (notify) {
            // Today's flag is checked again because a dialog display may have recorded it while
            // the request was running.
            if (!isInterceptedToday() && dialogBean != null && !dialogBean.isNil() && dialogBean.isUsed()) {

                showBackInterceptDialog(dialogBean);
            } else {

                // When no dialog is shown, the held back action runs, or else the held click is
                // replayed.
                if (callback != null) {
                    callback.run();
                } else if (view != null) {
                    performOriginalClick(view);
                }
            }
        }
    }

    @Override
    public void onTaskBackFailed(String msg, Runnable callback, View view, final boolean notify) {
        LogUtil.debug(TAG, "onTaskBackFailed");
        requesting = false;
        // A failed request never shows the dialog; with notify set the held action proceeds
        // instead of staying blocked.
        if (notify) {
            if (callback != null) {
                callback.run();
            } else if (view != null) {
                performOriginalClick(view);
            }
        }
    }

    private void showBackInterceptDialog(AbstractInterceptDialogBean bean) {
        if (bean == null || bean.isNil() || !bean.isUsed()) {
            return;
        }

        dialogShown = true;
        LogUtil.debug(TAG, "showBackInterceptDialog");
        // Any dialog already on screen is dismissed before a new one is created.
        if (dialogFragment != null && dialogFragment.isDialogShowing()) {
            dialogFragment.dismiss();
        }
        dialogFragment = HealthDialogFragments.showInterceptDialog(activity, bean, new Runnable() {
            @Override
            public void run() {
                LogUtil.debug(TAG, "kipPage");
                // Confirming in the dialog opens the bean's router URI through the app provider.
                ARouter.getInstance().navigation(AppProvider.class).openUri(Uri.parse(bean.router));
            }
        }, null);
        // The day is recorded only when the new fragment is not yet showing and is about to be
        // shown here.
        if (dialogFragment != null && !dialogFragment.isDialogShowing()) {
            //弹出拦截弹窗时记录当天已拦截
            BackInterceptSaveTool.saveBackIntercept(true, sceneCodes);
            dialogFragment.show(activity.getSupportFragmentManager(), "task_back_intercept_Dialog");
        }
    }

    @Override
    public void interceptBack(@NonNull Runnable callBack) {
        // With intercept true and no cached data, the callback was passed to the request started
        // in shouldIntercept, so it is not run here.
        if (shouldIntercept(callBack, null)) {
            if (dialogBean != null) {
                if (dialogBean.isUsed() && !dialogBean.isNil()) {
                    showBackInterceptDialog(dialogBean);
                } else {
                    callBack.run();
                }

            }
        } else {
            callBack.run();
        }
    }

    @Override
    public void handleBackPress(@NonNull Runnable callBack) {
        interceptBack(callBack);
    }

    /**
     * Returns true when the caller must hold its action: either usable data is cached, or a notify
     * request has been started that will resume it.
     */
    private boolean shouldIntercept(Runnable callback, View view) {
        if (disabled) {
            return false;
        }
        boolean intercept = false;
        if (dialogShown) {
            //01:已经弹过了
            LogUtil.debug(TAG, "--01:已经弹过了:不拦截");
        } else if (TextUtils.isEmpty(sceneCodes)) {
            //02:页面没有传sceneCodes
            LogUtil.debug(TAG, "--02:页面没有传mSceneCodes:不拦截");

        } else if (isInterceptedToday()) {
            //02.1:当天已经拦截过了
            LogUtil.debug(TAG, "--02.1:当天已经拦截过了，不拦截");

        } else {
            if (dialogBean != null) {
                if (dialogBean.isNil() || !dialogBean.isUsed()) {
                    //04:后台没有配置
                    LogUtil.debug(TAG, "--04:后台没有配置:不拦截");
                    return intercept;
                }

                //03:后台配置成功
                LogUtil.debug(TAG, "--03:后台配置成功:拦截");

            } else if (requesting) {

                //05:正在请求
                LogUtil.debug(TAG, "--05:正在请求:拦截");
                // While a silent request is running, the presenter is destroyed and replaced, and
                // a new request with loading and notify set carries this action; requesting stays
                // true.
                if(presenter!=null){
                    presenter.onDestroy();
                    presenter=null;
                }
                presenter=new TaskBackPresenterImpl(this);
                presenter.requestTaskBack(sceneCodes, callback, view, true, true);

            } else {
                if (!DensityUtil2.isNetworkConnected(activity)) {
                    //06:没有网:不拦截
                    LogUtil.debug(TAG, "--06:没有网:不拦截");
                    return intercept;
                }

                //07:有网但是没有请求，请求接口:拦截
                LogUtil.debug(TAG, "--07:有网但是没有请求，请求接口:拦截");
                // This request is the one that later shows the dialog or releases the held action.
                requestBack(true, callback, view, true);

            }
            intercept = true;
        }
        return intercept;
    }

    /**
     * The cached flag answers while lastInterceptDate equals today's key. Otherwise the stored
     * prefs for sceneCodes are read, and a true result is cached with today's key.
     */
    private boolean isInterceptedToday() {
        if (TextUtils.equals(BackInterceptSaveTool.currentDateKey(), lastInterceptDate)) {
            return interceptedToday;
        }
        // A false result is not cached, so preferences are read again on every call until a dialog
        // has been recorded.
        interceptedToday = BackInterceptSaveTool.isBackInterceptedToday(sceneCodes);
        if (interceptedToday) {
            lastInterceptDate = BackInterceptSaveTool.currentDateKey();
        }
        return interceptedToday;
    }

}
