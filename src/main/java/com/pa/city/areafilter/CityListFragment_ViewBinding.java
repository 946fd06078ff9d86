/*
 * Finds the rv_level view under the source view with a required typed lookup and stores it in the
 * fragment's mCountryRV. unbind later clears that field.
 */
package com.pa.city.areafilter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pa.city.R;

public class CityListFragment_ViewBinding implements Unbinder {
    private CityListFragment mTarget;

    @UiThread
    public CityListFragment_ViewBinding(CityListFragment target, View source) {
        this.mTarget = target;

        target.mCountryRV = Utils.findRequiredViewAsType(source, R.id.rv_level, "field 'mCountryRV'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CityListFragment target = this.mTarget;
        // mTarget is nulled on the first unbind, so a second call lands here and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.mTarget = null;
            target.mCountryRV = null;
        }
    }
}
