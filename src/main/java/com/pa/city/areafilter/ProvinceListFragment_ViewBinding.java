/*
 * Binds three required views under the source view into the fragment: the rv_level recycler, the
 * header_layout overlay and the sticky header TextView. unbind nulls all three and throws if
 * called again.
 */
package com.pa.city.areafilter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pa.city.R;

public class ProvinceListFragment_ViewBinding implements Unbinder {
    private ProvinceListFragment mTarget;

    @UiThread
    public ProvinceListFragment_ViewBinding(ProvinceListFragment mTarget, View mSource) {
        this.mTarget = mTarget;

        mTarget.mCountryRV = Utils.findRequiredViewAsType(mSource, R.id.rv_level, "field 'mCountryRV'", RecyclerView.class);
        // An untyped lookup, because the field is a plain View and needs no cast check.
        mTarget.mStickyHeaderLayout = Utils.findRequiredView(mSource, R.id.header_layout, "field 'mStickyHeaderLayout'");
        mTarget.tvStickyHeaderView = Utils.findRequiredViewAsType(mSource, R.id.tv_sticky_header_view, "field 'tvStickyHeaderView'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ProvinceListFragment mTarget = this.mTarget;
        // mTarget is nulled on the first unbind, so a repeated call throws instead of clearing
        // fields twice.
        if (mTarget == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.mTarget = null;

            mTarget.mCountryRV = null;
            mTarget.mStickyHeaderLayout = null;
            mTarget.tvStickyHeaderView = null;
        }
    }
}
