/*
 * Binds an activity's views by id to its fields and wires two of them to its onClick handler, and
 * unbind undoes all of it. The constructor runs on the UI thread once the layout exists. unbind
 * may run only once, and it uses the retained view references to detach the listeners the
 * constructor set.
 */
package com.pa.health.insurance.exceptions;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pa.health.insurance.R;
import com.pa.health.insurance.view.tablayout.TabLayout;
import com.cylevo.view.NoScrollViewPager;

/**
 * 异常页面 ViewBinding 类
 */
public class TelCheckExceptionActivity_ViewBinding implements Unbinder {
    private TelCheckExceptionActivity target;

    /**
     * These are kept only so unbind can clear the click listeners; the target's fields are nulled
     * separately.
     */
    private View view2;
    private View view3;

    @UiThread
    public TelCheckExceptionActivity_ViewBinding(final TelCheckExceptionActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from source, and the quoted text names the field
        // and method in that error.
        View view = Utils.findRequiredView(source, R.id.view_background, "field 'mBackgroundView' and method 'onClick'");
        target.mBackgroundView = view;
        view2 = view;
        // The debouncing listener ignores further clicks until the current one has been
        // dispatched, so a rapid double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mViewpagertab = Utils.findRequiredViewAsType(source, R.id.viewpagertab, "field 'mViewpagertab'", TabLayout.class);
        target.mVpDocument = Utils.findRequiredViewAsType(source, R.id.vp_document, "field 'mVpDocument'", NoScrollViewPager.class);
        view = Utils.findRequiredView(source, R.id.tv_read, "field 'mTvRead' and method 'onClick'");
        target.mTvRead = Utils.castView(view, R.id.tv_read, "field 'mTvRead'", TextView.class);
        view3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'mContainer'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        TelCheckExceptionActivity target = this.target;
        // A second unbind throws instead of running again, because the first call has already set
        // target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mBackgroundView = null;
        target.mViewpagertab = null;
        target.mVpDocument = null;
        target.mTvRead = null;
        target.mContainer = null;

        view2.setOnClickListener(null);
        view2 = null;
        view3.setOnClickListener(null);
        view3 = null;
    }
}
