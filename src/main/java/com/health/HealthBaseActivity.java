package com.health;

import com.base.appointment.LoadingDialog;
import com.base.mvp.BaseActivity;
import com.base.mvp.Presenter;

/**
 * Base of the health screens: an MVP activity with a loading dialog that shows a message.
 */
public abstract class HealthBaseActivity<T extends Presenter> extends BaseActivity<T> {

    public void showAnimationLoadingDialog(String message) {
        if (!isFinishing() && !LoadingDialog.isCurrentShowing()) {
            LoadingDialog.show(this, message, false, null);
        }
    }

    public void cancelAnimationLoadingDialog() {
        LoadingDialog.dismissIfShowing();
    }
}
