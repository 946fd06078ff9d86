/*
 * Binds ClaimsStatementActivity's views with ButterKnife. The constructor looks up the pager and
 * tab layout by id and wires the read and outside views to the activity's onClick through
 * debouncing listeners. It keeps those views so unbind can detach them. unbind clears the fields
 * and listeners and may run only once.
 */
package com.pa.health.comp.service.statement;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pa.health.comp.service.R;
import com.pa.health.comp.service.view.tablayout.TabLayout;
import com.cylevo.view.NoScrollViewPager;

public class ClaimsStatementActivity_ViewBinding implements Unbinder {
    private ClaimsStatementActivity target;

    private View view2;
    private View view3;

    @UiThread
    public ClaimsStatementActivity_ViewBinding(ClaimsStatementActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the layout lacks the id or the view has another type,
        // so both views must exist in the activity's layout.
        target.mVpWeb = Utils.findRequiredViewAsType(source, R.id.vp_web, "field 'mVpWeb'", NoScrollViewPager.class);
        target.mLayoutTab = Utils.findRequiredViewAsType(source, R.id.layout_tab, "field 'mLayoutTab'", TabLayout.class);

        View view;
        view = Utils.findRequiredView(source, R.id.tv_read, "method 'onClick'");
        view2 = view;
        // DebouncingOnClickListener filters rapid repeated clicks, so a double tap does not call
        // finish() twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_out, "method 'onClick'");
        view3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ClaimsStatementActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared first, so a second unbind reaches the IllegalStateException above and
        // does not try to null fields and listeners again.
        this.target = null;

        target.mVpWeb = null;
        target.mLayoutTab = null;

        view2.setOnClickListener(null);
        view2 = null;
        view3.setOnClickListener(null);
        view3 = null;
    }
}
