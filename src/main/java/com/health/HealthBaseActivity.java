package com.health;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleObserver;

import com.base.appointment.LoadingDialog;
import com.base.mvp.BaseActivity;
import com.base.mvp.Presenter;
import com.cylevo.util.ToastUtil2;
import com.health.task.intercept.backintercept.BaseBackIntercept;

/**
 * Base of the health screens: an MVP activity with a loading dialog that shows a message, and an
 * optional back interceptor (a dialog offered before the page is left).
 */
public abstract class HealthBaseActivity<T extends Presenter> extends BaseActivity<T> {

    /** The page's back interceptor, or null. */
    protected BaseBackIntercept backIntercept;
    /** The interceptor as the title's back-click listener, or null. */
    protected View.OnClickListener backInterceptClickListener;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Set before super.onCreate, which runs initView (where pages wire their back button).
        backIntercept = getBackInterceptor();
        backInterceptClickListener = backIntercept;
        if (backIntercept instanceof LifecycleObserver) {
            getLifecycle().addObserver((LifecycleObserver) backIntercept);
        }
        super.onCreate(savedInstanceState);
    }

    /**
     * The back interceptor of the page; none by default.
     */
    protected BaseBackIntercept getBackInterceptor() {
        return null;
    }

    public void showAnimationLoadingDialog() {
        showAnimationLoadingDialog(null);
    }

    public void showAnimationLoadingDialog(String message) {
        if (!isFinishing() && !LoadingDialog.isCurrentShowing()) {
            LoadingDialog.show(this, message, false, null);
        }
    }

    /**
     * Shows the success message in the loading dialog and closes it a second later.
     */
    public void showAnimationLoadingSuccess(String message) {
        if (isFinishing()) {
            return;
        }
        LoadingDialog.show(this, message, false, null);
        getWindow().getDecorView().postDelayed(new Runnable() {
            @Override
            public void run() {
                LoadingDialog.dismissIfShowing();
            }
        }, 1000);
    }

    public void showToast(String message) {
        ToastUtil2.getInstance().showToast(message);
    }

    public void cancelAnimationLoadingDialog() {
        LoadingDialog.dismissIfShowing();
    }
}
