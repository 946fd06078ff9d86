/*
 * Binds the ten view fields of PolicyHolderActivity to views with matching ids under the given
 * root, and clears them on unbind. mRootView, mAddressLayout and mEmailLayout are fetched as plain
 * View, and the rest must be TextView. A missing id or a wrong view type makes the constructor
 * throw, so the layout must contain every id listed here. After unbind, all ten fields are null.
 */
package com.pa.health.insurance.orderdetail.policyholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pa.health.insurance.R;

public class PolicyHolderActivity_ViewBinding implements Unbinder {
    private PolicyHolderActivity target;

    @UiThread
    public PolicyHolderActivity_ViewBinding(PolicyHolderActivity target, View source) {
        this.target = target;

        // A plain View is enough for these containers because the activity only changes their
        // visibility.
        target.mRootView = Utils.findRequiredView(source, R.id.ll_root_view, "field 'mRootView'");
        target.mHolderTitleTV = Utils.findRequiredViewAsType(source, R.id.tv_holder_title, "field 'mHolderTitleTV'", TextView.class);
        target.mNameKeyTV = Utils.findRequiredViewAsType(source, R.id.tv_name_key, "field 'mNameKeyTV'", TextView.class);
        target.mNameTV = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mNameTV'", TextView.class);
        target.mIDTV = Utils.findRequiredViewAsType(source, R.id.tv_id_no, "field 'mIDTV'", TextView.class);
        target.mMobileTV = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mMobileTV'", TextView.class);
        target.mAddressLayout = Utils.findRequiredView(source, R.id.ll_address, "field 'mAddressLayout'");
        target.mAddressTV = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mAddressTV'", TextView.class);
        target.mEmailLayout = Utils.findRequiredView(source, R.id.ll_email, "field 'mEmailLayout'");
        target.mEmailTV = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'mEmailTV'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PolicyHolderActivity target = this.target;
        // The target reference is cleared before its fields, so a second unbind throws
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Activity code that runs after this sees null fields; hideProgress checks mRootView for
        // null, which covers this state.
        target.mRootView = null;
        target.mHolderTitleTV = null;
        target.mNameKeyTV = null;
        target.mNameTV = null;
        target.mIDTV = null;
        target.mMobileTV = null;
        target.mAddressLayout = null;
        target.mAddressTV = null;
        target.mEmailLayout = null;
        target.mEmailTV = null;
    }
}
