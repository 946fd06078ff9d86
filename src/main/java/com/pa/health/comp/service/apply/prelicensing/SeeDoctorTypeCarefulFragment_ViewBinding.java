/*
 * Binds SeeDoctorTypeCarefulFragment's three view fields under a root and routes next button
 * clicks, debounced, to the fragment's onClick. unbind clears the fields and the listener, and
 * throws if the bindings were already cleared.
 */
package com.pa.health.comp.service.apply.prelicensing;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pa.health.comp.service.R;

public class SeeDoctorTypeCarefulFragment_ViewBinding implements Unbinder {

    private SeeDoctorTypeCarefulFragment fragment;

    /**
     * Held so unbind can detach the listener after the fragment reference has been cleared.
     */
    private View nextView;

    @UiThread
    public SeeDoctorTypeCarefulFragment_ViewBinding(SeeDoctorTypeCarefulFragment fragment, View root) {
        this.fragment = fragment;

        fragment.mTipsTextView = Utils.findRequiredViewAsType(root, R.id.tv_tips, "field 'mTipsTextView'", TextView.class);

        View view;
        // One lookup serves both the field and the click wiring, and fails if the view is missing.
        view = Utils.findRequiredView(root, R.id.btn_next, "field 'mNextTextView' and method 'onClick'");
        fragment.mNextTextView = Utils.castView(view, R.id.btn_next, "field 'mNextTextView'", TextView.class);
        nextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                fragment.onClick(view);
            }
        });

        fragment.mRecyclerView = Utils.findRequiredViewAsType(root, R.id.recycler_see_doctor, "field 'mRecyclerView'", RecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        SeeDoctorTypeCarefulFragment source = fragment;
        if (source == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulled before the fields are cleared, so any later unbind throws instead of clearing
        // twice.
        fragment = null;

        source.mTipsTextView = null;
        source.mNextTextView = null;
        source.mRecyclerView = null;

        nextView.setOnClickListener(null);
        nextView = null;
    }
}
