/*
 * Binds InsurantManagerActivity's list, its two add buttons, the ll_no_add_insurant layout and the
 * page status view from a source view. Both add buttons are wired through debouncing listeners to
 * the activity's onClick, which tells them apart by id. A missing view or a wrong view type fails
 * in the constructor with an IllegalStateException. unbind must be called once: it clears the
 * activity's fields and both listeners, and a repeat call throws.
 */
package com.pa.health.insurance.recognizee.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pa.health.insurance.R;
import com.cylevo.view.NewPageNullOrErrorView;

public class InsurantManagerActivity_ViewBinding implements Unbinder {
    private InsurantManagerActivity target;
    /**
     * Kept only so unbind can remove the listeners from these two views.
     */
    private View viewAddInsurant;
    private View viewAddInsurantFirst;

    @UiThread
    public InsurantManagerActivity_ViewBinding(final InsurantManagerActivity target, View source) {
        this.target = target;
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        View view = Utils.findRequiredView(source, R.id.fl_add_insurant, "field 'mFlAddInsurant' and method 'onClick'");
        target.mFlAddInsurant = Utils.castView(view, R.id.fl_add_insurant, "field 'mFlAddInsurant'", FrameLayout.class);
        this.viewAddInsurant = view;
        // Both add buttons call the same onClick, which checks the view id; repeated taps across
        // debouncing listeners are collapsed.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mLlNoAddInsurant = Utils.findRequiredViewAsType(source, R.id.ll_no_add_insurant, "field 'mLlNoAddInsurant'", LinearLayout.class);
        View view2 = Utils.findRequiredView(source, R.id.fl_add_insurant_first, "field 'mFlAddInsurantFirst' and method 'onClick'");
        target.mFlAddInsurantFirst = Utils.castView(view2, R.id.fl_add_insurant_first, "field 'mFlAddInsurantFirst'", FrameLayout.class);
        this.viewAddInsurantFirst = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mNewPageNullOrErrorView = Utils.findRequiredViewAsType(source, R.id.page_status_view, "field 'mNewPageNullOrErrorView'", NewPageNullOrErrorView.class);
    }

    /**
     * Nulls target first so a second call throws, then clears the five activity fields and
     * detaches both listeners so the views stop referencing the activity.
     */
    @Override
    @CallSuper
    public void unbind() {
        InsurantManagerActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mRecyclerView = null;
        target.mFlAddInsurant = null;
        target.mLlNoAddInsurant = null;
        target.mFlAddInsurantFirst = null;
        target.mNewPageNullOrErrorView = null;
        this.viewAddInsurant.setOnClickListener(null);
        this.viewAddInsurant = null;
        this.viewAddInsurantFirst.setOnClickListener(null);
        this.viewAddInsurantFirst = null;
    }
}
