/*
 * Looks up empty_view in the given source view and stores it in the activity's emptyView field.
 * Clicks on it are debounced and passed to onViewClicked. unbind clears the field and the
 * listener, and a second call throws.
 */
package com.pa.health.insurance.autorenewal;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pa.health.insurance.R;

public class AutoRenewalTransparentActivity_ViewBinding implements Unbinder {
    private AutoRenewalTransparentActivity target;

    private View emptyView;

    @UiThread
    public AutoRenewalTransparentActivity_ViewBinding(final AutoRenewalTransparentActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.empty_view, "field 'emptyView' and method 'onViewClicked'");
        target.emptyView = view;
        emptyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AutoRenewalTransparentActivity target = this.target;
        // target is nulled after the first unbind, so this check turns a repeat call into an
        // exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.emptyView = null;

        // Removing the listener keeps the view from holding on to the activity.
        emptyView.setOnClickListener(null);
        emptyView = null;

    }
}
