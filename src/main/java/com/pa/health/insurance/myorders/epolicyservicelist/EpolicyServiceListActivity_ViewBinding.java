/*
 * Binds the activity's RecyclerView field to the view with id rl_recyclerView, and clears that
 * field again on unbind.
 */
package com.pa.health.insurance.myorders.epolicyservicelist;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pa.health.insurance.R;

public class EpolicyServiceListActivity_ViewBinding implements Unbinder {
    private EpolicyServiceListActivity target;

    @UiThread
    public EpolicyServiceListActivity_ViewBinding(EpolicyServiceListActivity target, View source) {
        this.target = target;

        // Looks up a required view, so a layout without rl_recyclerView fails here instead of
        // later.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rl_recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EpolicyServiceListActivity target = this.target;
        // A second unbind throws, because the target was already cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
    }
}
