/*
 * Binds SeeDoctorTypeActivity's annotated fields to views found under a root and wires the phone
 * number view's clicks to the activity's onClick. The constructor fills every field in one pass
 * and fails on any required view that is missing or has the wrong type. unbind reverses this and
 * may run only once.
 */
package com.pa.health.comp.service.apply.prelicensing;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pa.health.comp.service.R;

public class SeeDoctorTypeActivity_ViewBinding implements Unbinder {

    /**
     * Cleared first in unbind, so a second unbind sees null and throws.
     */
    private SeeDoctorTypeActivity activity;

    /**
     * Kept separately because unbind nulls the activity's fields before it removes the listener
     * from this view.
     */
    private View phoneView;

    @UiThread
    public SeeDoctorTypeActivity_ViewBinding(SeeDoctorTypeActivity activity, View root) {
        this.activity = activity;

        activity.mPolicyTipsTextView = Utils.findRequiredViewAsType(root, R.id.tv_policy, "field 'mPolicyTipsTextView'", TextView.class);

        View view;
        // Looked up once and used for both the field and the click listener. The debouncing
        // listener drops rapid repeat taps before they reach the activity.
        view = Utils.findRequiredView(root, R.id.tv_phone_number, "field 'mPhoneTextView' and method 'onClick'");
        activity.mPhoneTextView = Utils.castView(view, R.id.tv_phone_number, "field 'mPhoneTextView'", TextView.class);
        phoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onClick(view);
            }
        });

        activity.mRecyclerView = Utils.findRequiredViewAsType(root, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        activity.mDrawerLayout = Utils.findRequiredViewAsType(root, R.id.id_drawerlayout, "field 'mDrawerLayout'", DrawerLayout.class);

        activity.mTipsTopTextView = Utils.findRequiredViewAsType(root, R.id.tv_1, "field 'mTipsTopTextView'", TextView.class);
        activity.mDescBottomLayout = Utils.findRequiredViewAsType(root, R.id.ll_bottom_desc, "field 'mDescBottomLayout'", ViewGroup.class);
        activity.mEmptyStatusTextView = Utils.findRequiredViewAsType(root, R.id.tv_empty_status, "field 'mEmptyStatusTextView'", TextView.class);
        activity.mEmptyLayout = Utils.findRequiredViewAsType(root, R.id.ll_empty, "field 'mEmptyLayout'", ViewGroup.class);
        activity.mDefaultLayout = Utils.findRequiredViewAsType(root, R.id.ll_default, "field 'mDefaultLayout'", ViewGroup.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        SeeDoctorTypeActivity source = activity;
        if (source == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        activity = null;

        source.mPolicyTipsTextView = null;
        source.mPhoneTextView = null;
        source.mRecyclerView = null;
        source.mDrawerLayout = null;

        source.mTipsTopTextView = null;
        source.mDescBottomLayout = null;
        source.mEmptyStatusTextView = null;
        source.mEmptyLayout = null;
        source.mDefaultLayout = null;

        // Detaching the listener ends the link from the view back to the activity, matching the
        // field clearing above.
        phoneView.setOnClickListener(null);
        phoneView = null;
    }
}
