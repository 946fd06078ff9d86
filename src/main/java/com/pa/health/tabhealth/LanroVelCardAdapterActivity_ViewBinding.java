/*
 * ButterKnife binding that assigns the required loadingView from the layout when constructed and
 * clears it on unbind.
 */
package com.pa.health.tabhealth;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pa.health.R;
import com.cylevo.view.LoadingView;

public class LanroVelCardAdapterActivity_ViewBinding implements Unbinder {
    private LanroVelCardAdapterActivity activity;

    @UiThread
    public LanroVelCardAdapterActivity_ViewBinding(LanroVelCardAdapterActivity activity, View view) {
        this.activity = activity;
        // findRequiredViewAsType throws if the view with id loadingView is absent or is not a
        // LoadingView.
        activity.loadingView = Utils.findRequiredViewAsType(view, R.id.loadingView, "field 'loadingView'", LoadingView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LanroVelCardAdapterActivity target = this.activity;
        // A second unbind finds activity already null and throws IllegalStateException.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        activity = null;
        target.loadingView = null;
    }
}
