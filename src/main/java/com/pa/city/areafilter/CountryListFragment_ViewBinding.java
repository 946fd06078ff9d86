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

public class CountryListFragment_ViewBinding implements Unbinder {
    private CountryListFragment mTarget;

    @UiThread
    public CountryListFragment_ViewBinding(CountryListFragment mTarget, View mSource) {
        this.mTarget = mTarget;

        mTarget.mCountryRV = Utils.findRequiredViewAsType(mSource, R.id.rv_level, "field 'mCountryRV'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CountryListFragment mTarget = this.mTarget;
        // The first unbind nulls mTarget, so calling it twice throws instead of silently doing
        // nothing.
        if (mTarget == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.mTarget = null;

            mTarget.mCountryRV = null;
        }
    }
}
