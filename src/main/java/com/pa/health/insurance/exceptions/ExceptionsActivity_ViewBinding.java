/*
 * Binds ExceptionsActivity's views. The constructor looks up each required view by id in the
 * source view and stores it in the activity's field. Clicks on the background and read views are
 * routed to onClick through debouncing listeners. Both clickable views are kept so unbind can
 * clear their listeners. unbind also nulls every bound field and may run only once.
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

public class ExceptionsActivity_ViewBinding implements Unbinder {
    private ExceptionsActivity target;
    private View backgroundView;
    private View readView;

    @UiThread
    public ExceptionsActivity_ViewBinding(final ExceptionsActivity target, View source) {
        this.target = target;
        // findRequiredView fails with this description if the layout lacks the view.
        View view = Utils.findRequiredView(source, R.id.view_background, "field 'mBackgroundView' and method 'onClick'");
        target.mBackgroundView = view;
        this.backgroundView = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
        // does not run onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mViewpagertab = Utils.findRequiredViewAsType(source, R.id.viewpagertab, "field 'mViewpagertab'", TabLayout.class);
        target.mVpDocument = Utils.findRequiredViewAsType(source, R.id.vp_document, "field 'mVpDocument'", NoScrollViewPager.class);
        View view2 = Utils.findRequiredView(source, R.id.tv_read, "field 'mTvRead' and method 'onClick'");
        // castView checks that the found view is a TextView before it is stored.
        target.mTvRead = Utils.castView(view2, R.id.tv_read, "field 'mTvRead'", TextView.class);
        this.readView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'mContainer'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ExceptionsActivity target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mBackgroundView = null;
        target.mViewpagertab = null;
        target.mVpDocument = null;
        target.mTvRead = null;
        target.mContainer = null;
        this.backgroundView.setOnClickListener(null);
        this.backgroundView = null;
        this.readView.setOnClickListener(null);
        this.readView = null;
    }
}
