/*
 * Binds the five TextView fields of ApplyPermissionDialog to views looked up by id under the given
 * root view, and unbind() sets them back to null.
 */
package com.pa.health.privacy;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pa.health.R;

public class ApplyPermissionDialog_ViewBinding implements Unbinder {
    private ApplyPermissionDialog target;

    @UiThread
    public ApplyPermissionDialog_ViewBinding(ApplyPermissionDialog target, View source) {
        this.target = target;

        // Each lookup requires a view of the given type to exist under that id; the quoted field
        // name goes into the error raised when it does not.
        target.mTvPrivacy = Utils.findRequiredViewAsType(source, R.id.tv_privacy, "field 'mTvPrivacy'", TextView.class);
        target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
        target.tvAgree = Utils.findRequiredViewAsType(source, R.id.tv_agree, "field 'tvAgree'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        ApplyPermissionDialog target = this.target;
        // A second unbind fails fast because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvPrivacy = null;
        target.mTvContent = null;
        target.mTvTitle = null;
        target.tvCancel = null;
        target.tvAgree = null;
    }
}
