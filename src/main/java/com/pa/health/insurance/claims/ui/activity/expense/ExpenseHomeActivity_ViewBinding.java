/*
 * Finds the apply and record entry views of the home screen by id and stores them in the
 * activity's fields; unbind clears them again and throws if called a second time. No listeners are
 * set here, because the activity attaches its own debounced listeners in initTitle.
 */
package com.pa.health.insurance.claims.ui.activity.expense;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pa.health.insurance.R;

/**
 * 功能：报销首页 ViewBinding
 */
public class ExpenseHomeActivity_ViewBinding implements Unbinder {
    private ExpenseHomeActivity target;

    @UiThread
    public ExpenseHomeActivity_ViewBinding(ExpenseHomeActivity target, View view) {
        this.target = target;
        // findRequiredView returns a plain View, which matches the View-typed fields, so no cast
        // is made.
        target.mLayoutExpenseApply = Utils.findRequiredView(view, R.id.layout_expense_apply, "field 'mLayoutExpenseApply'");
        target.mLayoutExpenseRecord = Utils.findRequiredView(view, R.id.layout_expense_record, "field 'mLayoutExpenseRecord'");
    }

    @Override
    @CallSuper
    public void unbind() {
        ExpenseHomeActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared before the fields so that a repeated unbind fails at the check
        // above.
        this.target = null;

        target.mLayoutExpenseApply = null;
        target.mLayoutExpenseRecord = null;
    }
}
